/*
 * Declares the Retrofit endpoints for salary advances, each returning an RxJava Observable of a
 * BaseResponse. GET calls pass their arguments as query parameters. The submit, add, approve,
 * reject, void and lending-refusal calls take a RequestBody that the caller builds. The two list
 * endpoints share the same filter signature and differ only in path: one reads advance-salary
 * records and the other reads lending records. Retrofit leaves a query parameter out of the URL
 * when its value is null, so the nullable String filters are optional.
 */
package com.gb.meltetia.modules.workbench.advance

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BaseResponse
import com.gb.meltetia.modules.workbench.daydayhapply.daysalary.NotifySalarySuccessInfo
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AdvanceServices {

    /**
     * Returns the configured maximum amount as a string, which the caller must parse.
     */
    @GET("api/HrByApp/GetMaxAmountConfig")
    fun getMaxAmountConfig(): Observable<BaseResponse<String>>

    /**
     * Returns one employee's approved amount for the month, also as a string.
     */
    @GET("api/HrByApp/GetMonthApprovedAmount")
    fun getMonthApprovedAmount(@Query("employeeId") id: String): Observable<BaseResponse<String>>


    //发起预支
    @POST("api/PaymentGeneral/SubimtAdvance")
    fun submitAdvance(@Body body: RequestBody): Observable<BaseResponse<NotifySalarySuccessInfo>>

    /**
     * pageIndex and pageSize page the result, orderStatus and lendingStatus filter it, and the two
     * date pairs bound the apply and approval dates.
     */
    @GET("api/HrByApp/GetHrisAdvanceSalaryInfoList")
    fun getAdvanceList(
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
        @Query("orderStatus") status: Int,
        @Query("lendingStatus") lendingStatus: Int,
        @Query("keyWord") keyWord: String?,
        @Query("isMe") isMe: Int,
        @Query("startApplyDate") startApplyDate: String?,
        @Query("endApplyDate") endApplyDate: String?,
        @Query("startApprovedDate") startApprovedDate: String?,
        @Query("endApprovedDate") endApprovedDate: String?,
        @Query("keyWordCode") keyWordCode: String?,
    ): Observable<BaseResponse<BaseListResponse<AdvanceInfo>>>

    /**
     * 通过预支单
     */
    @POST("api/HrByApp/BatchApproved")
    fun passAdvance(@Body requestBody: RequestBody): Observable<BaseResponse<Any>>

    @POST("api/HrByApp/AddAdvanceSalary")
    fun addAdvance(@Body requestBody: RequestBody): Observable<BaseResponse<Any>>

    /**
     * Fetches the details of one advance by its id.
     */
    @GET("api/HrByApp/GetHrisAdvanceSalaryDetailInfo")
    fun getAdvanceDetails(@Query("id") id: String): Observable<BaseResponse<AdvanceDetails>>

    /**
     * 拒绝预支单
     */
    @POST("api/HrByApp/UnDoBatchApproved")
    fun noPassAdvance(@Body requestBody: RequestBody): Observable<BaseResponse<Any>>

    /**
     * 作废
     */
    @POST("api/HrByApp/UnDoBatchNullify")
    fun voidPassAdvance(@Body requestBody: RequestBody): Observable<BaseResponse<Any>>

    /**
     * 批量拒绝放款
     */
    @POST("api/HrisSystemPc/BatchLendRefuse")
    fun noPassLean(@Body requestBody: RequestBody): Observable<BaseResponse<Any>>

    /**
     * Takes the same query parameters as getAdvanceList but reads the lending-info list path.
     */
    @GET("api/HrByApp/GetHrisAdvanceLendingInfoList")
    fun getAppleAdvanceList(
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
        @Query("orderStatus") status: Int,
        @Query("lendingStatus") lendingStatus: Int,
        @Query("keyWord") keyWord: String?,
        @Query("isMe") isMe: Int,
        @Query("startApplyDate") startApplyDate: String?,
        @Query("endApplyDate") endApplyDate: String?,
        @Query("startApprovedDate") startApprovedDate: String?,
        @Query("endApprovedDate") endApprovedDate: String?,
        @Query("keyWordCode") keyWordCode: String?,
    ): Observable<BaseResponse<BaseListResponse<AdvanceInfo>>>

}
