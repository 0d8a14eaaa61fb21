/*
 * Holds the detail fields of a post order preview as an immutable value; its only logic is the
 * derived isAssurePerformAmount, which passes performAmount through when isAssure equals 1 and
 * otherwise reports "0.0".
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v2.postOrderPreview

/**
 * Generated equals, hashCode, copy and toString cover only these constructor parameters, so the
 * body property below never affects equality.
 */
data class PostOrderPreviewInfo(
    val acceptableNum: Int,
    val addDate: String,
    val address: String,
    val auditDate: String,
    val auditRemark: String,
    val channelType: String,
    val channelTypeDesc: String,
    val cityCode: String,
    val cityName: String,
    val cityWorkCode: String,
    val cityWorkName: String,
    val compStringAddress: String,
    val compStringCitName: String,
    val compStringDistrictName: String,
    val compStringIntroduce: String,
    val compStringProvinceName: String,
    val cooperation: Int,
    val cooperationDesc: String,
    val dataType: String,
    val deadLine: String,
    val deliveryStandard: String,
    val dispatchType: String,
    val districtCode: String,
    val districtName: String,
    val districtWorkCode: String,
    val districtWorkName: String,
    val enrollCount: Int,
    val id: String,
    val isAssure: Int,
    val jobTags: String,
    val jobTypeCode: String,
    val jobTypeName: String,
    val jsRemark: String,
    val latestDeliveryRate: String,
    val latestDeliveryTime: String,
    val minOrderNum: Int,
    val offTime: String,
    val orderBmPeopleNum: Int,
    val orderJdPeopleNum: Int,
    val orderJfPeopleNum: Int,
    val orderNo: String,
    val orderNum: Int,
    val orderPolicies: String,
    val payAmount: Double,
    val payStatus: Int,
    val payTypeDesc: String,
    val performAmount: String,
    val plantId: String,
    val plantName: String,
    val provinceCode: String,
    val provinceName: String,
    val provinceWorkCode: String,
    val provinceWorkName: String,
    val recruitQuantity: Int,
    val remark: String,
    val requirements: String,
    val serverMobile: String,
    val serverUserId: String,
    val serverUserLogo: String,
    val serverUserName: String,
    val settlementTime: String,
    val stationedName: String,
    val stationedes: String,
    val status: Int,
    val statusDesc: String,
    val title: String,
    val unitPriceFrom: Double,
    val unitPriceTo: Double,
    val unitType: String,
    val userId: String,
    val visibleType: Int,
    val visibleTypeDesc: String,
    val workAddress: String,

    val peopleType: String,
    val workIsDisplay: String,
) {
    // Recomputed on each read from isAssure and performAmount, so it stays consistent with them
    // and holds no state of its own.
    val isAssurePerformAmount: String
        // Without this, Kotlin names the getter of an "is"-prefixed property
        // isAssurePerformAmount; this forces Java callers to see getIsAssurePerformAmount instead.
        @JvmName("getIsAssurePerformAmount")
        get() {
            // Only the exact value 1 counts: isAssure 1 with performAmount "12.5" yields "12.5",
            // while 0, 2 or any other value yields "0.0".
            if (isAssure == 1) {
                return performAmount
            } else {
                // Returned as text so both branches share the String type of performAmount.
                return "0.0"
            }
        }
}
