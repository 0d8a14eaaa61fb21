/*
 * Declares the Retrofit endpoints for suppliers, each returning an RxJava Observable of a
 * BaseResponse wrapper. Reads use GET with query parameters, creating and editing send a
 * caller-built RequestBody, and status changes and deletion send form-encoded fields.
 */
package com.gb.meltetia.modules.workbench.supplierManagement

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BaseResponse
import com.gb.meltetia.modules.workbench.supplierManagement.v2.SupplierInfo

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SupplierManagementServices {

    /**
     * Retrofit resolves a path with a leading slash from the host root, not from the base URL's
     * path, unlike the relative paths further down. Retrofit also leaves out a null supplier name,
     * so no Supplier parameter is sent.
     */
    @GET("/api/HrByApp/GetSupplierList")
    fun getSupplierList(
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
        @Query("type") type: Int,
        @Query("Supplier") supplier: String?,
        @Query("status") status: Int,
    ): Observable<BaseResponse<BaseListResponse<SupplierInfo>>>

    @GET("/api/HrByApp/GetHrisSupplierList")
    fun getHrisSupplierList(): Observable<BaseResponse<BaseListResponse<SupplierInfo>>>

    /**
     * The three GET paths below have no leading slash, so Retrofit appends them to the base URL's
     * path.
     */
    @GET("api/HrByApp/GetSupplier")
    fun getSupplierInfo(@Query("supplierId") supplierId: String): Observable<BaseResponse<SupplierInfo>>

    @GET("api/Supplier/GetSupplierInfo")
    fun getSupplierDetail(@Query("Id") id: String): Observable<BaseResponse<SupplierManagementInfo>>

    @POST("api/Supplier/EditSupplier")
    fun updateSupplierDetail(@Body body: RequestBody): Observable<BaseResponse<Any>>

    @POST("api/HrByApp/SaveSupplier")
    fun addSupplier(@Body body: RequestBody): Observable<BaseResponse<Any>>

    @POST("api/HrByApp/EditSupplier")
    fun editSupplier(@Body requestBody: RequestBody): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("api/Supplier/UpdateSupplireStatus")
    fun updateStatus(@Field("Id") id: String, @Field("Status") status: Int): Observable<BaseResponse<Any>>

    /**
     * The field name here is lowercase "id", unlike the "Id" field that updateStatus uses.
     */
    @FormUrlEncoded
    @POST("api/HrByApp/DeleteSupplier")
    fun delSupplier(@Field("id") supplierId: String): Observable<BaseResponse<Any>>
}
