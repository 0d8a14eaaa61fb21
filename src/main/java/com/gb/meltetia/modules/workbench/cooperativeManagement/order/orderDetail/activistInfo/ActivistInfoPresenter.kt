/*
 * Loads an order's activist record over Retrofit and forwards it to the view. The request runs
 * through the shared scheduler transform, and BaseObserver receives both this presenter and the
 * view.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.order.orderDetail.activistInfo

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManager
import com.gb.meltetia.retrofit.RxSchedulers

class ActivistInfoPresenter(view: ActivistInfoContact.View) : BasePresenterImpl<ActivistInfoContact.View>(view), ActivistInfoContact.Presenter {
    override fun getActivistInfo(orderId: String) {
        RetrofitManager.getInstance().service.getActivistInfo(orderId)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<ActivistInfo>(this, mView) {
                    // The safe call skips delivery when the view reference is null.
                    override fun onSuccess(t: ActivistInfo?) {
                        mView?.getActivistInfoSuccess(t)
                    }
                })

    }
}
