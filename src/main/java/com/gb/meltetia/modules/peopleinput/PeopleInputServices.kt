/*
 * Declares the Retrofit HTTP endpoints for entering people before they join. They cover paged
 * pre-entry lists, employee and enterprise pickers, batch saves, ID card recognition, QR codes,
 * today's input counts and deletions. Retrofit builds the implementation, and each method returns
 * an RxJava Observable that runs its request when subscribed. Most responses are parsed into a
 * BaseResponse around a payload; getIdCardInfo and getQrBit are not. The leading slash in
 * relationReportOrderInfo's path makes it resolve from the host root rather than under the base
 * URL's path.
 */
package com.gb.meltetia.modules.peopleinput

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BaseResponse
import com.gb.meltetia.modules.peopleinput.chooseroletype.EmployeeListInfo
import com.gb.meltetia.modules.peopleinput.peopleinputconfirm.SaveInfo
import com.gb.meltetia.modules.peopleinput.v2.InputPeoplePreInfo
import com.gb.meltetia.modules.peopleinput.v2.RelationReportOrderInfo
import com.gb.meltetia.modules.workbench.factoryManagement.FactoryInfo

import io.reactivex.Observable

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface PeopleInputServices {
    /**
     * Pages by pageIndex and pageSize within one taskId, but the body is parsed as a single
     * QrScanInfo rather than a BaseListResponse page.
     */
    @GET("api/HrisDailyEmployeeInfo/GetDailyEmployeePreEntryInfoList")
    fun getDailyEmployeePreEntryInfoList(
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
        @Query("taskId") taskId: String
    ): Observable<BaseResponse<QrScanInfo>>

    @GET("api/HrByApp/GetHrisEmployeePreEntryInfoList")
    fun getEmployeePreEntryInfoList(
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
        @Query("wageEnterpriseId") wageEnterpriseId: String
    ): Observable<BaseResponse<QrScanInfo>>

    /**
     * Calls the same endpoint as getEmployeePreEntryInfoList but parses the body as a page of
     * InputPeoplePreInfo; the enterpriseId argument is still sent under the wageEnterpriseId key.
     */
    @GET("api/HrByApp/GetHrisEmployeePreEntryInfoList")
    fun getHrisEmployeePreEntryInfoList(
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
        @Query("wageEnterpriseId") enterpriseId: String,
    ): Observable<BaseResponse<BaseListResponse<InputPeoplePreInfo>>>

    /**
     * Retrofit omits a query parameter whose value is null, so passing null for enterpriseId or
     * userName drops that filter from the URL.
     */
    @GET("api/HrByApp/GetEmployeeByEnterpriseIdDropList")
    fun getEmployeeByEnterpriseList(
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
        @Query("enterpriseId") enterpriseId: String?,
        @Query("userName") userName: String?
    ): Observable<BaseResponse<BaseListResponse<EmployeeListInfo>>>


    @GET("api/HrisSystemPc/GetDropEmployeeList ")
    fun getEmployeeList(
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
        @Query("recruiterName") recruiterName: String?
    ): Observable<BaseResponse<BaseListResponse<EmployeeListInfo>>>

    @GET("api/HrByApp/GetStationedEnterprises")
    fun getEmployeeByStationList(
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
        @Query("enterpriseName") enterpriseName: String?,
    ): Observable<BaseResponse<BaseListResponse<FactoryInfo>>>

    /**
     * The caller builds the RequestBody, so its content type and serialized form are chosen at the
     * call site; this call and submitPreScInfo accept any payload type, while submitScInfo and
     * submitDayEndInfo parse a SaveInfo.
     */
    @POST("api/HrByApp/BatchSavePreRecordedData")
    fun submitInfo(@Body requestBody: RequestBody): Observable<BaseResponse<Any>>

    @POST("api/HrByApp/BatchSaveScanCodeEmployeedData")
    fun submitScInfo(@Body requestBody: RequestBody): Observable<BaseResponse<SaveInfo>>

    @POST("api/HrByApp/AddEmployeePreEntryInfo")
    fun submitPreScInfo(@Body requestBody: RequestBody): Observable<BaseResponse<Any>>

    @POST("api/HrisDailyEmployeeInfo/BatchSaveDailyEmployeedData")
    fun submitDayEndInfo(@Body requestBody: RequestBody): Observable<BaseResponse<SaveInfo>>

    @GET("api/Account/GetBaiduAccessToken")
    fun getIdCardToken(): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST
    fun getIdCardInfo(
        @Url url: String,
        @Field("image") image: String,
        @Field("id_card_side") id_card_side: String,
        @Query("access_token") access_token: String
    ): Observable<IdCardInfov2>

    @POST("api/HrByApp/ORCIDCard")
    fun orcIdCard(@Body requestBody: RequestBody): Observable<BaseResponse<GwyIdCardInfo>>

    @POST("api/HrByApp/GetPrePeopleQRCode")
    fun getQrUrl(@Body requestBody: RequestBody): Observable<BaseResponse<String>>
    /**
     * Returns the raw ResponseBody with no converter applied, so the caller reads the bytes itself
     * and must close the body to release the connection.
     */
    @POST("api/HrByApp/ToPrePeopleQRCode")
    fun getQrBit(@Body requestBody: RequestBody): Observable<ResponseBody>

    @POST("api/HrisDailyEmployeeInfo/GetDailyPrePeopleQRCode")
    fun getDayEndQrUrl(@Body requestBody: RequestBody): Observable<BaseResponse<String>>

    @GET("api/HrByApp/GetWageEnterpriseInputCount")
    fun getTodayInputCount(@Query("enterpriseId") enterpriseId: String): Observable<BaseResponse<InputCountInfo>>

    /**
     * Unlike the other paged calls, enterpriseId comes before pageIndex and pageSize in the
     * argument list.
     */
    @GET("api/HrByApp/GetTodayInputInfoList")
    fun getTodayInputInfoList(
        @Query("enterpriseId") enterpriseId: String,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<BaseResponse<BaseListResponse<InputCountInfo>>>

    /**
     * 删除人员预录入信息
     */
    @GET("api/HrByApp/DelEmployeePreEntryInfoById")
    fun delEmployeePreEntryInfoById(@Query("preId") id: String): Observable<BaseResponse<Any>>

    /**
     * Sends the same preId key as delEmployeePreEntryInfoById, but to the daily employee endpoint.
     */
    @GET("api/HrisDailyEmployeeInfo/DelDailyEmployeePreEntryInfoById")
    fun delInvitePeopleToEnter(@Query("preId") id: String): Observable<BaseResponse<Any>>

    @POST("api/HrByApp/SaveEmployeePreEntryInfo")
    fun saveEmployeePreEntryInfo(@Body requestBody: RequestBody): Observable<BaseResponse<Any>>

    /**
     * 获取报告关联的订单详情
     */
    @GET("/api/HrByApp/RelationReportOrderInfo")
    fun relationReportOrderInfo(@Query("reportId") reportId: String): Observable<BaseResponse<RelationReportOrderInfo>>
}
