/*
 * Performs the picker's four attendance-group requests through Retrofit and RxJava. Each builds a
 * DayDayHappyService, applies RxSchedulers.compose(), and subscribes with a BaseObserver given
 * this presenter and the view. Successful replies go to the view: both list requests feed
 * getAttendanceGroupSuccess, and both writes feed addOrRemoveSuccess. Only onSuccess is
 * overridden, so failures are handled wholly by BaseObserver.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.cardRelpacementApply

import android.content.Context

import com.blankj.utilcode.util.GsonUtils
import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.workbench.daydayhapply.DayDayHappyService
import com.gb.meltetia.modules.workbench.daydayhapply.attendancerecord.RemoveAttendanceSubmitInfo
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class ChooseInGroupPresenter constructor(
    view: ChooseInGroupContact.View,
    context: Context
) : BasePresenterImpl<ChooseInGroupContact.View>(view, context), ChooseInGroupContact.Presenter {

    override fun getAttendanceInGroup(employerId: String, keyword: String?, pageIndex: Int, pageSize: Int) {
        RetrofitManagerV2
            .getInstance()
            .buildServices(DayDayHappyService::class.java)
            .getDayAttendanceList(employerId, keyword, pageIndex, pageSize)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<BaseListResponse<ChooseInGroupEmployerInfo>>(this, View) {
                override fun onSuccess(t: BaseListResponse<ChooseInGroupEmployerInfo>?) {
                    // Unwraps BaseListResponse into list, hasNextPage and totalSize; if the reply
                    // itself is null, all three reach the view as null.
                    View.getAttendanceGroupSuccess(t?.list, t?.isHasNextPage, t?.totalSize)
                }
            })
    }

    override fun getAttendanceNotInGroup(id: String, index: Int, size: Int) {
        RetrofitManagerV2
            .getInstance()
            .buildServices(DayDayHappyService::class.java)
            .getNotDayAttendanceList(id, index, size)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<List<ChooseInGroupEmployerInfo>>(this, View) {
                override fun onSuccess(t: List<ChooseInGroupEmployerInfo>?) {
                    // This endpoint returns a plain list with no paging data, so the view is
                    // always told there is no next page and a total of 0.
                    View.getAttendanceGroupSuccess(t, false, 0)
                }
            })
    }

    override fun removeAttendanceInGroup(removeAttendanceSubmitInfo: RemoveAttendanceSubmitInfo) {
        RetrofitManagerV2
            .getInstance()
            .buildServices(DayDayHappyService::class.java)
            .removeAttendanceInGroup(
                GsonUtils.toJson(removeAttendanceSubmitInfo).toRequestBody(
                    "application/json;charset=utf-8".toMediaType()
                )
            )
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<Any>(this, View) {
                override fun onSuccess(t: Any?) {
                    View.addOrRemoveSuccess()
                }
            })
    }

    override fun addAttendanceNotInGroup(removeAttendanceSubmitInfo: RemoveAttendanceSubmitInfo) {
        RetrofitManagerV2
            .getInstance()
            .buildServices(DayDayHappyService::class.java)
            .addAttendanceInGroup(
                GsonUtils.toJson(removeAttendanceSubmitInfo).toRequestBody(
                    "application/json;charset=utf-8".toMediaType()
                )
            )
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<Any>(this, View) {
                override fun onSuccess(t: Any?) {
                    View.addOrRemoveSuccess()
                }

            })
    }
}
