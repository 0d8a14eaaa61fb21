/*
 * Holds the random-value response: key, x, timestamp and expiry, each taking its default when the
 * JSON field is absent.
 */
package com.gb.meltetia.modules.common.security

import com.google.gson.annotations.SerializedName

data class SecretRandom(
    @SerializedName("expires_in")
    val expiresIn: Int = 0,
    @SerializedName("key")
    val key: String = "",
    @SerializedName("timestamp")
    val timestamp: String = "",
    @SerializedName("x")
    val x: String = ""
)
