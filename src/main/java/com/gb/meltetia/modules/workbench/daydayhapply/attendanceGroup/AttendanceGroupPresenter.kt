/*
 * Fetches a page of attendance groups from the remote service and passes the result to the bound
 * view. getAttendanceGroup sends the request through RxSchedulers.compose before BaseObserver
 * subscribes. Only the success path is handled here, and it forwards the list, the next-page flag
 * and the total size.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.attendanceGroup

import android.content.Context
import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.workbench.daydayhapply.DayDayHappyService
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class AttendanceGroupPresenter(view: AttendanceGroupContact.View, context: Context) :
        BasePresenterImpl<AttendanceGroupContact.View>(view, context), AttendanceGroupContact.Presenter {
    override fun getAttendanceGroup(type: String?, employerId: String?, scope: Boolean, kqbc: String?, keyword: String?, pageIndex: Int, pageSize: Int) {
        RetrofitManagerV2.getInstance().buildServices(DayDayHappyService::class.java).getAttendanceGroupList(type, employerId, scope, kqbc, keyword, pageIndex, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<BaseListResponse<AttendanceGroupInfo>>(this, View) {

                    override fun onSuccess(t: BaseListResponse<AttendanceGroupInfo>?) {
                        // Because of the ?. calls, a null response reaches the view as three nulls
                        // instead of throwing.
                        View.getAttendanceGroupSuccess(t?.list, t?.isHasNextPage, t?.totalSize)
                    }
                })
    }

}
