/*
 * Defines the contract between an order-posting screen and the component that loads and saves its
 * data. The Presenter takes requests to submit the form, load or delete a draft, and fetch
 * configuration and price notes. The View receives each result as a callback. Nothing here holds
 * state or runs logic.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v2

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.OrderInfoConfig
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.TableItemInfo
import com.gb.meltetia.widget.pop.PriceGrPopup

/**
 * Serves only as a namespace, so implementers refer to AddOrderInfoContactV2.View and
 * AddOrderInfoContactV2.Presenter.
 */
interface AddOrderInfoContactV2 {
    /**
     * Each callback has an empty default body, so an implementing screen overrides only the
     * results it handles and the rest are ignored.
     */
    interface View : BaseView {
        /**
         *  提交信息成功
         */
        fun submitInfoSuccess(id: SubmitFdInfo) {}

        /**
         *  获取草稿详情成功
         */
        fun getOrderDetailsSuccess(data: PostOrderInfo) {}

        /**
         *  删除成功
         */
        fun orderDeleteSuccess() {}

        /**
         * 获取配置信息
         */
        fun getConfigSuccess(orderInfoConfig: OrderInfoConfig) {}

        /**
         * 获取温馨提示
         */
        fun getPriceMarkSuccess(data: MutableList<PriceGrPopup.PriceGrItemInfo>) {}


    }

    /**
     * All five methods are abstract, and each is named to match a View callback ending in Success.
     * submitInfo takes the form as positional parameters, most of them nullable, and only isDraft,
     * list, dataType and isAssure are required. Because many neighbouring parameters share the
     * type String?, arguments swapped by position still compile.
     */
    interface Presenter : BasePresenter {

        /**
         *  提交职位信息
         * @isDraft  是否是草稿
         * @jobTags 职位关键词
         * @title 招聘标题
         * @plantId
         * @channelType
         * @recruitQuantity 招聘人数
         * @provinceCode
         * @cityCode
         * @districtCode
         * @address 用工地址
         * @workAddress 面试地址
         * @deadLine 上传截止时间
         * @unitType 单位类型
         * @workIsDisplay 是否显示面试地址
         */
        fun submitInfo(
            id: String?,
            isDraft: Boolean,
            jobTags: String?,
            title: String?,
            plantId: String?,
            channelType: String?,
            recruitQuantity: Int?,
            provinceCode: String?,
            cityCode: String?,
            districtCode: String?,
            address: String?,
            provinceWorkCode: String?,
            cityWorkCode: String?,
            districtWorkCode: String?,
            workAddress: String?,
            deadLine: String?,
            dispatchType: String?,
            visibleType: String?,
            unitPriceFrom: Double?,
            list: List<TableItemInfo>,
            dataType: Int,
            unitPriceTo: Double?,
            unitType: String?,
            workIsDisplay: String?,
            minOrderNum: String?,
            latestDeliveryTime: String?,
            performAmount: String?,
            deliveryStandard: String?,
            jobTypeCode: String?,
            jobTypeName: String?,
            latestDeliveryRate: String?,
            isAssure: Int
        )

        /**
         *  获取草稿详情
         */
        fun getOrderDetails(id: String)

        /**
         *  删除
         */
        fun orderDelete(id: String)

        /**
         * 获取配置信息
         */
        fun getConfig()

        /**
         * 获取温馨提示
         */
        fun getPriceMark()
    }
}
