/*
 * Sends the deadline extension request on the schedulers set by RxSchedulers.compose(). On a
 * successful response it calls back the view. Only onSuccess is overridden, so any other outcome
 * is handled by BaseObserver.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.order.orderDetail.delayDocking

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManager
import com.gb.meltetia.retrofit.RxSchedulers

class DelayDockingPresenter(view: DelayDockingContact.View) : BasePresenterImpl<DelayDockingContact.View>(view), DelayDockingContact.Presenter {
    override fun delayDocking(orderId: String, deadLine: String) {
        RetrofitManager.getInstance().service.delayDocking(orderId, deadLine)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this, View) {
                    override fun onSuccess(t: Any) {
                        // The safe call skips the callback when the presenter no longer holds a
                        // view.
                        View?.delayDockingSuccess()
                    }
                })
    }

}
