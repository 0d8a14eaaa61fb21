/*
 * Holds one agent's profile, contact details, location and review status, given both as a code and
 * as display text.
 */
package com.gb.meltetia.activity.mine.myProxy

data class MyProxyInfo(
    val provinceName: String,
    val areaName: String,
    val cityName: String,
    val address: String,
    val email: String,
    val headImg: String,
    val realName: String,
    val sex: String,
    val telephone: String,
    val userNo: String,
    val userStatus: Int,
    val userStatusText: String,
)
