/*
 * Holds the in-progress fields of a labour listing being published, all nullable or defaulted so
 * an untouched draft starts without values, and isNull reports whether the draft still counts as
 * blank.
 */
package com.gb.meltetia.modules.main.humanResources

import android.text.TextUtils

//临时保存 劳务找人 发布内容
class HumanResourceDraft {

    var title: String? = null
    var ageStart: Int? = null
    var ageEnd: Int? = null
    var peopleProvinceName: String? = null
    var peopleProvinceCode: String? = null
    var peopleCityName: String? = null
    var peopleCityCode: String? = null
    var provinceName: String? = null
    var provinceCode: String? = null
    var cityName: String? = null
    var cityCode: String? = null
    var areaName: String? = null
    var areaCode: String? = null
    var jobTypeName: String? = null
    var jobTypeCode: String? = null
    var remark: String? = null
    var isLimitRegion = false
    var isLimitJobType = false
    var humanNumber: Int? = null

    var endTimeText: String? = null
    var districtName: String? = null
    var districtCode: String? = null

    /**
     * True only when title, endTimeText, remark, the people province and city fields,
     * provinceCode, provinceName and both job type fields are empty, ageStart, ageEnd and
     * humanNumber are null, and both isLimitRegion and isLimitJobType are true; cityName,
     * cityCode, the area fields and the district fields are never read.
     */
    fun isNull(): Boolean {
        return TextUtils.isEmpty(title) &&
                ageStart == null &&
                ageEnd == null &&
                TextUtils.isEmpty(endTimeText) &&
                TextUtils.isEmpty(peopleProvinceName) &&
                TextUtils.isEmpty(peopleProvinceCode) &&
                TextUtils.isEmpty(peopleCityName) &&
                TextUtils.isEmpty(peopleCityCode) &&
                TextUtils.isEmpty(provinceCode) &&
                TextUtils.isEmpty(provinceName) &&
                TextUtils.isEmpty(jobTypeName) &&
                TextUtils.isEmpty(jobTypeCode) &&
                TextUtils.isEmpty(remark) &&
                humanNumber == null &&
                isLimitRegion &&
                isLimitJobType &&
                TextUtils.isEmpty(remark)
    }

}
