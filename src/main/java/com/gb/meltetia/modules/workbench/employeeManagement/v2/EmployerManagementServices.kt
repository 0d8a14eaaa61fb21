/*
 * Declares the Retrofit endpoints for listing, reading, creating, editing and deleting employer
 * records, plus a permission check before editing. Each call returns an RxJava Observable wrapping
 * a BaseResponse, which the presenters pass through RxSchedulers and subscribe with BaseObserver.
 * List and lookup calls use GET query parameters. Create and edit send a caller-built RequestBody,
 * while delete sends a form field. One exist-data lookup sits under the HRISAttendanceApp path
 * instead of HrByApp.
 */
package com.gb.meltetia.modules.workbench.employeeManagement.v2

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BaseResponse
import com.gb.meltetia.modules.workbench.factoryManagement.FactoryInfo
import com.gb.meltetia.modules.workbench.staffmanagement.OnJobFactoryInfo

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface EmployerManagementServices {

    /**
     * 获取
     */
    @GET("api/HrByApp/GetWageEnterpriseList")
    fun getEmployerList(@Query("pageIndex") pageIndex: Int,
                        @Query("pageSize") pageSize: Int,
                        @Query("type") type: Int,
                        @Query("wageEnterprise") wageEnterprise: String?,
                        @Query("hzStatus") status: Int,
                        @Query("hzType") hzType: Int,
                        @Query("isYg") isYg: String?,
                        @Query("sortType") sortType: String? = null): Observable<BaseResponse<BaseListResponse<FactoryInfo>>>

    /**
     * 获取
     */
    @GET("api/HrByApp/GetWageEnterpriseListOnExistData")
    fun getPeopleEmployerExistDataList(@Query("sortType") sortType: String?): Observable<BaseResponse<OnJobFactoryInfo>>

    /**
     * 获取
     */
    @GET("api/HRISAttendanceApp/GetWageEnterpriseListOnExistData")
    fun getEmployerExistDataList(@Query("status") statue: Int): Observable<BaseResponse<OnJobFactoryInfo>>

    /**
     * The id is sent as the enterpriseId query parameter; Retrofit leaves a null id out of the
     * URL.
     */
    @GET("api/HrByApp/GetWageEnterprise")
    fun getEmployerInfo(@Query("enterpriseId") id: String?): Observable<BaseResponse<FactoryInfo>>

    /**
     * The caller builds the whole body, including its content type; the payload is typed Any and
     * the presenter ignores it.
     */
    @POST("api/HrByApp/CreateWageEnterprise")
    fun createEmployerList(@Body requestBody: RequestBody): Observable<BaseResponse<Any>>

    @POST("api/HrByApp/EditWageEnterprise")
    fun editEmployer(@Body requestBody: RequestBody): Observable<BaseResponse<Any>>

    /**
     * FormUrlEncoded makes id a form field in the POST body instead of a query parameter.
     */
    @FormUrlEncoded
    @POST("api/HrByApp/DeleteWageEnterprise")
    fun delEmployer(@Field("id") id: String?): Observable<BaseResponse<Any>>


    /**
     *
     * @param eid String?
     * @return Observable<BaseResponse<EmployerIsShowDialogInfo>> 是否在工地上有在编人不允许编辑用人单位
     */
    @GET("api/HrByApp/WageEnterpriseUpdatePermissionVerify")
    fun isShowTipDialog(@Query("ResidentIds") eid: String?): Observable<BaseResponse<EmployerIsShowDialogInfo>>
}
