/*
 * Plain holder for an access token, its lifetime, refresh token, scope and session values.
 */
package com.gb.meltetia.modules.peopleinput

data class BaiduAccessToken(
    val access_token: String,
    val expires_in: Int,
    val refresh_token: String,
    val scope: String,
    val session_key: String,
    val session_secret: String
)
