/*
 * Drives the advance-salary workbench by turning view requests into network calls and passing the
 * results back to the view. Every method builds AdvanceServices from RetrofitManagerV2, applies
 * RxSchedulers.compose() and subscribes a BaseObserver bound to this presenter and View, whose
 * onSuccess forwards the payload to a matching View callback. The two list methods fetch paged
 * AdvanceInfo. The action methods serialize ids plus a reason, amount or payment mode into a JSON
 * body and post it. Calls are independent, and the presenter keeps no state of its own beyond what
 * BasePresenterImpl holds.
 */
package com.gb.meltetia.modules.workbench.advance

import android.content.Context

import com.blankj.utilcode.util.GsonUtils
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BaseResponse
import com.gb.meltetia.modules.workbench.daydayhapply.daysalary.NotifySalarySuccessInfo
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The view and context go straight to BasePresenterImpl. Every callback reaches the screen through
 * the nullable View with a safe call, so a result is skipped whenever View is null at that moment.
 */
class AdvancePresenter(view: AdvanceContact.View, context: Context) : BasePresenterImpl<AdvanceContact.View>(view, context), AdvanceContact.Presenter {

    /**
     * All filters are passed through unchanged. Nullable strings go to the service as they are, so
     * this method does no blank or date checking.
     */
    override fun getAdvanceInfoList(pageIndex: Int, pageSize: Int, status: Int, keyWord: String?, isMe: Int, startApplyDate: String?, endApplyDate: String?, startApprovedDate: String?, endApprovedDate: String?, keyCode: String?) {
        // The service takes -1 as its fourth argument, right after status.
        RetrofitManagerV2.getInstance().buildServices(AdvanceServices::class.java)
                .getAdvanceList(pageIndex, pageSize, status, -1, keyWord, isMe, startApplyDate, endApplyDate, startApprovedDate, endApprovedDate, keyCode)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<BaseListResponse<AdvanceInfo>>(this, View, true) {
                    override fun onSuccess(t: BaseListResponse<AdvanceInfo>?) {
                        // Only totalSize gets a default. A null response reaches the view as
                        // (null, null, 0), so the view must cope with a null list and a null
                        // next-page flag.
                        View?.getAdvanceInfoListSuccess(t?.list, t?.isHasNextPage, t?.totalSize
                                ?: 0)
                    }
                })
    }

    override fun getApproveAdvanceInfoList(
            pageIndex: Int,
            pageSize: Int,
            status: Int,
            keyWord: String?,
            isMe: Int,
            startApplyDate: String?,
            endApplyDate: String?,
            startApprovedDate: String?,
            endApprovedDate: String?,
            keyCode: String?
    ) {
        // The argument order differs from getAdvanceList: here 2 is fixed in third place and
        // status moves to fourth. Keep these positions when editing either call.
        RetrofitManagerV2.getInstance().buildServices(AdvanceServices::class.java)
                .getAppleAdvanceList(
                        pageIndex,
                        pageSize,
                        2,
                        status,
                        keyWord,
                        isMe,
                        startApplyDate,
                        endApplyDate,
                        startApprovedDate,
                        endApprovedDate,
                        keyCode
                )
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<BaseListResponse<AdvanceInfo>>(this, View, true) {
                    override fun onSuccess(t: BaseListResponse<AdvanceInfo>?) {
                        View?.getApproveAdvanceInfoList(t?.list, t?.isHasNextPage, t?.totalSize
                                ?: 0)
                    }
                })

    }

    override fun passAdvanceInfo(ids: List<String>, money: String?) {
        // The body is a JSON object such as {"orderNos":["a","b"],"approvedAmount":"100"}. The key
        // names are what the service receives, so renaming them changes the request.
        val requestBody = GsonUtils.toJson(
                mapOf(
                        "orderNos" to ids,
                        "approvedAmount" to money
                )
        ).toRequestBody("application/json; charset=utf-8".toMediaType())
        // This call and submitAdvanceInfo do not override onFailed. Their failures only get
        // BaseObserver's default handling, whereas the reject and void calls also report to
        // advanceInfoFail.
        RetrofitManagerV2.getInstance().buildServices(AdvanceServices::class.java)
                .passAdvance(requestBody)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this, View) {
                    override fun onSuccess(t: Any?) {
                        View?.passAdvanceInfoSuccess()
                    }
                })
    }

    override fun submitAdvanceInfo(ids: List<String>, paymentMode: Int) {
        // Here the ids travel under advanceSalaryIds rather than orderNos, and paymentMode is sent
        // as a JSON number.
        val requestBody = GsonUtils.toJson(
                mapOf(
                        "advanceSalaryIds" to ids,
                        "paymentMode" to paymentMode
                )
        ).toRequestBody("application/json; charset=utf-8".toMediaType())
        RetrofitManagerV2.getInstance().buildServices(AdvanceServices::class.java)
                .submitAdvance(requestBody)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<NotifySalarySuccessInfo>(this, View) {
                    override fun onSuccess(t: NotifySalarySuccessInfo?) {
                        // The view receives the NotifySalarySuccessInfo as is, including null when
                        // the response carries no data.
                        View?.submitAdvanceInfoSuccess(t)
                    }
                })


    }

    override fun noPassAdvanceInfo(ids: List<String>, approvedFailReason: String?) {
        val requestBody = GsonUtils.toJson(
                mapOf(
                        "orderNos" to ids,
                        "approvedFailReason" to approvedFailReason
                )
        ).toRequestBody("application/json; charset=utf-8".toMediaType())
        RetrofitManagerV2.getInstance().buildServices(AdvanceServices::class.java)
                .noPassAdvance(requestBody)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this, View) {
                    override fun onSuccess(t: Any?) {
                        View?.noPassAdvanceInfoSuccess()
                    }

                    // super.onFailed runs first so the base failure handling still happens. The
                    // view then gets the server message, or an empty string when the response or
                    // its message is null.
                    override fun onFailed(baseResponse: BaseResponse<*>?) {
                        super.onFailed(baseResponse)
                        View?.advanceInfoFail(baseResponse?.message ?: "")
                    }
                })

    }

    override fun noPassLean(ids: List<String>, approvedFailReason: String?) {
        // This has the same shape as noPassAdvanceInfo, but the reason goes under payRefuseReason
        // and is posted to the noPassLean endpoint.
        val requestBody = GsonUtils.toJson(
                mapOf(
                        "orderNos" to ids,
                        "payRefuseReason" to approvedFailReason
                )
        ).toRequestBody("application/json; charset=utf-8".toMediaType())
        RetrofitManagerV2.getInstance().buildServices(AdvanceServices::class.java)
                .noPassLean(requestBody)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this, View) {
                    override fun onSuccess(t: Any?) {
                        View?.noPassLeanSuccess()
                    }

                    // Failures share advanceInfoFail with the other reject and void calls, so the
                    // view cannot tell from this callback which action failed.
                    override fun onFailed(baseResponse: BaseResponse<*>?) {
                        super.onFailed(baseResponse)
                        View?.advanceInfoFail(baseResponse?.message ?: "")
                    }
                })
    }


    override fun voidAdvanceInfo(ids: List<String>, approvedFailReason: String?) {
        // The reason is sent under the key approvedCanceReason, spelled exactly as the request
        // expects.
        val requestBody = GsonUtils.toJson(
                mapOf(
                        "orderNos" to ids,
                        "approvedCanceReason" to approvedFailReason
                )
        ).toRequestBody("application/json; charset=utf-8".toMediaType())
        RetrofitManagerV2.getInstance().buildServices(AdvanceServices::class.java)
                .voidPassAdvance(requestBody)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this, View) {
                    override fun onSuccess(t: Any?) {
                        View?.voidAdvanceInfoSuccess()
                    }

                    override fun onFailed(baseResponse: BaseResponse<*>?) {
                        super.onFailed(baseResponse)
                        View?.advanceInfoFail(baseResponse?.message ?: "")
                    }
                })
    }

    /**
     * Despite its name, this method fetches the details of one record by id and delivers the
     * AdvanceDetails, possibly null, to View.getAdvanceInfoSuccess.
     */
    override fun getAdvanceInfoSuccess(id: String) {
        RetrofitManagerV2.getInstance().buildServices(AdvanceServices::class.java)
                .getAdvanceDetails(id)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<AdvanceDetails>(this, View) {
                    override fun onSuccess(t: AdvanceDetails?) {
                        View?.getAdvanceInfoSuccess(t)
                    }
                })

    }
}
