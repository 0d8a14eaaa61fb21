/*
 * Immutable profile record holding address, contact, region, map-position, image and role fields.
 * Every field is a non-null String except latitude and longitude, which are Doubles. Being a data
 * class, it gets value-based equals, hashCode, toString and copy over all of these fields.
 */
package com.gb.meltetia.activity.mine.basicInfo

/**
 * The region data is kept as code and name pairs: city, district, province and area.
 */
data class BasicInformation(  val address: String,
                              val backgroundImage: String,
                              val cityCode: String,
                              val cityName: String,
                              val contact: String,
                              val contactMobile: String,
                              val districtCode: String,
                              val districtName: String,
                              val email: String,
                              val latitude: Double,
                              val logo: String,
                              val longitude: Double,
                              val provinceCode: String,
                              val provinceName: String,
                              val remark: String,
                              val roleType: String,
                              val Type: String,
                              val UserNo: String,

                              val headImg: String,
                              val userName: String,
                              val areaCode: String,
                              val areaName: String,

                              val telephone: String)
