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

    private var title: String? = null//	岗位标题
    private var peopleType: ListPickerItem? = null//	岗位类型
    private var peopleNum: String? = null//	人员数量
    private var workMonth: String? = null//	项目周期
    private var price: String? = null//	预算金额
    private var unit: String? = null//	价格单位
    private var area: String? = null//	工作地点
    private var areaCode: String? = null//	省-地区id
    private var crTime: String? = null//	预计进场时间
    /**
     * The four flags are "0"/"1" strings and default to "1", so a new draft starts with all of
     * them set to yes.
     */
    private var is3715: String = "1"//	是否购买3715（0否，1是）
    private var isYdb: String = "1"//	是否购买（0否，1是）
    private var isLb: String = "1"//	是否临保
    private var isZb: String = "1"//	是否高温津贴
    private var province: Province? = null//	省
    private var city: City? = null//	市
    private var ageStart: String? = null//	开始年龄范围
    private var ageEnd: String? = null//	结束年龄范围
    private var nation: String? = null//	民族
    private var rato: String? = null//	迟到离场率
    private var endTime: String? = null//	接单时间
    private var remark: String? = null//	备注

    fun getTitle(): String? {
        return title
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun getPeopleType(): ListPickerItem? {
        return peopleType
    }

    fun setPeopleType(peopleType: ListPickerItem?) {
        this.peopleType = peopleType
    }

    fun getPeopleNum(): String? {
        return peopleNum
    }

    fun setPeopleNum(peopleNum: String?) {
        this.peopleNum = peopleNum
    }

    fun getWorkMonth(): String? {
        return workMonth
    }

    fun setWorkMonth(workMonth: String?) {
        this.workMonth = workMonth
    }

    fun getPrice(): String? {
        return price
    }

    fun setPrice(price: String?) {
        this.price = price
    }

    fun getUnit(): String? {
        return unit
    }

    fun setUnit(unit: String?) {
        this.unit = unit
    }

    fun getArea(): String? {
        return area
    }

    fun setArea(area: String?) {
        this.area = area
    }

    fun getAreaCode(): String? {
        return areaCode
    }

    fun setAreaCode(areaCode: String?) {
        this.areaCode = areaCode
    }

    fun getCrTime(): String? {
        return crTime
    }

    fun setCrTime(crTime: String?) {
        this.crTime = crTime
    }

    /**
     * Despite the is-prefix, these return the "0"/"1" strings, not booleans.
     */
    fun `is3715`(): String {
        return is3715
    }

    fun set3715(is3715: String) {
        this.is3715 = is3715
    }

    fun isYdb(): String {
        return isYdb
    }

    fun setYdb(isYdb: String) {
        this.isYdb = isYdb
    }

    fun getProvince(): Province? {
        return province
    }

    fun setProvince(province: Province?) {
        this.province = province
    }

    fun getCity(): City? {
        return city
    }

    fun setCity(city: City?) {
        this.city = city
    }

    fun getAgeStart(): String? {
        return ageStart
    }

    fun setAgeStart(ageStart: String?) {
        this.ageStart = ageStart
    }

    fun getAgeEnd(): String? {
        return ageEnd
    }

    fun setAgeEnd(ageEnd: String?) {
        this.ageEnd = ageEnd
    }

    fun getNation(): String? {
        return nation
    }

    fun setNation(nation: String?) {
        this.nation = nation
    }

    fun getRato(): String? {
        return rato
    }

    fun setRato(rato: String?) {
        this.rato = rato
    }

    fun `isLb`(): String {
        return isLb
    }

    fun setLb(lb: String) {
        isLb = lb
    }

    fun `isZb`(): String {
        return isZb
    }

    fun setZb(zb: String) {
        isZb = zb
    }

    fun getEndTime(): String? {
        return endTime
    }

    fun setEndTime(endTime: String?) {
        this.endTime = endTime
    }

    fun getRemark(): String? {
        return remark
    }

    fun setRemark(remark: String?) {
        this.remark = remark
    }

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
