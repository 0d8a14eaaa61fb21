/*
 * Holds one post order record as read from JSON by Gson, with nested policy and requirement rows,
 * contact entries and an optional description object. The class body adds an assurance-gated
 * perform amount and a mutable search flag that sits outside the data-class constructor.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement

import com.google.gson.annotations.SerializedName
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.TableItemInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v3.PostOrderDescInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.ContactInfo

/**
 * Gson fills the fields directly rather than through this constructor, so a non-null String can
 * still hold null at runtime if the JSON omits its key.
 */
data class PostOrderInfo(
    val id: String,
    val orderNo: String,
    val serverUserName: String,
    val workAddress: String,
    val companyAddress: String,
    val jobTags: String?,
    val status: Int,
    val statusDesc: String,
    val title: String,
    val plantId: String,
    val plantName: String,
    val fdUserNo: String,
    val channelType: String,
    val channelTypeDesc: String,
    val stationedName: String,
    val dispatchType: String,
    val unitPriceFrom: Double,
    val unitPriceTo: Double,
    val recruitQuantity: Int,
    val dataType: Int?,
    val provinceName: String,
    val provinceCode: String,
    val cityName: String,
    val cityCode: String,
    val districtName: String,
    val districtCode: String,
    val provinceWorkCode: String,
    val cityWorkCode: String,
    val districtWorkCode: String,
    val provinceWorkName: String,
    val cityWorkName: String,
    val districtWorkName: String,
    val companyProvinceName: String,
    val companyCitName: String,
    val companyDistrictName: String,
    val address: String,
    val deadLine: String,
    val addDate: String,
    val serverUserId: String,
    val serverMobile: String,
    val userId: String,
    val remark: String,
    val enrollCount: Int,
    val auditRemark: String,
    val visibleType: Int,
    val workIsDisplay: Int,
    val visibleTypeDesc: String,
    val cooperation: Int,
    val cooperationDesc: String,
    val serverUserLogo: String,
    val orderPolicies: List<TableItemInfo>?,
    val requirements: List<TableItemInfo>?,
    val stationedes :List<ContactInfo>?,
    val enterpriseVisibleType: String,
    val jobTypeName: String?,
    val jobTypeCode: String?,
    val unitType: String?,
    val minOrderNum: Int,
    val latestDeliveryTime: String?,
    val latestDeliveryRate: String?,
    val acceptableNum: Int,
    val performAmount: String?,
    val deliveryStandard: String?,
    val companyIntroduce: String?,
    val serverUserRole: String,
    val userType: Int,
    val auditDate: String,
    val userStatus: Int,
    val fdRole: String,
    val fdName: String?,
    val childRoleName: String,
    val peopleType: String?,
    val fdOrdersXq: PostOrderDescInfo?,
    @SerializedName("isAssure") val assure: Int,
){
    // Returns the raw flag read from the JSON key "isAssure". Only the value 1 counts as assured
    // in isAssurePerformAmount.
    fun isAssure(): Int = assure


    // The perform amount only counts when isAssure is 1, otherwise "0.0"
    val isAssurePerformAmount: String? @JvmName("getIsAssurePerformAmount") get() {
        // Computed on each read. For example, assure 1 with performAmount "120.5" gives "120.5",
        // assure 1 with a null performAmount gives null, and assure 0 or 2 gives "0.0". JvmName
        // keeps the Java getter as getIsAssurePerformAmount.
        return if (assure == 1) performAmount else "0.0"
    }
    // It is declared outside the constructor, so equals, hashCode, toString and copy ignore it,
    // and copy() leaves it false.
    var isSearch = false
}
