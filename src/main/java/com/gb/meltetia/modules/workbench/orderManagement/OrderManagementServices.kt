/*
 * Declares the Retrofit endpoints behind order management, each returning an RxJava Observable of
 * BaseResponse wrapped around its payload. OrderManagementPresenter builds this interface through
 * RetrofitManagerV2.buildServices for the list and the single-order actions. The list, detail,
 * payment and single-order calls are GETs with query parameters, while placeOrder, reviewFdOrder
 * and reviewOrder are form-encoded POSTs. Retrofit leaves out a null @Query or @Field value, so
 * the nullable parameters are optional in the request.
 */
package com.gb.meltetia.modules.workbench.orderManagement

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BaseResponse
import com.gb.meltetia.modules.workbench.orderManagement.enterOrder.PayConfigInfo
import com.gb.meltetia.modules.workbench.orderManagement.enterOrder.PayOrderInfo

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Kotlin parameter names do not always match the keys that are sent. placeOrder's id goes out as
 * fdOrderId, and deleteOrder's orderNumber and alPayOrder's id both go out as orderNo, while
 * payOrderInfo uses orderNumber as its key. Payload types differ by call:
 * BaseListResponse<OrderManagementInfo> for the paged list, OrderManagementInfo for details,
 * String from placeOrder, PayConfigInfo and PayOrderInfo for the two payment calls (which both
 * take pageType), and Any for the rest. Apart from the Int status, type, page and pay values,
 * every field is a String, so numbers, rates and times must already be text.
 */
interface OrderManagementServices {

    /**
     * 订单管理多线程获取列表
     *
     * @param orderStatus 订单状态
     * @param orderType 订单类型
     * @param fdOrdersId 需求单编号
     */
    @GET("api/OrderPay/GetAppPayOrderList")
    fun getOrderManagementList(@Query("orderStatus") orderStatus: Int, @Query("orderType") orderType: Int, @Query("fdOrdersId") fdOrdersId: String?, @Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int): Observable<BaseResponse<BaseListResponse<OrderManagementInfo>>>

    /**
     * 订单管理多线程获取订单详情
     *
     * @param id        派单id
     * @param orderType 订单类型
     */
    @GET("api/OrderPay/GetPayOrderDetail")
    fun getOrderManagementDetails(@Query("id") id: String, @Query("orderType") orderType: Int): Observable<BaseResponse<OrderManagementInfo>>

    /**
     * 订单管理多线程取消订单
     *
     * @param id 派单的id
     */
    @GET("api/OrderPay/CanceOrder")
    fun cancelOrder(@Query("id") id: String): Observable<BaseResponse<Any>>

    /**
     * 订单管理多线程发起赔偿
     *
     * @param id 派单的id
     */
    @GET("api/OrderPay/ApplyCompensation")
    fun applyCompensation(@Query("id") id: String): Observable<BaseResponse<Any>>

    /**
     * 订单管理多线程取消赔偿申请
     *
     * @param id 派单的id
     */
    @GET("api/OrderPay/CanceApplyCompensation")
    fun cancelApplyCompensation(@Query("id") id: String): Observable<BaseResponse<Any>>

    /**
     * 订单管理多线程提交订单申请
     */
    @FormUrlEncoded
    @POST("api/Order/PostOrderApply")
    fun placeOrder(@Field("fdOrderId") id: String, @Field("cooperationNum") cooperationNum: String, @Field("latestDeliveryRate") latestDeliveryRate: String, @Field("latestDeliveryTime") latestDeliveryTime: String,
                   @Field("isAssure") isAssure: String, @Field("performAmount") performAmount: String?, @Field("peopleBl") peopleBl: String?, @Field("ageRange") ageRange: String?,
                   @Field("nation") nation: String?, @Field("remarks") remarks: String?, @Field("orderNo") orderNo: String?): Observable<BaseResponse<String>>

    /**
     * 订单管理需求单审核
     */
    @FormUrlEncoded
    @POST("api/OrderPay/CheckFdXqOrder")
    fun reviewFdOrder(@Field("flag") flag: String, @Field("orderNo") orderNo: String, @Field("cooperationNum") cooperationNum: String, @Field("enterpriseCode") enterpriseCode: String,
                      @Field("latestDeliveryRate") latestDeliveryRate: String, @Field("latestDeliveryTime") latestDeliveryTime: String,
                      @Field("isAssure") isAssure: String, @Field("performAmount") performAmount: String?, @Field("peopleBl") peopleBl: String?, @Field("ageRange") ageRange: String?,
                      @Field("nation") nation: String?, @Field("remarks") remarks: String?): Observable<BaseResponse<Any>>

    /**
     * 订单管理审核
     */
    @FormUrlEncoded
    @POST("api/humanresource/CheckResourceOrder")
    fun reviewOrder(@Field("flag") flag: String, @Field("orderNo") orderNo: String, @Field("cooperationNum") cooperationNum: String, @Field("enterpriseCode") enterpriseCode: String,
                    @Field("latestDeliveryRate") latestDeliveryRate: String, @Field("latestDeliveryTime") latestDeliveryTime: String, @Field("isAssure") isAssure: String, @Field("performAmount") performAmount: String?,
                    @Field("workMode") workMode: String?, @Field("workBc") workBc: String?, @Field("peopleBl") peopleBl: String?, @Field("ageRange") ageRange: String?,
                    @Field("nation") nation: String?, @Field("remarks") remarks: String?, @Field("unitPrice") unitPrice: String,
                    @Field("unitType") unitType: String, @Field("provinceCode") provinceCode: String, @Field("provinceName") provinceName: String,
                    @Field("cityCode") cityCode: String, @Field("cityName") cityName: String): Observable<BaseResponse<Any>>

    /**
     * 确认交付
     */
    @GET("api/OrderPay/ConfirmDelivery")
    fun confirmDelivery(@Query("id") id: String, @Query("confirmType") confirmType: String): Observable<BaseResponse<Any>>
    /**
     * 删除订单
     */
    @GET("api/OrderPay/OrderDelete")
    fun deleteOrder(@Query("orderNo") orderNumber: String): Observable<BaseResponse<Any>>
    /**
     * 获取付款信息
     */
    @GET("api/OrderPay/GetPayingInfo")
    fun payOrderInfo(@Query("orderNumber") orderNumber: String, @Query("pageType") pageType: Int): Observable<BaseResponse<PayConfigInfo>>

    /**
     * 付款
     */
    @GET("api/OrderPay/PayOrder")
    fun alPayOrder(@Query("orderNo") id: String, @Query("payType") payType: Int,@Query("pageType") pageType:Int): Observable<BaseResponse<PayOrderInfo>>
}
