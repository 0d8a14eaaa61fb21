/*
 * Retrofit declarations for the staff management HTTP endpoints, each returning an RxJava
 * Observable of a BaseResponse wrapper. Reads use GET with query parameters: counts by companyId,
 * two paged employee lists, and one employee's details. The batch changes (leave, entry, first
 * entry, transfer, price, source and delete) all POST a caller-built RequestBody. Their payload is
 * untyped Any, so callers decide the JSON shape and parse any result. No request is sent until the
 * returned Observable is subscribed.
 */
package com.gb.meltetia.modules.workbench.staffmanagement

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BaseResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * In the list queries, Retrofit leaves out any query parameter whose value is null, so nullable
 * filters such as startDate or keyWord are not sent when absent, while Int parameters are always
 * sent. getStaffList sends its workMode argument under the query name workType, and
 * getStaffDetails sends its argument as id. updateJobSource and updateJobSourceNew both post
 * source changes, but to paths with different prefixes.
 */
interface StaffServices {

    /**
     * 获取人员数量统计
     */
    @GET("api/HrByApp/GetTurnoverStatistics")
    fun getStaffNum(@Query("companyId") companyId: String?): Observable<BaseResponse<StaffLeaveNum?>?>

    /**
     * 获取员工列表
     */
    @GET("api/HrByApp/GetHrisEmployeeInfoList")
    fun getStaffList(
        @Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int, @Query("status") status: Int,
        @Query("scope") scope: String?,
        @Query("wageEnterpriseId") wageEnterpriseId: String?, @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?,
        @Query("supplierId") supplierId: String?,
        @Query("recruitId") recruitId: String?,
        @Query("humanName") humanName: String?,
        @Query("keyWord") keyWord: String?,
        @Query("isResignation") isResignation: Int,
        @Query("workType") workMode: Int,
        @Query("seeType") seeType: Int,
        @Query("source") source: String?
    ): Observable<BaseResponse<BaseListResponse<StaffInfo>?>?>

    /**
     * 共享人员获取员工列表
     */
    @GET("api/HrByApp/GetEmployeeInfoInductionListExt")
    fun getEmployeeInfoInductionListExt(
        @Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int, @Query("status") status: Int, @Query("scope") scope: String?,
        @Query("wageEnterpriseId") wageEnterpriseId: String?, @Query("startDate") startDate: String?, @Query("endDate") endDate: String?,
        @Query("supplierId") supplierId: String?,
        @Query("recruitId") recruitId: String?,
        @Query("humanName") humanName: String?,
        @Query("keyWord") keyWord: String?,
        @Query("isResignation") isResignation: Int
    ): Observable<BaseResponse<BaseListResponse<StaffInfo>?>?>

    /**
     * 离职操作
     */
    @POST("api/HrByApp/BatchUpdateLeaveInductionInfo")
    fun leaveJob(@Body requestBody: RequestBody?): Observable<BaseResponse<Any?>?>

    /**
     * 入职操作
     */
    @POST("api/HrByApp/BatchUpdateEntryInductionInfo")
    fun updateJob(@Body requestBody: RequestBody?): Observable<BaseResponse<Any?>?>

    /**
     * 首次入职
     */
    @POST("api/HrByApp/BatchUpdateNewEntryInductionInfo")
    fun updateJobRz(@Body requestBody: RequestBody?): Observable<BaseResponse<Any?>?>

    /**
     * 调单入职
     */
    @POST("api/HrByApp/BatchUpdateTransferInductionInfo")
    fun updateJobDc(@Body requestBody: RequestBody?): Observable<BaseResponse<Any?>?>

    /**
     * 批量修改价格
     */
    @POST("api/HrByApp/BatchUpdatePrice")
    fun updateJobPrice(@Body requestBody: RequestBody?): Observable<BaseResponse<Any?>?>

    /**
     * 批量修改人员渠道
     */
    @POST("api/HrByApp/BatchUpdateEmployeeInfo")
    fun updateJobSource(@Body requestBody: RequestBody?): Observable<BaseResponse<Any?>?>

    /**
     * 批量修改人员渠道
     */
    @POST("api/HrisSystemPc/BatchUpdateEmployeeSourceInfo ")
    fun updateJobSourceNew(@Body requestBody: RequestBody?): Observable<BaseResponse<Any?>?>
    /**
     * 批量删除
     */
    @POST("api/HrByApp/BatchDeleteEmployee")
    fun updateJobDel(@Body requestBody: RequestBody?): Observable<BaseResponse<Any?>?>

    /**
     * 获取员工详情
     */
    @GET("api/HrByApp/GetEmployeeDetailInfo")
    fun getStaffDetails(@Query("id") companyId: String?): Observable<BaseResponse<Any?>?>


}
