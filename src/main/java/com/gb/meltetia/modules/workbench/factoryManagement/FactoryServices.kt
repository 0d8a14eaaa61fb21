/*
 * Declares the Retrofit endpoints for factories and for the street and community list. Every
 * method returns an RxJava Observable of BaseResponse, and paged lists wrap a BaseListResponse.
 * Paged queries send the page as Index and the page size as Size. The keyword filter is named
 * Keyword, except on the cooperation list, where it is enterpriseName. Create and edit post a
 * prebuilt RequestBody, so the caller assembles the JSON itself. Delete is form-encoded, and the
 * image delete and add-to-my-list calls are GETs with query parameters.
 */
package com.gb.meltetia.modules.workbench.factoryManagement

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BaseResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface FactoryServices {

    /**
     * 获取我创建的工厂详情
     */
    @GET("api/Wage/GetWageEnterprise")
    fun getFactoryDetail(@Query("enterpriseId") enterpriseId: String): Observable<BaseResponse<FactoryInfo>>

    /**
     * 获取账号绑定企业列表（分页）
     */
    @GET("api/Wage/GetAppAccountWageEnterprises")
    fun getCooperationFactoryList(
        @Query("Index") index: Int,
        @Query("Size") pageSize: Int,
        @Query("enterpriseName") keyword: String?
    ): Observable<BaseResponse<BaseListResponse<FactoryInfo>>>

    /**
     * 获取我的创建企业列表（分页）
     */
    @GET("api/Wage/GetMyWageEnterprises")
    fun getFactoryList(
        @Query("Index") index: Int,
        @Query("Size") pageSize: Int,
        @Query("Keyword") keyword: String?
    ): Observable<BaseResponse<BaseListResponse<FactoryInfo>>>

    /**
     * 获取街道和社区列表
     */
    @GET("api/WeStation/GetWeStationInfo")
    fun getResidentList(
        @Query("Index") index: Int,
        @Query("Size") pageSize: Int,
        @Query("Keyword") keyword: String?
    ): Observable<BaseResponse<BaseListResponse<ResidentInfo>>>

    /**
     * 创建一个工厂
     */
    @POST("api/Wage/CreateWageEnterprise")
    fun createFactory(
        @Body jsonObject: RequestBody
    ): Observable<BaseResponse<Any>>

    /**
     * 修改工厂信息
     */
    @POST("api/Wage/EditWageEnterprise")
    fun modifyFactory(
        @Body jsonObject: RequestBody
    ): Observable<BaseResponse<Any>>

    /**
     * 删除工厂
     */
    @POST("api/Wage/DeleteWageEnterprise")
    @FormUrlEncoded
    fun deleteFactory(
        @Field("id") id: String
    ): Observable<BaseResponse<Any>>

    /**
     * 删除工厂其中一类图片
     */
    @GET("api/Wage/DeleteImage")
    fun delFactoryImg(
        @Query("id") enterpriseId: String,
        @Query("fileName") fileName: String
    ): Observable<BaseResponse<Any>>

    /**
     * 添加企业到我的企业列表
     */
    @GET("api/Wage/AddAccountWageEnterprise")
    fun addFactory(
        @Query("enterpriseId") enterpriseId: String
    ): Observable<BaseResponse<Any>>
}
