/*
 * A mutable set of nullable order fields to submit, with region codes, a unit price range and two
 * lists of table rows.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder

class SubmitOrderInfo {
    var id: String? = null
    var title: String? = null//标题
    var plantId: String? = null//工厂id
    var channelType: String? = null//发布渠道
    var provinceCode: String? = null//省code
    var cityCode: String? = null//市code
    var districtCode: String? = null//区code
    var address: String? = null//详细地址
    var recruitQuantity: Int? = null//用工数量
    var unitPriceFrom: Double? = null//单价下限
    var unitPriceTo: Double? = null//单价上限
    var deadLine: String? = null//截止日期
    /**
     * Uncommented in the original, unlike its neighbours.
     */
    var dispatchType: String? = null
    var remark: String? = null//备注
    /**
     * Policies and requirements share the TableItemInfo row shape, and null means the list was
     * never set.
     */
    var orderPolicies: List<TableItemInfo>? = null
    var requirements: List<TableItemInfo>? = null
}
