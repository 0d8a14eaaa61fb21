/*
 * Fetches paged daily attendance records and an enterprise list for a given status, and
 * batch-removes employees from attendance groups, all through the DayDayHappyService built by
 * RetrofitManagerV2. Each method builds its request, applies RxSchedulers.compose() to set the
 * threading, and subscribes a BaseObserver bound to this presenter and its View. That observer's
 * onSuccess hands the result to the matching View callback. The presenter keeps no request state,
 * so the calls are independent and nothing orders them.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.attendancerecord

import android.content.Context

import com.blankj.utilcode.util.GsonUtils
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.modules.workbench.daydayhapply.DayDayHappyService
import com.gb.meltetia.modules.workbench.staffmanagement.OnJobFactoryInfo
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class AttendanceRecordPresenter(view: AttendanceRecordContact.View , context: Context)
    :BasePresenterImpl<AttendanceRecordContact.View>(view,context),AttendanceRecordContact.Presenter{

    /**
     * Every filter is passed unchanged to getDayAttendanceList: the nullable ones may be null, and
     * pageIndex with pageSize selects the page.
     */
    override fun getAttendanceRecord(pageIndex : Int,
                                     pageSize : Int,
                                     status : Int,
                                     scope : String,
                                     wageEnterpriseId : String?,
                                     startDate : String?,
                                     endDate : String?,
                                     name : String?,
                                     kqbc : String?,
                                     kqz : String?,
                                     kqzId : String?,
                                     idCard : String?,
                                     dailySalaryStatus : String?,
                                     keyword : String?){

        RetrofitManagerV2.getInstance()
            .buildServices(DayDayHappyService::class.java)
            .getDayAttendanceList(pageIndex, pageSize,status,scope,wageEnterpriseId,startDate,endDate,name,kqbc,kqz,kqzId,idCard,dailySalaryStatus,keyword)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<BaseListResponse<AttendanceRecordInfo>>(this, View) {
                override fun onSuccess(t: BaseListResponse<AttendanceRecordInfo>?)  {
                    // When the response is null, all three arguments become null, so the view
                    // still gets the callback, with a null list, page flag and total.
                    View.getAttendanceRecordSuccess(t?.let { t.list },t?.let {
                        t.isHasNextPage
                    },
                        t?.let { t.totalSize })
                }
            })

    }



    override fun getAttendanceRecordDetails(id : String){


    }
    override fun getAttendanceRecordListOnExistData(statue: Int) {

        RetrofitManagerV2.getInstance().buildServices(DayDayHappyService::class.java)
            .getEmployerExistDataList(statue)
            .compose(RxSchedulers.compose())
            .subscribe(
                object : BaseObserver<OnJobFactoryInfo>(this, View) {
                    override fun onSuccess(employeeEntityBaseListResponse: OnJobFactoryInfo) {
                        // Delivers the enterprise list only while a view is set.
                        if (View != null) {
                            View.getWageEnterpriseListOnExistDataSuccess(employeeEntityBaseListResponse)
                        }
                    }
                })

    }

    override fun delete(delInfo: RemoveAttendanceSubmitInfo){
        // Serializes the whole submission with Gson into a JSON request body, so the ids, removal
        // list, type and remark all travel in that one body.
        val body= GsonUtils.toJson(delInfo).toString()
            .toRequestBody("application/json;charset=utf-8".toMediaType())
        RetrofitManagerV2.getInstance().buildServices(DayDayHappyService::class.java)
            .deleteDayAttendanceGroup(body)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<Any>(this,View){
                override fun onSuccess(t: Any?){
                    // The view gets this fixed message only after the server call succeeds, and
                    // the record list is not reloaded here.
                    View.operateSuccess("批量移除成功")
                }
            })

    }


}
