/*
 * Declares the Retrofit endpoints for the human resource module, covering listing queries, changes
 * to a listing's state, cooperation and apply orders, and detail, transaction and price lookups.
 * Every method returns an RxJava Observable wrapping BaseResponse, and list endpoints nest a
 * BaseListResponse inside it. GET methods carry their arguments in the query string. Methods
 * marked FormUrlEncoded POST send their arguments as form fields. The paths are relative, so they
 * resolve against the base URL of the Retrofit instance that creates this interface.
 */
package com.gb.meltetia.modules.main.humanResources

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BaseResponse
import com.gb.meltetia.modules.main.cooperation.cityChoose.CooperationCity
import com.gb.meltetia.modules.main.humanResources.details.HumanResourceSupplierInfo
import com.gb.meltetia.modules.main.humanResources.myHumanResource.v2.JdHumanResourceInfo
import com.gb.meltetia.modules.workbench.orderManagement.details.TransactionDetailsInfo
import com.gb.meltetia.widget.pop.PriceGrPopup
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit drops any Query or Field argument passed as null, so optional filters such as keyword
 * or peopleType are left out of the request. The name in each annotation, not the Kotlin parameter
 * name, decides what the server receives. In addHumanResource and updateHumanResource,
 * humanNumber, ageStart and ageEnd come from parameters named plantId, channelType and
 * recruitQuantity. getSupplierInfo and cooperation send enterpriseId from a parameter named
 * status. Paging also differs: the two list endpoints take Int Index and Size, while
 * humanResourceDetailsList takes pageIndex and pageSize as strings.
 */
interface HumanResourceServices {

    /**
     * 获取人力资源列表
     */
    @GET("api/HumanResource/GetHumanResourceList")
    fun getHumanResourceList(
        @Query("status") status: Int?,
        @Query("provinceCode") provinceCode: String?,
        @Query("jobTypeCode") jobTypeCode: String?,
        @Query("sort") sort: Int?,
        @Query("Index") index: Int,
        @Query("Size") size: Int,
        @Query("Keyword") keyword: String?,
        @Query("peopleType") peopleType: String?
    ): Observable<BaseResponse<BaseListResponse<HumanResource>>>


    /**
     * 我的人力资源列表
     */
    @GET("api/HumanResource/GetMyHumanResourceList")
    fun getMyHumanResourceList(
        @Query("status") status: Int,
        @Query("Index") index: Int,
        @Query("Size") size: Int
    ): Observable<BaseResponse<BaseListResponse<HumanResource>>>


    /**
     * 获取城市数据
     */
    @GET("api/HumanResource/GetCityStatistics")
    fun getCityData(): Observable<BaseResponse<BaseListResponse<CooperationCity>>>


    /**
     * 人力资源详情
     */
    @GET("api/HumanResource/GetHumanResourceDetail")
    fun getHumanResourceDetails(
        @Query("id") id: String?
    ): Observable<BaseResponse<HumanResource>>


    /**
     * 获取新手礼包开启状态
     */
    @GET("api/NewGiftPack/GetNewGiftPackOpen")
    fun getGifPackOpen(): Observable<BaseResponse<Boolean>>


    /**
     * 获取供应商信息
     */
    @GET("api/HumanResource/GetSupplierInfo")
    fun getSupplierInfo(
        @Query("enterpriseId") status: String?
    ): Observable<BaseResponse<HumanResourceSupplierInfo>>


    /**
     * 下架
     */
    @FormUrlEncoded
    @POST("api/HumanResource/Down")
    fun humanResourceDown(
        @Field("id") id: String?
    ): Observable<BaseResponse<Any>>


    /**
     * 上架
     */
    @FormUrlEncoded
    @POST("api/HumanResource/Up")
    fun humanResourceUp(
        @Field("id") id: String?
    ): Observable<BaseResponse<Any>>


    /**
     * 删除
     */
    @GET("api/HumanResource/Delete")
    fun humanResourceDelete(
        @Query("id") id: String?
    ): Observable<BaseResponse<Any>>


    /**
     * 新增
     */
    @FormUrlEncoded
    @POST("api/HumanResource/AddHumanResource")
    fun addHumanResource(
        @Field("id") id: String?,
        @Field("title") title: String?,
        @Field("humanNumber") plantId: Int?,
        @Field("ageStart") channelType: Int?,
        @Field("ageEnd") recruitQuantity: Int?,
        @Field("endTime") endTime: String?,
        @Field("isLimitRegion") isLimitRegion: Boolean?,
        @Field("provinceCode") provinceCode: String?,
        @Field("provinceName") provinceName: String?,
        @Field("cityCode") cityCode: String?,
        @Field("cityName") cityName: String?,
        @Field("areaCode") areaCode: String?,
        @Field("areaName") areaName: String?,
        @Field("isLimitJobType") isLimitJobType: Boolean?,
        @Field("jobTypeCode") jobTypeCode: String?,
        @Field("jobTypeName") jobTypeName: String?,
        @Field("peopleProvinceCode") peopleProvinceCode: String?,
        @Field("peopleCityCode") peopleCityCode: String?,
        @Field("remark") remark: String?,
        @Field("peopleType")peopleType:String?,
        @Field("workMonth") workMonth: String?,
        @Field("crDate") crDate: String?,
        @Field("isAddSqyw")isAddSqyw:String?,
        @Field("isAssure")isAssure:String?,
        @Field("unitPrice")unitPrice:String?,
        @Field("peopleRatio")peopleRatio:String?,
        @Field("isLbd")isLbd:String?,
        @Field("isZb")isZb:String?,
        @Field("nation")nation:String?,
        @Field("unitType")unit:String?
    ): Observable<BaseResponse<Any>>


    /**
     * 编辑
     */
    @FormUrlEncoded
    @POST("api/HumanResource/UpdateHumanResource")
    fun updateHumanResource(
        @Field("id") id: String?,
        @Field("title") title: String?,
        @Field("humanNumber") plantId: Int?,
        @Field("ageStart") channelType: Int?,
        @Field("ageEnd") recruitQuantity: Int?,
        @Field("endTime") endTime: String?,
        @Field("isLimitRegion") isLimitRegion: Boolean?,
        @Field("provinceCode") provinceCode: String?,
        @Field("provinceName") provinceName: String?,
        @Field("cityCode") cityCode: String?,
        @Field("cityName") cityName: String?,
        @Field("areaCode") areaCode: String?,
        @Field("areaName") areaName: String?,
        @Field("isLimitJobType") isLimitJobType: Boolean?,
        @Field("jobTypeCode") jobTypeCode: String?,
        @Field("jobTypeName") jobTypeName: String?,
        @Field("peopleProvinceCode") peopleProvinceCode: String?,
        @Field("peopleCityCode") peopleCityCode: String?,
        @Field("remark") remark: String?,
        @Field("peopleType")peopleType:String?,
        @Field("workMonth") workMonth: String?,
        @Field("crDate") crDate: String?,
        @Field("isAddSqyw")isAddSqyw:String?,
        @Field("isAssure")isAssure:String?,
        @Field("unitPrice")unitPrice:String?,
        @Field("peopleRatio")peopleRatio:String?,
        @Field("isLbd")isLbd:String?,
        @Field("isZb")isZb:String?,
        @Field("nation")nation:String?,
        @Field("unitType")unit:String?
    ): Observable<BaseResponse<Any>>


    /**
     * 合作操作
     */
    @FormUrlEncoded
    @POST(value = "api/Supplier/AddCooperate")
    fun cooperation(
        @Field("enterpriseId") status: String?
    ): Observable<BaseResponse<Any>>

    /**
     * 提交人力资源申请订单
     */
    @FormUrlEncoded
    @POST(value = "api/humanresource/PostResourcesApplyOrder")
    fun humanResourceApply(
        @Field("fdHumanResourceId") id: String?,
        @Field("cooperationNum") cooperationNum: String?,
        @Field("enterpriseCode") enterpriseCode: String?,
        @Field("latestDeliveryRate") latestDeliveryRate: String?,
        @Field("latestDeliveryTime") latestDeliveryTime: String?,
        @Field("isAssure") isAssure: String?,
        @Field("performAmount") performAmount: String?,
        @Field("workMode") workMode: String?,
        @Field("workBc") workBc: String?,
        @Field("peopleBl") peopleBl: String?,
        @Field("ageRange") ageRange: String?,
        @Field("nation") nation: String?,
        @Field("remarks") remarks: String?,
        @Field("orderNo") orderNo: String?,
        @Field("unitPrice") unitPrice: String?,
        @Field("unitType") unitType: String?,
        @Field("provinceCode") provinceCode: String?,
        @Field("provinceName") provinceName: String?,
        @Field("cityCode") cityCode: String?,
        @Field("cityName") cityName: String?,
    ): Observable<BaseResponse<String>>


    /**
     * 获取人力资源明细列表
     */
    @GET("api/humanresource/GetHumanResourceJdList")
    fun humanResourceDetailsList(
        @Query("id") id: String?,
        @Query("pageIndex") index: String?,
        @Query("pageSize") size: String?
    ): Observable<BaseResponse<BaseListResponse<JdHumanResourceInfo>>>



    /**
     * 获取交易信息详情
     */
    @GET("api/humanresource/GetJdOrderHumanResourceInfo")
    fun humanResourceJyDetails(
        @Query("orderNo") id: String?
    ): Observable<BaseResponse<TransactionDetailsInfo>>

    /**
     * 获取价格标记信息
     */
    @GET("api/humanresource/GetGwyPriceMarkInfo")
    fun getPriceMark(
    ): Observable<BaseResponse<List<PriceGrPopup.PriceGrItemInfo>>>

}
