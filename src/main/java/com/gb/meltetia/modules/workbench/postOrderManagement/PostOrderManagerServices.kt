/*
 * Declares the Retrofit HTTP contract for order posting, review and state changes, idle-user
 * placement and supplier lookups. Callers get an implementation through the app's Retrofit
 * manager, as the list presenter does with buildServices. Each method returns an RxJava Observable
 * that runs the request when subscribed. Every payload is wrapped in BaseResponse, and paged
 * endpoints nest a BaseListResponse inside it. Form-encoded methods write their fields as a
 * URL-encoded body, while RequestBody methods leave encoding to the caller.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BaseResponse
import com.gb.meltetia.modules.main.humanResources.myHumanResource.v2.JdHumanResourceInfo
import com.gb.meltetia.modules.workbench.listCollection.ListCollectionInfo
import com.gb.meltetia.modules.workbench.listCollection.staffing.StaffingDetailsInfo
import com.gb.meltetia.modules.workbench.listCollection.v2.ListCollectionNumInfo
import com.gb.meltetia.modules.workbench.orderManagement.details.TransactionDetailsInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.ChooseEnterpriseInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.OrderInfoConfig
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.TableItemInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v2.SubmitFdInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v2.TagInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.AxAutoBindInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.OrderDetailsRecordInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v2.postOrderPreview.PostOrderPreviewInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.supplier.SupplierInfo
import com.gb.meltetia.modules.workbench.signUpManagement.BindOrderBean

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The server receives the names in the Query and Field annotations, not the Kotlin parameter
 * names. Renaming a parameter is harmless, but editing an annotation string changes the request.
 */
interface PostOrderManagerServices {

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path
     * segment of the base URL. The other paths here are relative and are appended to the base URL.
     */
    @POST("/api/NewGiftPack/UpdateNewGiftPackStatus")
    fun isShareWeChat(): Observable<BaseResponse<Any>>

    /**
     * Backs the fragment's paged list. Retrofit leaves out a null keyword entirely, so a cleared
     * search sends only status, pageIndex and pageSize.
     */
    @GET("api/Order/GetOrders")
    fun getOrder(
            @Query("status") status: Int,
            @Query("keyword") keyword: String?,
            @Query("pageIndex") pageIndex: Int,
            @Query("pageSize") pageSize: Int): Observable<BaseResponse<BaseListResponse<PostOrderInfo>>>

    @GET("api/Order/GetOrderPostInfo")
    fun getOrderConfig(): Observable<BaseResponse<OrderInfoConfig>>

    /**
     * Unlike getOrderConfig, the tags arrive inside a BaseListResponse, so callers read its list.
     */
    @GET("api/Data/GetJobTags")
    fun getJobTags(): Observable<BaseResponse<BaseListResponse<TagInfo>>>

    @GET("api/Data/GetId")
    fun getId(): Observable<BaseResponse<String>>

    /**
     * Retrofit omits the nullable recruitQuantity, unitPriceFrom and unitPriceTo fields when they
     * are null, instead of sending them empty. Because requirements is an Iterable, Retrofit
     * writes one requirements field per element through its string conversion. An empty list sends
     * no requirements field at all.
     */
    @FormUrlEncoded()
    @POST("api/Order/PostOrderBase")
    fun postOrder(@Field("id") id: String,
                  @Field("isDraft") isDraft: Boolean,
                  @Field("jobTags") jobTags: String,
                  @Field("title") title: String,
                  @Field("plantId") plantId: String,
                  @Field("channelType") channelType: String,
                  @Field("recruitQuantity") recruitQuantity: Int?,
                  @Field("provinceCode") provinceCode: String,
                  @Field("cityCode") cityCode: String,
                  @Field("districtCode") districtCode: String,
                  @Field("address") address: String,
                  @Field("provinceWorkCode") provinceWorkCode: String,
                  @Field("cityWorkCode") cityWorkCode: String,
                  @Field("districtWorkCode") districtWorkCode: String,
                  @Field("workAddress") workAddress: String,
                  @Field("deadLine") deadLine: String,
                  @Field("dispatchType") dispatchType: String,
                  @Field("visibleType") visibleType: String,
                  @Field("unitPriceFrom") unitPriceFrom: Double?,
                  @Field("requirements") requirements: MutableList<TableItemInfo>,
                  @Field("dataType") dataType: Int,
                  @Field("unitPriceTo") unitPriceTo: Double?): Observable<BaseResponse<String>>

    /**
     * Uses the same path as postOrder but takes a body built by the caller. The content type and
     * field layout therefore come from the RequestBody, and the reply decodes into SubmitFdInfo
     * instead of a string.
     */
    @POST("api/Order/PostOrderBase")
    fun postOrderV2(@Body param: RequestBody): Observable<BaseResponse<SubmitFdInfo>>

    /**
     * The body is opaque to this interface, and the payload is discarded as Any, so only the
     * BaseResponse wrapper gives the caller anything to read.
     */
    @POST("api/Order/PostOrderRquirements")
    fun postOrderRquirements(@Body param: RequestBody): Observable<BaseResponse<Any>>

    /**
     * Has the same shape as postOrderRquirements. Nothing here enforces an order between the two
     * uploads; callers decide it.
     */
    @POST("api/Order/PostOrderPolicies")
    fun postOrderPolicies(@Body param: RequestBody): Observable<BaseResponse<Any>>


    /**
     * Returns the same PostOrderInfo model as the list rows, keyed by an id like the one the
     * fragment takes from a tapped row. getOrderDetailsPhoto also decodes into PostOrderInfo but
     * is keyed by orderNumber.
     */
    @GET("api/Order/GetOrderDetail")
    fun getOrderDetails(@Query("id") id: String): Observable<BaseResponse<PostOrderInfo>>

    /**
     * 功能：获取订单详情图片
     * */
    @GET("api/OrderPay/GetOrderOrdersPhotoInfo")
    fun getOrderDetailsPhoto(@Query("orderNumber") id: String): Observable<BaseResponse<PostOrderInfo>>

    /**
     * Keyed by id like getOrderDetails, but decodes into the separate PostOrderPreviewInfo model.
     */
    @GET("api/Order/GetFdOrderXqInfo")
    fun getPostOrderPreview(@Query("id") id: String): Observable<BaseResponse<PostOrderPreviewInfo>>

    /**
     * The bind parameters travel in a body built by the caller, and the reply decodes into
     * AxAutoBindInfo.
     */
    @POST("api/MiKangYun/AxbMoblieAutoBind")
    fun axAutoBind(@Body param: RequestBody): Observable<BaseResponse<AxAutoBindInfo>>

    /**
     * orderOn, orderOff, orderDelete and orderSubmit share one shape: a single form field id and
     * an Any payload. They differ only in path.
     */
    @FormUrlEncoded
    @POST("api/Order/OrderOn")
    fun orderOn(@Field("id") id: String): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("api/Order/OrderOff")
    fun orderOff(@Field("id") id: String): Observable<BaseResponse<Any>>

    /**
     * status is sent as text, not as the Int that getOrder uses. A null reason is dropped from the
     * form instead of being sent blank.
     */
    @FormUrlEncoded
    @POST("api/Order/OrderAudit")
    fun orderAudit(@Field("id") id: String,
                   @Field("status") status: String,
                   @Field("reason") reason: String?): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("api/Order/OrderDelete")
    fun orderDelete(@Field("id") id: String): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("api/Order/OrderSubmit")
    fun orderSubmit(@Field("id") id: String): Observable<BaseResponse<Any>>

    /**
     * A null remark is omitted from the form, so in that case the server receives only id.
     */
    @FormUrlEncoded
    @POST("api/Order/PostOrderRemark")
    fun postOrderRemark(@Field("id") id: String, @Field("remark") remark: String?): Observable<BaseResponse<Any>>

    /**
     * Unlike the other paged calls, pageIndex and pageSize are Strings here, so callers must
     * format the numbers themselves, for example "1" and "20". Rows arrive as JdHumanResourceInfo
     * inside a BaseListResponse.
     */
    @GET("api/Order/GetFdXqJdList")
    fun getFdxqList(@Query("id") WpId: String
                    ,@Query("pageIndex") index: String
                    ,@Query("pageSize") size: String)
            : Observable<BaseResponse<BaseListResponse<JdHumanResourceInfo>>>

    /**
     * 功能：获取订单详情报名记录
     * */
    @GET("api/Supplier/GetEnrollRecordByOrderId")
    fun getEnrollRecordList(@Query("orderId") orderId: String,
                            @Query("pageIndex") pageIndex: Int,
                            @Query("pageSize") pageSize: Int):
            Observable<BaseResponse<BaseListResponse<OrderDetailsRecordInfo>>>

    /**
     * 功能：后台确认报名
     * */
    @POST("api/Order/OrderEnroll")
    fun confirmSignUp(@Body param: RequestBody): Observable<BaseResponse<Any>>


    /*
    * 余料管理接口
    * */

    //获取余料相关数量
    @GET("api/IdleUser/GetIdleUserPlacementInfo")
    fun getIdleUserPlacementInfo(): Observable<BaseResponse<ListCollectionNumInfo>>

    //新增余料
    @FormUrlEncoded
    @POST("api/IdleUser/AddIdleUser")
    fun addIdleUser(@Field("id") id: String,
                    @Field("userName") userName: String?,
                    @Field("idCard") idCard: String?,
                    @Field("nation") nation: String?,
                    @Field("mobile") mobile: String?): Observable<BaseResponse<Any>>

    //获取余料详情
    @GET("api/IdleUser/GetIdleUserDetail")
    fun getIdleUserDetails(@Query("id") id: String): Observable<BaseResponse<ListCollectionInfo>>

    //获取余料详情（人员安置）
    @GET("api/IdleUser/GetIdleUserDetail")
    fun getIdUserDetails(@Query("id") id: String): Observable<BaseResponse<StaffingDetailsInfo>>


    //修改余料
    @FormUrlEncoded
    @POST("api/IdleUser/UpdateIdleUser")
    fun updateIdleUser(@Field("id") id: String,
                       @Field("userName") userName: String?,
                       @Field("idCard") idCard: String?,
                       @Field("nation") nation: String?,
                       @Field("mobile") mobile: String?): Observable<BaseResponse<Any>>

    //余料分页
    @GET("api/IdleUser/GetIdleUserList")
    fun getIdleUserList(@Query("keyword") keyword: String?,
                        @Query("statusFlag") statusFlag: String?,
                        @Query("index") index: Int,
                        @Query("size") size: Int): Observable<BaseResponse<BaseListResponse<ListCollectionInfo>>>


    //批量删除余料
    @FormUrlEncoded
    @POST("api/IdleUser/DeleteIdleUser")
    fun deleteIdleUser(@Field("idList") idleUserId: MutableList<String>): Observable<BaseResponse<Any>>


    //安置人工
    @FormUrlEncoded
    @POST("api/IdleUser/PlacementIdleUser")
    fun placementIdleUser(@Field("id") id: String,
                          @Field("idList") idleUserId: List<String>,
                          @Field("plantId") enterpriseId: String,
                          @Field("orderId") orderId: String,
                          @Field("orderNo") orderNo: String,
                          @Field("orderNumber") orderNumber: String): Observable<BaseResponse<Any>>


    /**
     * 功能：app绑定人工列表
     * */
    @GET("api/Order/GetIdleOrders")
    fun getAppOrderList(@Query("keyword") keyword: String?,
                        @Query("plantId") plantId: String?,
                        @Query("pageIndex") pageIndex: Int,
                        @Query("pageSize") pageSize: Int):
            Observable<BaseResponse<BaseListResponse<BindOrderBean>>>


    /**
     * Keyed by orderNumber, the same query name that getOrderDetailsPhoto uses, and decodes into
     * TransactionDetailsInfo.
     */
    @GET("api/OrderPay/GetApplyOrderHzDetail")
    fun getApplyOrderHzDetails(@Query("orderNumber") orderNumber: String): Observable<BaseResponse<TransactionDetailsInfo>>


//-----------------------------------------供应商接口--------------------------------------------//

    /**
     * 功能：企业列表
     * */
    @GET("api/Wage/GetAllEnterprises")
    fun getAllEnterprises(): Observable<BaseResponse<BaseListResponse<ChooseEnterpriseInfo>>>


    /**
     * 功能：获取供应商信息
     * */
    @GET("api/Supplier/GetSupplierInfoByEnterpriseUserIdAndUserId")
    fun getSupplierInfo(@Query("EnterpriseUserId") servicesId: String?,
                        @Query("UserId") userId: String): Observable<BaseResponse<SupplierInfo>>

    /**
     * 功能：获取供应商家信息
     * */
    @GET("api/Supplier/GetSupplierInfoByEnterpriseUserId")
    fun getSupplierInfoCompany(@Query("enterpriseUserId") servicesId: String): Observable<BaseResponse<SupplierInfo>>

    /**
     * 功能：查询所有供应商
     * */
    @GET("api/Supplier/GetSupplierListByEnterpriseUserId")
    fun getSupplierListById(@Query("EnterpriseUserId") id: String?): Observable<BaseResponse<BaseListResponse<SupplierInfo>>>


    /**
     * 功能：申请合作
     * */
    @FormUrlEncoded
    @POST("api/Supplier/ApplyCooperate")
    fun applyCooperate(@Field("EnterpriseUserId") enterpriseUserId: String,
                       @Field("EnterpriseName") enterpriseName: String): Observable<BaseResponse<Any>>


    /**
     * 功能：职位详情是否浏览判断
     * */
    @GET("api/Order/OfferBrowseCheck")
    fun offerBrowseCheck(@Query("id") id: String,
                         @Query("typesof") typesof: String)
            : Observable<BaseResponse<Boolean>>
}
