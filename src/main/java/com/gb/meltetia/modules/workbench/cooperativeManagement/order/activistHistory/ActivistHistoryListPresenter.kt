/*
 * Requests one history page from the shared Retrofit service and applies the RxSchedulers.compose
 * transformer. It then forwards the page's list and has-next flag to the view through a
 * BaseObserver tied to this presenter.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.order.activistHistory

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManager
import com.gb.meltetia.retrofit.RxSchedulers

class ActivistHistoryListPresenter(view: ActivistHistoryListContact.View) : BasePresenterImpl<ActivistHistoryListContact.View>(view), ActivistHistoryListContact.Presenter {

    override fun getActivistHistory(pageIndex: Int, pageSize: Int) {
        RetrofitManager.getInstance().service.getActivistHistoryList(pageIndex,pageSize)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<BaseListResponse<ActivistHistory>>(this, View){
                override fun onSuccess(t: BaseListResponse<ActivistHistory>?) {
                    // A null response passes null for both values, and the safe call skips the
                    // callback when View is null.
                    View?.getActivistHistorySuccess(t?.list, t?.isHasNextPage)
                }
            })
    }
}
