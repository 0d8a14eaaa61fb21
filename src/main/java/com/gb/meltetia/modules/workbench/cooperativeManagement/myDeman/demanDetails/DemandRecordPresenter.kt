/*
 * Requests one page of subscription records for a project from the service and runs the stream
 * through RxSchedulers.compose(). Each successful response is forwarded to the view's loadRecord.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.myDeman.demanDetails

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManager
import com.gb.meltetia.retrofit.RxSchedulers

class DemandRecordPresenter(view: DemandRecordContact.View) : BasePresenterImpl<DemandRecordContact.View>(view), DemandRecordContact.Presenter {
    override fun getRecord(projectId: String, pageIndex: Int, pageNum: Int) {
        RetrofitManager.getInstance().service
                .getBusinessSubscribeList(projectId, pageIndex, pageNum)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<BaseListResponse<DemandRecordBean>>(this, View) {
                    override fun onSuccess(t: BaseListResponse<DemandRecordBean>) {
                        // The view is read when the response arrives, and the safe call skips
                        // delivery if it is null by then.
                        this@DemandRecordPresenter.View?.loadRecord(t)
                    }
                })
    }
}
