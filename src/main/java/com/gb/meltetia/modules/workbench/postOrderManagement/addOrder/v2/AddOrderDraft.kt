/*
 * Holds one work-order draft as a Kotlin data class: appointment and work locations, pricing,
 * quantities, deadline, visibility and delivery terms, with the description as a list of
 * TableItemInfo rows. Most properties are read-only, but the delivery-related fields, isAssure and
 * status are var and can change after construction. isNull decides whether the draft's core fields
 * were ever filled in.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v2

import android.text.TextUtils
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.TableItemInfo

/**
 * The generated equals, hashCode and copy cover every constructor property, and copy is shallow,
 * so a copied draft shares the same desc list.
 */
data class AddOrderDraft(
    /** 工单草稿主键 Id **/
    val mId: String?,
    /** 工作地点 **/
    val workAddress: String?,
    /** 职位标签 **/
    val jobTags: String?,
    /** 职位名称 **/
    val title: String?,
    /** 工厂 Id **/
    val plantId: String?,
    /** 工厂名称 **/
    val plantName: String?,
    /** 派单类型 **/
    val dispatchType: String?,
    /** 最小单价 **/
    val unitPriceFrom: Double,
    /** 招聘件数 **/
    val recruitQuantity: Int,
    /** 预约省名称 **/
    val provinceName: String?,
    /** 预约省略码 **/
    val provinceCode: String?,
    /** 预约市名称 **/
    val cityName: String?,
    /** 预约市略码 **/
    val cityCode: String?,
    /** 预约区名称 **/
    val districtName: String?,
    /** 预约区略码 **/
    val districtCode: String?,
    /** 详细地址 **/
    val address: String?,
    /** 工作省名称 **/
    val provinceWorkName: String?,
    /** 工作省略码 **/
    val provinceWorkCode: String?,
    /** 工作市名称 **/
    val cityWorkName: String?,
    /** 工作市略码 **/
    val cityWorkCode: String?,
    /** 工作区略码 **/
    val districtWorkCode: String?,
    /** 工作区名称 **/
    val districtWorkName: String?,
    /** 工单描述 **/
    val desc: MutableList<TableItemInfo>?,
    /** 下单截止时间 **/
    val deadLine: String?,
    val model: Int,
    /** 可见范围 **/
    val visibleType: String,
    /** 企业可见类型 **/
    val enterpriseVisibleType: String,

    /** 职位名称 **/
    val jobTName: String?,
    /** 职位类型 **/
    val jobType: String?,
    /** 派工类型 **/
    var unitType: String?,
    /** 接单员定位 **/
    var workIsDisplay: String?,
    /** 最小接单件数 **/
    var minOrderNum: String?,
    /** 最晚交付时间 **/
    var latestDeliveryTime: String?,
    /** 最晚交付比例 **/
    var latestDeliveryRate: String?,
    /** 业绩金额 **/
    var performAmount: String?,
    /** 交付标准Key **/
    var deliveryStandard: String?,

    /** 是否保证金接单 **/
    var isAssure: Int,
    /** 状态 **/
    var status: Int
) {
    /**
     * Returns true only when all eleven checked fields are empty or zero. Fields such as plantId,
     * the appointment address, desc, visibility and the var delivery fields are ignored, so a
     * draft holding only those still counts as empty.
     */
    fun isNull(): Boolean {
        // TextUtils.isEmpty treats both null and "" as empty. The price check is an exact
        // comparison, so a unitPriceFrom of 0.01 already makes the draft non-empty.
        return TextUtils.isEmpty(workAddress)
                && TextUtils.isEmpty(jobTags)
                && TextUtils.isEmpty(title)
                && unitPriceFrom == 0.00
                && recruitQuantity == 0
                && TextUtils.isEmpty(provinceWorkName)
                && TextUtils.isEmpty(cityWorkName)
                && TextUtils.isEmpty(districtWorkName)
                && TextUtils.isEmpty(jobTName)
                && TextUtils.isEmpty(jobType)
                && TextUtils.isEmpty(deadLine)
    }
}
