/*
 * Holds the values of a post order being filled in, all nullable and mutable so a half-finished
 * form can be kept and restored, and isAllEmpty reports whether the user entered anything that
 * counts. Text fields stay as strings, while region, factory and description are kept as their own
 * objects.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement

import android.text.TextUtils
import com.gb.meltetia.modules.workbench.factoryManagement.FactoryInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v3.PostOrderDescInfo
import com.gb.meltetia.widget.addressChoose.City
import com.gb.meltetia.widget.addressChoose.Province

class DraftPostOrderInfo {
    /**
     * 岗位名称
     */
    var title: String? = null

    /**
     * 工种/岗位
     */
    var jobType: String? = null

    /**
     * 人数
     */
    var peopleNum: String? = null

    /**
     * 单位
     */
    var unit: String? = null

    /**
     * 单价
     */
    var unitPrice: String? = null

    /**
     * 成交时间
     */
    var dealTime: String? = null

    var workType: String? = null
    var isYdb: String? = null

    var model: Int? = null
    var province: Province? = null
    var city: City? = null

    var factoryInfo: FactoryInfo? = null

    var postOrderDescInfo: PostOrderDescInfo? = null


    /**
     * 什么也没填
     */
    fun isAllEmpty(): Boolean {
        // Only title, peopleNum, unitPrice, dealTime, province, city, factoryInfo and
        // postOrderDescInfo are checked, and TextUtils treats null and "" alike; a draft with only
        // jobType, unit, workType, isYdb or model set still counts as empty.
        return TextUtils.isEmpty(title)
                && TextUtils.isEmpty(peopleNum)
                && TextUtils.isEmpty(unitPrice)
                && TextUtils.isEmpty(dealTime)
                && province == null
                && factoryInfo == null
                && city == null
                && postOrderDescInfo == null

    }
}
