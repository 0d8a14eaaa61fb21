/*
 * Declares the Retrofit endpoints for the workbench screens: permissions, menus, staff lists and
 * counts, order status and dynamic counts. Each method returns an RxJava Observable of a
 * BaseResponse envelope, with list results further wrapped in BaseListResponse. Paths are
 * relative, so they resolve against the base URL of the Retrofit instance that builds the
 * interface. No request is sent until the Observable is subscribed, as the presenter does.
 */
package com.gb.meltetia.modules.workbench

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BaseResponse
import com.gb.meltetia.modules.workbench.v4.GwyModelWorkCountInfo
import com.gb.meltetia.modules.workbench.v4.WorkToDoInfo
import com.gb.meltetia.modules.workbench.v4.WorkbenchMenuInfoV2
import com.gb.meltetia.modules.workbench.v4.WorkbenchStaffInfo

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface WorkbenchServices {

    /**
     * The source string is sent as the Source query parameter.
     */
    @GET("api/Permission/GetMenuList")
    fun getMenuPermissionV2(@Query("Source") source: String): Observable<BaseResponse<BaseListResponse<WorkbenchMenuInfoV2>>>

    /**
     * The caller must build the full request body, including its content type.
     */
    @POST("api/Permission/GetAuthorityExistInfos")
    fun getAuthorityExistList(@Body requestBody: RequestBody): Observable<BaseResponse<List<PermissionAuthorityInfo>>>

    /**
     * POST that sends no body.
     */
    @POST("api/Permission/PersonnelMenuPermissionOnApp")
    fun getMenuPermission(): Observable<BaseResponse<MenuPermissionInfo>>

    @GET("api/Permission/GetAppMenuList")
    fun getMenuList(@Query("moduleId") moduleId: Int): Observable<BaseResponse<BaseListResponse<WorkbenchMenuData>>>

    /**
     * Retrofit leaves out a null query value, so the default null keyWord sends no keyWord
     * parameter.
     */
    @GET("api/HrByApp/GetEmployeeInfoLists")
    fun getEmployeeInfoLists(@Query("pageIndex") pageIndex: Int
                             , @Query("pageSize") pageSize: Int
                             , @Query("keyWord") keyWord: String? = null
    ): Observable<BaseResponse<BaseListResponse<WorkbenchStaffInfo>>>

    @GET("api/HrByApp/GetEmployeeInfoCount")
    fun getEmployeeInfoCount(): Observable<BaseResponse<GwyModelWorkCountInfo>>

    @GET("api/HrByApp/GetWorkbenchListCount")
    fun getWorkbenchListCount(): Observable<BaseResponse<List<WorkToDoInfo>>>

    @GET("api/OrderPay/GetOrderPayStatusInfo")
    fun getOrderPayStatusInfo(@Query("orderType") orderType: Int): Observable<BaseResponse<WorkbenchOrderNumInfo>>

    @GET("api/Supplier/GetDynamicEnrollInfo")
    fun getDynamicEnrollInfo(): Observable<BaseResponse<WorkenchDynamicInfo>>

    /**
     * Returns the same count type as the enroll and interview endpoints, so the presenter handles
     * all three alike.
     */
    @GET("api/IdleUser/GetDynamicIdleUserInfo")
    fun getDynamicListCollection(): Observable<BaseResponse<WorkenchDynamicInfo>>

    @GET("api/Supplier/GetDynamicInterviewInfo")
    fun getDynamicInterviewInfo(): Observable<BaseResponse<WorkenchDynamicInfo>>
}
