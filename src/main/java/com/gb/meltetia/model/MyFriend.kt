/*
 * Gson model for one friend entry, mapping JSON keys such as SHOPID and workif to properties that
 * default to empty or false.
 */
package com.gb.meltetia.model

import com.google.gson.annotations.SerializedName

data class MyFriend(
        @SerializedName("Status")
        val status: Boolean = false,
        @SerializedName("LogoUrl")
        val logoUrl: String = "",
        @SerializedName("ParentShopID")
        val parentShopID: String = "",
        @SerializedName("SHOPID")
        val shopid: String = "",
        @SerializedName("workif")
        val workif: Boolean = false,
        @SerializedName("Name")
        val name: String = "")
