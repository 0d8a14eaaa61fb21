/*
 * Declares the Retrofit endpoints for daily attendance, attendance groups, card replacement, daily
 * salary and payroll-channel setup. Each method returns a cold RxJava Observable, so no request is
 * sent until the caller subscribes. Every response is wrapped in BaseResponse, and paged lists sit
 * inside BaseListResponse. Form-encoded methods send named fields, while RequestBody methods send
 * a body the caller has already built. Kotlin parameter names often differ from the wire names in
 * the annotations, and the case of wire names varies between endpoints, so the annotation string
 * is the contract.
 */
package com.gb.meltetia.modules.workbench.daydayhapply

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BaseResponse
import com.gb.meltetia.modules.workbench.daydayhapply.attendanceGroup.AttendanceGroupInfo
import com.gb.meltetia.modules.workbench.daydayhapply.attendancerecord.AttendanceRecordInfo
import com.gb.meltetia.modules.workbench.daydayhapply.cardRelpacement.CardRelpacementInfo
import com.gb.meltetia.modules.workbench.daydayhapply.cardRelpacementApply.CardReplaceClockTitmeInfo
import com.gb.meltetia.modules.workbench.daydayhapply.cardRelpacementApply.ChooseInGroupEmployerInfo
import com.gb.meltetia.modules.workbench.daydayhapply.cardRelpacementApply.WaitCardInfo
import com.gb.meltetia.modules.workbench.daydayhapply.daysalary.CheckPayStatueInfo
import com.gb.meltetia.modules.workbench.daydayhapply.daysalary.CumulativeDataInfo
import com.gb.meltetia.modules.workbench.daydayhapply.daysalary.DaySalaryInfo
import com.gb.meltetia.modules.workbench.daydayhapply.daysalary.NotifySalarySuccessInfo
import com.gb.meltetia.modules.workbench.daydayhapply.punchinrecord.PunchInRecordInfo
import com.gb.meltetia.modules.workbench.staffmanagement.OnJobFactoryInfo

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface DayDayHappyService {

    @FormUrlEncoded
    @POST("api/HRISAttendanceApp/QueryAttendanceGroupList")
    fun getAttendanceGroupList(
        @Field("groupName") type: String?,
        @Field("employerId") employerId: String?,
        @Field("isAll") scope: Boolean,
        @Field("shiftName") kqbc: String?,
        @Field("keyword") keyword: String?,
        @Field("Index") pageIndex: Int,
        @Field("Size") pageSize: Int
    ): Observable<BaseResponse<BaseListResponse<AttendanceGroupInfo>>>

    /**
     * Index and Size page the result, yet the response is a plain List rather than
     * BaseListResponse, so no total count comes back.
     */
    @GET("api/HRISAttendanceApp/QueryEmployeeListByGroupList")
    fun getNotDayAttendanceList(
        @Query("groupId") groupId: String,
        @Query("Index") pageIndex: Int,
        @Query("Size") pageSize: Int
    ): Observable<BaseResponse<List<ChooseInGroupEmployerInfo>>>

    /**
     * This endpoint and the next differ only in path: one lists employers that have daily
     * attendance data, the other employers that have daily wage data, each filtered by status.
     */
    @GET("api/HRISAttendanceApp/GetWageEnterpriseListOnExistDataByDailyAttendance")
    fun getEmployerExistDataList(@Query("status") statue: Int): Observable<BaseResponse<OnJobFactoryInfo>>

    @GET("api/HRISAttendanceApp/GetWageEnterpriseListOnExistDataByDailyWage")
    fun getAttendanceEmployerExistDataList(@Query("status") status: Int): Observable<BaseResponse<OnJobFactoryInfo>>

    /**
     * Two getDayAttendanceList overloads exist, and Kotlin picks this one by its
     * fourteen-parameter signature. dataStatus and dataRange are always sent, while the nullable
     * filters drop out when null.
     */
    @FormUrlEncoded
    @POST("api/HRISAttendanceApp/QueryDailyAttendanceReulstList")
    fun getDayAttendanceList(
        @Field("Index") pageIndex: Int,
        @Field("Size") pageSize: Int,
        @Field("dataStatus") status: Int,
        @Field("dataRange") scope: String,
        @Field("employerId") employerId: String?,
        @Field("startDate") startDate: String?,
        @Field("endDate") endDate: String?,
        @Field("employeeName") employeeName: String?,
        @Field("shiftName") kqbc: String?,
        @Field("groupName") groupName: String?,
        @Field("groupId") groupId: String?,
        @Field("idCard") idCard: String?,
        @Field("dailySalaryStatus") dailySalaryStatus: String?,
        @Field("keyword") keyword: String?
    ): Observable<BaseResponse<BaseListResponse<AttendanceRecordInfo>>>

    /**
     * This overload lists group members for one employer and sends Keyword capitalised, unlike the
     * lowercase keyword above.
     */
    @FormUrlEncoded
    @POST("api/HRISAttendanceApp/QueryAttendanceGroupEmployeeList")
    fun getDayAttendanceList(
        @Field("employerId") employerId: String,
        @Field("Keyword") keyword: String?,
        @Field("Index") pageIndex: Int,
        @Field("Size") pageSize: Int
    ): Observable<BaseResponse<BaseListResponse<ChooseInGroupEmployerInfo>>>

    @POST("api/HRISAttendanceApp/QueryDailySalaryList")
    fun queryDailySalary(@Body requestBody: RequestBody): Observable<BaseResponse<BaseListResponse<DaySalaryInfo>>>

    /**
     * This method and removeAttendanceInGroup post to the same path with the same types, so they
     * send identical requests.
     */
    @POST("api/HRISAttendanceApp/BatchRemoveAttendanceGroupEmployeeByIds")
    fun deleteDayAttendanceGroup(@Body requestBody: RequestBody): Observable<BaseResponse<Any>>

    @POST("api/HRISAttendanceApp/BatchRemoveAttendanceGroupEmployeeByIds")
    fun removeAttendanceInGroup(@Body requestBody: RequestBody): Observable<BaseResponse<Any>>

    @POST("api/HRISAttendanceApp/AddEmployeeToGroup")
    fun addAttendanceInGroup(@Body requestBody: RequestBody): Observable<BaseResponse<Any>>

    @POST("api/HRISAttendanceApp/QueryDailySalaryStatistics")
    fun getCumulativeData(@Body requestBody: RequestBody): Observable<BaseResponse<CumulativeDataInfo>>

    @GET("api/HRISAttendanceApp/GetAttendanceGroupList")
    fun getDayAttendanceGroupList(): Observable<BaseResponse<List<AttendanceGroupInfo>>>

    /**
     * All three IDs are required query parameters, and the response holds the pending repair times
     * for that employee, group and shift.
     */
    @GET("api/HRISAttendanceApp/GetPendingRepairTimes")
    fun getWaitCardTimeInfo(
        @Query("employeeId") employeeId: String,
        @Query("groupId") groupId: String,
        @Query("shiftId") shiftId: String
    ): Observable<BaseResponse<CardReplaceClockTitmeInfo>>

    @POST("api/HRISAttendanceApp/AddRepairTimes")
    fun addRepairTime(@Body requestBody: RequestBody): Observable<BaseResponse<Any>>

    @GET("api/HRISAttendanceApp/GetEmployeeAttendanceRepairInfo")
    fun getWaitCardInfo(
        @Query("employeeId") employeeId: String,
        @Query("employerId") employerId: String
    ): Observable<BaseResponse<WaitCardInfo>>

    /**
     * Unlike the other attendance endpoints, this path has no App segment. The field names mix
     * cases, for example repairStartTime but RepairEndTime, and must match exactly.
     */
    @FormUrlEncoded
    @POST("api/HRISAttendance/QueryRepairList")
    fun queryRepairList(
        @Field("dataRange") dataRange: String,
        @Field("userName") userName: String?,
        @Field("idCard") idCard: String?,
        @Field("employerId") employerId: String?,
        @Field("groupName") groupName: String?,
        @Field("shiftName") shiftName: String?,
        @Field("repairStartTime") repairStartTime: String?,
        @Field("RepairEndTime") repairEndTime: String?,
        @Field("addStartTime") addStartTime: String?,
        @Field("addEndTime") addEndTime: String?,
        @Field("Keyword") keyword: String?,
        @Field("Index") pageIndex: Int,
        @Field("Size") pageSize: Int
    ): Observable<BaseResponse<BaseListResponse<CardRelpacementInfo>>>

    /**
     * The repair id is required, and a null reason is left out of the form.
     */
    @FormUrlEncoded
    @POST("api/HRISAttendanceApp/RevokeRepair")
    fun cancelCardReplace(
        @Field("repairId") id: String,
        @Field("attendanceReason") reson: String?
    ): Observable<BaseResponse<Any>>

    @GET("api/PaymentGeneral/GetOpenPaymentChannelStatus")
    fun getOpenPayStatue(): Observable<BaseResponse<CheckPayStatueInfo>>

    /**
     * subimtDailyWageGrant posts to this same path but parses the reply as NotifySalarySuccessInfo
     * instead of Any.
     */
    @POST("api/PaymentGeneral/SubimtDailyWageGrant")
    fun agreePayWages(@Body requestBody: RequestBody): Observable<BaseResponse<Any>>

    @POST("api/HRISAttendanceApp/RejectPayWages")
    fun rejectPayWages(@Body requestBody: RequestBody): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("api/BankDriectLinkPay/ApplyOpenPayrollAgent")
    fun applyOpenPayrollAgent(
        @Field("applyName") name: String,
        @Field("applyTel") phone: String
    ): Observable<BaseResponse<Any>>

    /**
     * No body is sent, and the reply's data is a String.
     */
    @POST("api/AliPayISV/ApplyAlipaySignContract")
    fun applyAlipaySignContract(): Observable<BaseResponse<String>>

    @GET("api/PfPay/SendCode")
    fun sendCode(@Query("mobile") phone: String): Observable<BaseResponse<Any>>

    /**
     * These field names are capitalised, VCode and Mobile, while sendCode uses a lowercase mobile
     * query, and the reply's data is a Boolean.
     */
    @FormUrlEncoded
    @POST("api/PfPay/CheckVCode")
    fun checkCode(
        @Field("VCode") vCode: String,
        @Field("Mobile") mobile: String
    ): Observable<BaseResponse<Boolean>>

    /**
     * Start and end times are optional and dropped when null, while dataRange is always sent.
     */
    @FormUrlEncoded
    @POST("api/HRISAttendanceApp/QueryAttendanceRecordList")
    fun getPunchRecordList(
        @Field("dataRange") dataRange: String,
        @Field("startTime") startTime: String?,
        @Field("endTime") endTime: String?,
        @Field("Keyword") keyword: String?,
        @Field("Index") pageIndex: Int,
        @Field("Size") pageSize: Int
    ): Observable<BaseResponse<BaseListResponse<PunchInRecordInfo>>>

    @POST("api/PaymentGeneral/SubimtDailyWageGrant")
    fun subimtDailyWageGrant(@Body requestBody: RequestBody): Observable<BaseResponse<NotifySalarySuccessInfo>>
}
