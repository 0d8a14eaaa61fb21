/*
 * Holds a user's profile: name, sex, contacts, position and an address split into province, city
 * and area codes and names, all nullable.
 */
package com.gb.meltetia.modules.mine.personalinfo

data class PersonalInfo(
    val address: String?,
    val areaCode: String?,
    val areaName: String?,
    val cityCode: String?,
    val cityName: String?,
    val email: String?,
    val headImage: String?,
    val mobile: String?,
    val position: String?,
    val provinceCode: String?,
    val provinceName: String?,
    val realName: String?,
    val sex: String?
)
