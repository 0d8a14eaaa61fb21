package com.gb.meltetia.modules.main.humanResources.myHumanResource.postHumanResource.v3

import android.text.TextUtils
import com.gb.meltetia.widget.addressChoose.City
import com.gb.meltetia.widget.addressChoose.Province
import com.gb.meltetia.widget.listPicker.ListPickerItem

/**
 * Holds a draft of the human-resource post form. isAllEmpty decides whether anything has been
 * entered.
 */
class HrDraftInfo {

    var title: String? = null//	岗位标题
    var peopleType: ListPickerItem? = null//	岗位类型
    var peopleNum: String? = null//	人员数量
    var workMonth: String? = null//	项目周期
    var price: String? = null//	预算金额
    var unit: String? = null//	价格单位
    var area: String? = null//	工作地点
    var areaCode: String? = null//	省-地区id
    var crTime: String? = null//	预计进场时间
    /**
     * The four flags are "0"/"1" strings and default to "1", so a new draft starts with all of
     * them set to yes. Despite the is-prefix, these hold the "0"/"1" strings, not booleans.
     */
    var is3715: String = "1"//	是否购买3715（0否，1是）
    var isYdb: String = "1"//	是否购买（0否，1是）
    var isLb: String = "1"//	是否临保
    var isZb: String = "1"//	是否高温津贴
    var province: Province? = null//	省
    var city: City? = null//	市
    var ageStart: String? = null//	开始年龄范围
    var ageEnd: String? = null//	结束年龄范围
    var nation: String? = null//	民族
    var rato: String? = null//	迟到离场率
    var endTime: String? = null//	接单时间
    var remark: String? = null//	备注

    /**
     * True only when every text field is null or empty and no type, province or city is picked.
     * The flags and unit are not checked, so a draft with only those changed still counts as
     * empty.
     */
    fun isAllEmpty(): Boolean {
        return TextUtils.isEmpty(title) &&
                peopleType == null &&
                TextUtils.isEmpty(peopleNum) &&
                TextUtils.isEmpty(workMonth) &&
                TextUtils.isEmpty(price) &&
                TextUtils.isEmpty(area) &&
                TextUtils.isEmpty(areaCode) &&
                TextUtils.isEmpty(crTime) &&
                province == null &&
                city == null &&
                TextUtils.isEmpty(ageStart) &&
                TextUtils.isEmpty(ageEnd) &&
                TextUtils.isEmpty(nation) &&
                TextUtils.isEmpty(rato) &&
                TextUtils.isEmpty(endTime) &&
                TextUtils.isEmpty(remark)
    }

}
