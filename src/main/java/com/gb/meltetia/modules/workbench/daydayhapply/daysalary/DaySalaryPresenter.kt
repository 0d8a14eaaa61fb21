/*
 * Sends the day-salary screen's requests to the backend through DayDayHappyService and passes each
 * result back to the view. Most methods turn their argument into a JSON request body with
 * GsonUtils. Each call is composed with RxSchedulers.compose() and subscribed with a BaseObserver
 * built from this presenter and View. Only onSuccess is overridden, so errors are handled by
 * BaseObserver. No state is kept between calls, and they can run in any order.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.daysalary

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

class DaySalaryPresenter(view: DaySalaryContact.View, context: Context) : BasePresenterImpl<DaySalaryContact.View>(view, context), DaySalaryContact.Presenter {
    /**
     * Loads one page of day-salary records that match the query.
     */
    override fun getDaySalaryList(queryDaySalaryInfo: QueryDaySalaryInfo) {
        RetrofitManagerV2.getInstance().buildServices(DayDayHappyService::class.java).queryDailySalary(
            GsonUtils.toJson(queryDaySalaryInfo).toRequestBody("application/json;charset=utf-8".toMediaType())
        ).compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<BaseListResponse<DaySalaryInfo>>(this, View) {
                override fun onSuccess(t: BaseListResponse<DaySalaryInfo>?) {
                    // If the response is null, all three arguments are null too, so the view must
                    // accept a null list, page flag and total.
                    View.getDaySalaryListSuccess(t?.list, t?.isHasNextPage, t?.totalSize)
                }
            })
    }

    /**
     * Uses the same query object as getDaySalaryList but reads back totals rather than a list.
     */
    override fun getCumulativeData(queryDaySalaryInfo: QueryDaySalaryInfo) {
        RetrofitManagerV2.getInstance().buildServices(DayDayHappyService::class.java).getCumulativeData(
            GsonUtils.toJson(queryDaySalaryInfo).toRequestBody("application/json;charset=utf-8".toMediaType())
        ).compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<CumulativeDataInfo>(this, View) {
                override fun onSuccess(t: CumulativeDataInfo?) {
                    View.getCumulativeDataSuccess(t)
                }
            })
    }

    /**
     * Passes statue to the service as a plain Int, with no JSON body.
     */
    override fun getDaySalaryOnExistData(statue: Int) {
        RetrofitManagerV2.getInstance().buildServices(DayDayHappyService::class.java)
            .getAttendanceEmployerExistDataList(statue)
            .compose(RxSchedulers.compose()).subscribe(object :
            BaseObserver<OnJobFactoryInfo>(this, View) {
            // This callback takes a non-null parameter, unlike the other onSuccess overrides here.
            override fun onSuccess(employeeEntityBaseListResponse: OnJobFactoryInfo) {
                // Only this callback checks View for null before using it.
                if (View != null) {
                    View.getDaySalaryOnExistDataSuccess(employeeEntityBaseListResponse)
                }
            }

        })
    }

    /**
     * Sends the ids to reject, together with the reason.
     */
    override fun reject(rejectWagesInfo: RejectWagesInfo) {
        RetrofitManagerV2.getInstance().buildServices(DayDayHappyService::class.java).rejectPayWages(
            GsonUtils.toJson(rejectWagesInfo).toRequestBody("application/json;charset=utf-8".toMediaType())
        ).compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<Any>(this, View) {
                // The response body is ignored, and the view only hears that the call succeeded.
                override fun onSuccess(t: Any?) {
                    View.rejectSuccess()
                }
            })
    }

    override fun subimtDailyWageGrant(submitSalaryInfo: SubmitSalaryInfo) {
        RetrofitManagerV2.getInstance().buildServices(DayDayHappyService::class.java).subimtDailyWageGrant(
            GsonUtils.toJson(submitSalaryInfo).toRequestBody("application/json; charset=utf-8".toMediaType())
        ).compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<NotifySalarySuccessInfo>(this, View) {
                override fun onSuccess(t: NotifySalarySuccessInfo?) {
                    // May pass null when the backend returns no body.
                    View.subimtDailyWageGrantSuccess(t)
                }
            })
    }
}
