/*
 * Sends the add-order screen's network requests and passes results back to it. Each method builds
 * a client from RetrofitManagerV2, applies RxSchedulers.compose() and subscribes with a
 * BaseObserver that is given this presenter and its View. Results reach the screen only through
 * View callbacks made with a safe call, so nothing is delivered while View is null. The two submit
 * methods copy form fields into a ParamsManager, turn it into an OkHttp RequestBody and post it to
 * the same postOrderV2 endpoint. The presenter keeps no state of its own between calls.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v2

import android.content.Context
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.main.humanResources.HumanResourceServices
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderManagerServices
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.OrderInfoConfig
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.TableItemInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v3.PostOrderDescInfo
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers
import com.gb.meltetia.util.ParamsManager
import com.gb.meltetia.widget.pop.PriceGrPopup
import okhttp3.RequestBody

/**
 * Implements AddOrderInfoContactV2.Presenter. View is not declared here, so it is inherited; every
 * callback reads it when its response arrives, not when its request starts.
 */
class AddOrderInfoPresenterV2(view: AddOrderInfoContactV2.View, context: Context) : BasePresenterImpl<AddOrderInfoContactV2.View?>(view, context), AddOrderInfoContactV2.Presenter {

    /**
     * Hands the fetched PostOrderInfo to getOrderDetailsSuccess without changing it.
     */
    override fun getOrderDetails(id: String) {
        RetrofitManagerV2.getInstance()
                .buildServices(PostOrderManagerServices::class.java)
                .getOrderDetails(id)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<PostOrderInfo>(this@AddOrderInfoPresenterV2, View) {
                    override fun onSuccess(data: PostOrderInfo) {
                        this@AddOrderInfoPresenterV2.View?.getOrderDetailsSuccess(data)
                    }
                })
    }

    /**
     * Builds the full order payload. Every argument goes under a key of the same name, except
     * list, which goes under requirements; orderPolicies is added as a fixed extra key. Nullable
     * arguments are passed straight through, so how a null appears in the body depends on
     * ParamsManager.
     */
    override fun submitInfo(id: String?, isDraft: Boolean, jobTags: String?, title: String?,
                            plantId: String?, channelType: String?, recruitQuantity: Int?,
                            provinceCode: String?, cityCode: String?, districtCode: String?,
                            address: String?, provinceWorkCode: String?, cityWorkCode: String?,
                            districtWorkCode: String?, workAddress: String?, deadLine: String?,
                            dispatchType: String?, visibleType: String?, unitPriceFrom: Double?,
                            list: List<TableItemInfo>, dataType: Int, unitPriceTo: Double?,
                            unitType: String?, workIsDisplay: String?, minOrderNum: String?,
                            latestDeliveryTime: String?, performAmount: String?,
                            deliveryStandard: String?, jobTypeCode: String?, jobTypeName: String?,
                            latestDeliveryRate: String?, isAssure: Int) {
        val requestBody = ParamsManager()
        requestBody.addParams("id", id)
        requestBody.addParams("isDraft", isDraft)
        requestBody.addParams("jobTags", jobTags)
        requestBody.addParams("title", title)
        requestBody.addParams("plantId", plantId)
        requestBody.addParams("channelType", channelType)
        requestBody.addParams("recruitQuantity", recruitQuantity)
        requestBody.addParams("provinceCode", provinceCode)
        requestBody.addParams("cityCode", cityCode)
        requestBody.addParams("isAssure", isAssure)
        requestBody.addParams("districtCode", districtCode)
        requestBody.addParams("address", address)
        requestBody.addParams("provinceWorkCode", provinceWorkCode)
        requestBody.addParams("cityWorkCode", cityWorkCode)
        requestBody.addParams("districtWorkCode", districtWorkCode)
        requestBody.addParams("workAddress", workAddress)
        requestBody.addParams("deadLine", deadLine)
        requestBody.addParams("dispatchType", dispatchType)
        requestBody.addParams("visibleType", visibleType)
        requestBody.addParams("unitPriceFrom", unitPriceFrom)
        // The TableItemInfo rows are handed over as one list value rather than spread into
        // separate keys.
        requestBody.addParams("requirements", list)
        requestBody.addParams("dataType", dataType)
        // orderPolicies is always sent as an empty string; no argument of this method can change
        // it.
        requestBody.addParams("orderPolicies", "")
        requestBody.addParams("unitPriceTo", unitPriceTo)
        requestBody.addParams("unitType", unitType)
        requestBody.addParams("workIsDisplay", workIsDisplay)
        requestBody.addParams("minOrderNum", minOrderNum)
        requestBody.addParams("latestDeliveryTime", latestDeliveryTime)
        requestBody.addParams("latestDeliveryRate", latestDeliveryRate)
        requestBody.addParams("performAmount", performAmount)
        requestBody.addParams("deliveryStandard", deliveryStandard)
        requestBody.addParams("jobTypeCode", jobTypeCode)
        requestBody.addParams("jobTypeName", jobTypeName)
        val services = RetrofitManagerV2.getInstance()
                .buildServices(PostOrderManagerServices::class.java)
        // The body is built once here from everything added above, and postOrderV2 posts it as
        // built.
        val body: RequestBody = requestBody.convert2RequestBody()
        services.postOrderV2(body)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<SubmitFdInfo>(this@AddOrderInfoPresenterV2, View) {
                    // A null SubmitFdInfo reaches onSuccess but triggers no view callback, so the
                    // screen gets no success signal for an empty response.
                    override fun onSuccess(data: SubmitFdInfo?) {
                        if (data != null) {
                            this@AddOrderInfoPresenterV2.View?.submitInfoSuccess(data)
                        }
                    }
                })
    }

    /**
     * A second submit path that is not part of the Presenter contract, so callers need the
     * concrete AddOrderInfoPresenterV2 type. It posts to the same postOrderV2 endpoint as
     * submitInfo but with fewer keys. It leaves out jobTags, channelType, provinceCode, cityCode,
     * districtCode, address, visibleType, unitPriceTo, workIsDisplay and the delivery, perform and
     * job-type fields. It adds peopleType, fdOrdersXq and a non-null dispatchType.
     */
    fun submitInfoV2(id: String?, isDraft: Boolean, title: String?, plantId: String?, recruitQuantity: Int?,
                     provinceWorkCode: String?, cityWorkCode: String?, districtWorkCode: String?,
                     workAddress: String?, deadLine: String?, unitPriceFrom: Double?,
                     list: MutableList<TableItemInfo>, dataType: Int,unitType: String?,
                     isAssure: Int,peopleType:String?,postOrderDescInfo:PostOrderDescInfo,dispatchType:String
    ) {
        val requestBody = ParamsManager()
        requestBody.addParams("id", id)
        requestBody.addParams("isDraft", isDraft)
        requestBody.addParams("title", title)
        requestBody.addParams("plantId", plantId)
        requestBody.addParams("recruitQuantity", recruitQuantity)
        requestBody.addParams("isAssure", isAssure)
        requestBody.addParams("provinceWorkCode", provinceWorkCode)
        requestBody.addParams("cityWorkCode", cityWorkCode)
        requestBody.addParams("districtWorkCode", districtWorkCode)
        requestBody.addParams("workAddress", workAddress)
        requestBody.addParams("deadLine", deadLine)
        requestBody.addParams("unitPriceFrom", unitPriceFrom)
        requestBody.addParams("requirements", list)
        requestBody.addParams("dataType", dataType)
        requestBody.addParams("orderPolicies", "")
        requestBody.addParams("unitType", unitType)
        requestBody.addParams("peopleType", peopleType)
        // The whole PostOrderDescInfo object goes under the single key fdOrdersXq instead of being
        // split into its fields.
        requestBody.addParams("fdOrdersXq", postOrderDescInfo)
        requestBody.addParams("dispatchType", dispatchType)
        val services = RetrofitManagerV2.getInstance()
            .buildServices(PostOrderManagerServices::class.java)
        val body: RequestBody = requestBody.convert2RequestBody()
        services.postOrderV2(body)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<SubmitFdInfo>(this@AddOrderInfoPresenterV2, View) {
                override fun onSuccess(data: SubmitFdInfo?) {
                    if (data != null) {
                        this@AddOrderInfoPresenterV2.View?.submitInfoSuccess(data)
                    }
                }
            })
    }

    /**
     * Takes no arguments and sends the OrderInfoConfig to getConfigSuccess. Nothing here orders
     * this request against getOrderDetails, so the two responses can arrive in either order.
     */
    override fun getConfig() {
        RetrofitManagerV2.getInstance()
                .buildServices(PostOrderManagerServices::class.java)
                .getOrderConfig()
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<OrderInfoConfig>(this@AddOrderInfoPresenterV2, View) {
                    override fun onSuccess(data: OrderInfoConfig) {
                        this@AddOrderInfoPresenterV2.View?.getConfigSuccess(data)
                    }
                })
    }

    override fun orderDelete(id: String) {
        RetrofitManagerV2.getInstance()
                .buildServices(PostOrderManagerServices::class.java)
                .orderDelete(id)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any?>(this@AddOrderInfoPresenterV2, View) {
                    // The delete response data is ignored; any response that reaches onSuccess,
                    // whatever it holds, triggers orderDeleteSuccess.
                    override fun onSuccess(data: Any?) {
                        this@AddOrderInfoPresenterV2.View?.orderDeleteSuccess()
                    }
                })
    }

    /**
     * Price marks come from HumanResourceServices, not from PostOrderManagerServices like the
     * other calls here.
     */
    override fun getPriceMark() {
        RetrofitManagerV2.getInstance()
                .buildServices(HumanResourceServices::class.java)
                .getPriceMark()
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<List<PriceGrPopup.PriceGrItemInfo>>(this@AddOrderInfoPresenterV2, View) {
                    override fun onSuccess(t: List<PriceGrPopup.PriceGrItemInfo>?) {
                        // The list is asserted non-null with !!, so a null payload throws here
                        // instead of reaching the view. A non-null list is copied into a new
                        // MutableList for the callback.
                        this@AddOrderInfoPresenterV2.View?.getPriceMarkSuccess(t!!.toMutableList())
                    }

                })
    }
}
