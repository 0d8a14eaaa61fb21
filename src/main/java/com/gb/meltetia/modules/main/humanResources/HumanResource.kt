package com.gb.meltetia.modules.main.humanResources

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so this class has a no-arg constructor, which Gson uses; a key
 * missing from the JSON keeps the field's default. The var fields count in equals and hashCode, so changing one alters the object's
 * hash.
 */
data class HumanResource(
    @SerializedName("ageEnd")
    val ageEnd: Int = 0,
    @SerializedName("ageStart")
    val ageStart: Int = 0,
    @SerializedName("areaName")
    val areaName: String? = "",
    @SerializedName("areaCode")
    val areaCode: String? = "",
    val peopleProvinceName: String? = "",
    val peopleProvinceCode: String? = "",
    val peopleCityName: String? = "",
    val peopleCityCode: String? = "",
    val unitPrice: String = "",
    val unitType: String = "",
    val fdUserNo: String = "",
    val childRoleName: String = "",
    val userStatus: Int = 0,
    val crDate: String? = "",
    val crDateText: String? = "",
    val isAddSqyw: String? = "",
    val isAssure: String? = "",
    val peopleRatio: String? = "",
    val nation: String? = "",
    val isLbd: String? = "",
    val isZb: String? = "",
    val mobile: String? = "",
    val fdZyTags: String = "",
    val serverUserRole: String = "",
    val userType: Int = 0,
    val fdRole: String = "",
    val fdName: String = "",
    @SerializedName("cityName")
    val cityName: String? = "",
    @SerializedName("cityCode")
    val cityCode: String? = "",
    @SerializedName("createTimeText")
    val createTimeText: String? = "",
    @SerializedName("endTimeText")
    val endTimeText: String? = "",
    @SerializedName("enterpriseId")
    val enterpriseId: String? = "",
    @SerializedName("enterpriseName")
    val enterpriseName: String? = "",
    @SerializedName("humanNumber")
    val humanNumber: Int = 0,
    @SerializedName("id")
    val id: String? = "",
    @SerializedName("isLimitRegion")
    val isLimitRegion: Boolean = false,
    @SerializedName("provinceName")
    val provinceName: String? = "",
    @SerializedName("provinceCode")
    val provinceCode: String? = "",
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("statusDesc")
    val statusDesc: String? = "",
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("jobTypeName")
    var jobTypeName: String? = "",
    var peopleType: String? = "",
    var workMonth: String? = "",
    @SerializedName("jobTypeCode")
    var jobTypeCode: String? = "",
    @SerializedName("isLimitJobType")
    var isLimitJobType: Boolean? = false,
    @SerializedName("remark")
    var remark: String? = "",
    @SerializedName("enterpriseLogo")
    var enterpriseLogo: String? = "",
)
