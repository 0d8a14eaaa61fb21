/*
 * Fetches one page of resignation records for a shop and type, then hands the result to the
 * attached view. The request goes through the shared Retrofit service and is scheduled by
 * RxSchedulers.compose(). A BaseObserver built with this presenter and its view receives the
 * reply, and only the success case is handled here.
 */
package com.gb.meltetia.modules.workbench.interviewManagement.list

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.workbench.interviewManagement.Resignation
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManager
import com.gb.meltetia.retrofit.RxSchedulers

class ResignationListPresenter(view: ResignationListContact.View) : BasePresenterImpl<ResignationListContact.View>(view), ResignationListContact.Presenter {
    override fun getList(shopId: String, type:String, pageIndex: Int, pageSize: Int) {
        RetrofitManager.getInstance().getService()
                .getResignationList(shopId, type, pageIndex, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<BaseListResponse<Resignation>>(this, View) {
                    override fun onSuccess(resignationBaseListResponse: BaseListResponse<Resignation>?) {
                        // Returns early when no view is attached, so a reply that arrives late is
                        // dropped.
                        if (null == View) return
                        // A missing body or list is reported as a null list with no next page, so
                        // the view still gets one callback for each successful reply.
                        if (null != resignationBaseListResponse && null != resignationBaseListResponse.list) {
                            View?.getListSuccess(resignationBaseListResponse.list, resignationBaseListResponse.isHasNextPage)
                        } else {
                            View?.getListSuccess(null, false)
                        }
                    }
                })
    }
}
