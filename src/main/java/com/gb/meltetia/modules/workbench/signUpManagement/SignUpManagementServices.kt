/*
 * Retrofit declarations for the supplier sign-up endpoints: list and history paging, pass,
 * promotion, dropping out, onboarding, leaving, and a single record's details. Every call returns
 * an Observable of a BaseResponse wrapper. Queries are built from method parameters. Retrofit
 * leaves out any query whose value is null, so null filters are simply not sent.
 */
package com.gb.meltetia.modules.workbench.signUpManagement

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

interface SignUpManagementServices {
    /**
     * Query names differ from the Kotlin parameter names, such as keywordType being sent as
     * queryField. The server sees only the annotation names.
     */
    @GET("api/Supplier/GetEnrollManagerList")
    fun getSignUpManagementList(
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
        @Query("queryField") keywordType: String?,
        @Query("keyword") keyword: String?,
        @Query("orderId") orderId: String?,
        @Query("Status") status: Int?
    ): Observable<BaseResponse<BaseListResponse<SignUpInfo>>>
    /**
     * Same paging and filters as the manager list, but it calls the record endpoint and its status
     * is not nullable.
     */
    @GET("api/Supplier/GetEnrollRecordList")
    fun getSignUpHistoryList(
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
        @Query("Status") status: Int,
        @Query("orderId") orderId: String?,
        @Query("queryField") keywordType: String?,
        @Query("keyword") keyword: String?,
    ): Observable<BaseResponse<BaseListResponse<SignUpInfo>>>

    /**
     * Retrofit sends a list given to a Field as one idList pair for each element, so one call can
     * pass many records.
     */
    @FormUrlEncoded
    @POST("api/Supplier/EnrollPass")
    fun passSignUp(@Field("idList") id: List<String>?): Observable<BaseResponse<Any>>


    /**
     * Acts on a single record by id, unlike the idList endpoints.
     */
    @FormUrlEncoded
    @POST("api/Supplier/EnrollPromotion")
    fun turnRight(
        @Field("id") id: String?,
        @Field("promotionTime") promotionTime: String?
    ): Observable<BaseResponse<Any>>


    @FormUrlEncoded
    @POST("api/Supplier/EnrollOut")
    fun dieOut(@Field("idList") id: List<String>?): Observable<BaseResponse<Any>>

    /**
     * Form-encoded variant of the EnrollEntry call. The next method posts the same path with a
     * body the caller builds.
     */
    @FormUrlEncoded
    @POST("api/Supplier/EnrollEntry")
    fun confirmOnboardingV2(
        @Field("officeTime") officeTime: String?,
        @Field("idList") id: List<String>?
    ): Observable<BaseResponse<Any>>

    @POST("api/Supplier/EnrollEntry")
    fun confirmOnboarding(@Body body: RequestBody): Observable<BaseResponse<Any>>

    /**
     * The request body, including its content type, is built entirely by the caller.
     */
    @POST("api/Supplier/EnrollResign")
    fun confirmLeave(@Body body: RequestBody): Observable<BaseResponse<Any>>

    @GET("api/Supplier/GetEnrollRecordInfo")
    fun getSignUpDetails(@Query("Id") keyword: String?):
            Observable<BaseResponse<SignUpInfo>>


}
