/*
 * Holds the service center profile that getInfo loads, using the same field names that
 * createStation sends, plus createTime, mobileUrl and status; latitude and longitude are Doubles
 * and every other field is a String.
 */
package com.gb.meltetia.modules.oneKeyRecruitment.servicecenter

data class ServiceCenterInfo(
        val companyAddress: String,
        val provinceName: String,
        val cityName: String,
        val districtName: String,
        val companyAddressCode: String,
        val companyIntroduce: String,
        val companyLogo: String,
        val companyName: String,
        val companyShowIamge: String,
        val companyShowVideo: String,
        val contactPhone: String,
        val createTime: String,
        val id: String,
        val latitude: Double,
        val longitude: Double,
        val mobileUrl: String,
        val serverProjectSelect: String,
        val serverWorkTime: String,
        val serviceWx: String,
        val status: String
)
