/*
 * Sends three requests through DayDayHappyService and passes each result on to the view. Every
 * call builds the service, applies RxSchedulers.compose() and subscribes a BaseObserver bound to
 * this presenter and its View. Only onSuccess is overridden, plus onFailed for getCardInfo. Any
 * other outcome is left to BaseObserver.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.cardRelpacementApply

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.base.BaseResponse
import com.gb.meltetia.modules.workbench.daydayhapply.DayDayHappyService
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class CardRelpacementApplyPresenter(view: CardRelpacementApplyContact.View, context: Context) :
    BasePresenterImpl<CardRelpacementApplyContact.View>(view, context),
    CardRelpacementApplyContact.Presenter {
    override fun submitAttendanceRecord(cardRelpacementInfo: CardRelpaceSubmitInfo) {
        // The whole submit info object is serialized into the JSON body. The response payload is
        // ignored, and success only notifies the view.
        RetrofitManagerV2.getInstance().buildServices(DayDayHappyService::class.java)
            .addRepairTime(
                GsonUtils.toJson(cardRelpacementInfo).toRequestBody("application/json;charset=utf-8".toMediaType())
            )
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<Any>(this, View) {
                override fun onSuccess(t: Any?) {
                    View.submitAttendanceRecordSuccess()
                }
            })
    }

    override fun getCardInfo(employeeId: String, employerId: String) {
        RetrofitManagerV2.getInstance().buildServices(DayDayHappyService::class.java)
            .getWaitCardInfo(employeeId, employerId)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<WaitCardInfo>(this, View) {
                override fun onSuccess(t: WaitCardInfo?) {
                    // t may be null, so the view must accept a null WaitCardInfo.
                    View.getCardInfoSuccess(t)
                }

                override fun onFailed(baseResponse: BaseResponse<*>?) {
                    // Status code 66 sends the server message to getCardInfoFail. Any other
                    // status, or a null response, falls back to the default BaseObserver handling.
                    if (baseResponse != null && baseResponse.statusCode == 66) {
                        View.getCardInfoFail(baseResponse.message)
                    } else {
                        super.onFailed(baseResponse)
                    }
                }
            })
    }

    /**
     * This request has no failure override, so every error uses the BaseObserver default and never
     * reaches getCardClockTimeInfoSuccess.
     */
    override fun getCardClockTimeInfo(employeeId: String, groupId: String, shiftId: String) {
        RetrofitManagerV2.getInstance().buildServices(DayDayHappyService::class.java)
            .getWaitCardTimeInfo(employeeId, groupId, shiftId)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<CardReplaceClockTitmeInfo>(this, View) {
                override fun onSuccess(t: CardReplaceClockTitmeInfo?) {
                    View.getCardClockTimeInfoSuccess(t)
                }
            })
    }
}
