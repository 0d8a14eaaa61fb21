/*
 * Implements the order info presenter on top of RetrofitManagerV2. Each request builds
 * PostOrderManagerServices and applies RxSchedulers.compose(). It then subscribes with a
 * BaseObserver bound to this presenter and its view, which overrides only onSuccess, so all other
 * outcomes are left to BaseObserver. The view is called through ?., so a null View skips the
 * callback.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder

import android.content.Context

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderManagerServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class AddOrderInfoPresenter(
    view: AddOrderInfoContact.View,
    context: Context
) : BasePresenterImpl<AddOrderInfoContact.View>(view, context), AddOrderInfoContact.Presenter {
    /**
     * Hands the PostOrderInfo for the given id to getOrderDetailsSuccess, and the view never hears
     * about a failed request from this method.
     */
    override fun getOrderDetails(id: String) {
        RetrofitManagerV2.getInstance()
            .buildServices(PostOrderManagerServices::class.java)
            .getOrderDetails(id)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<PostOrderInfo>(this, View) {
                override fun onSuccess(data: PostOrderInfo) {
                    View?.getOrderDetailsSuccess(data)
                }
            })
    }

    /**
     * Hands the loaded OrderInfoConfig to getConfigSuccess.
     */
    override fun getConfig() {
        RetrofitManagerV2.getInstance()
            .buildServices(PostOrderManagerServices::class.java)
            .getOrderConfig()
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<OrderInfoConfig>(this, View) {
                override fun onSuccess(data: OrderInfoConfig) {
                    View?.getConfigSuccess(data)
                }
            })
    }

    override fun submitInfo(
        id: String?,
        isDraft: Boolean,
        title: String?,
        plantId: String?,
        channelType: String?,
        recruitQuantity: Int?,
        provinceCode: String?,
        cityCode: String?,
        districtCode: String?,
        address: String?,
        deadLine: String?,
        dispatchType: String?,
        visibleType: String?,
        unitPriceFrom: Double?,
        unitPriceTo: Double?,
    ) {

    }
}
