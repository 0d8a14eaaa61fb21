/*
 * Defines the Gson payload shapes for custom IM messages: a position message and a
 * labour-cooperation message, plus two integer constants. Fields map to JSON keys by property
 * name, except that CooperationMessageInfo.id is read from the key "Id".
 */
package com.gb.meltetia.modules.txim

import com.google.gson.annotations.SerializedName

/**
 * The outer class holds no state and serves only to group the nested message types and constants.
 */
class ImCustomMessageInfo {

    /**
     * 职位消息
     */
    data class PositionMessageInfo(
        val jobID: String,
        val publisherId: String,
        val title: String,
        val unitPrice: String,
        val peopleNum: String?,
        val benefits: List<String>
    )

    /**
     * 劳务合作
     */
    data class CooperationMessageInfo(
        @SerializedName("Id")
        val id: String,
        val title: String,
        val unitPrice: String,
        val unit: String,
        val peopleNum: String,
        val peopleType: String,
        val jobType: String,
        val workMonth: String,
        val date: String,
        val fdNo: String,
        val type: Int
    )

    companion object {
        const val TYPE_ZR = 1
        const val TYPE_GR = 2
    }
}
