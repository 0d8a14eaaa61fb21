/*
 * Fetches one page of staff records through the workbench service, runs it through RxSchedulers
 * and passes the page list and has-next flag to the view.
 */
package com.gb.meltetia.modules.workbench.v4

import android.content.Context

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.modules.workbench.WorkbenchServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class WorkbenchStaffListPresenter(view: WorkbenchStaffListContact.View?, context: Context?)
    : BasePresenterImpl<WorkbenchStaffListContact.View>(view, context), WorkbenchStaffListContact.Presenter {
    override fun getWorkbenchStaffInfoList(pageIndex: Int, keywork: String?) {
        // The page size is fixed at 10 and the keyword is passed on unchanged, so the caller
        // decides what an empty keyword means.
        RetrofitManagerV2.getInstance().buildServices(WorkbenchServices::class.java).getEmployeeInfoLists(pageIndex,10,keywork).compose(RxSchedulers.compose()).subscribe(object : BaseObserver<BaseListResponse<WorkbenchStaffInfo>>(this@WorkbenchStaffListPresenter,view){
            override fun onSuccess(t: BaseListResponse<WorkbenchStaffInfo>?) {
                t?.let {
                    // A null response is dropped without calling the view; a null list becomes an
                    // empty list, so the view still gets the has-next flag.
                    view?.getWorkbenchStaffInfoListSuccess(t.list?: arrayListOf(),t.isHasNextPage)
                }
            }

        })
    }
}
