/*
 * Holds one subscription record decoded by Gson, with each property mapped from the PascalCase
 * JSON key named in its SerializedName annotation.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.myDeman.demanDetails

import com.google.gson.annotations.SerializedName

data class DemandRecordBean(
        @SerializedName("Id")
        val id: String,

        @SerializedName("SubscribeUserId")
        val subscribeUserId: String,

        @SerializedName("SubscribeMobile")
        val subscribeMobile: String,

        @SerializedName("CastedTotalQuantity")
        val castedTotalQuantity: Int,

        @SerializedName("AddDate")
        val addDate: String
)
