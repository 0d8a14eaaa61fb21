/*
 * Holds one announcement as returned by the list and detail requests. Every field is nullable.
 */
package com.gb.meltetia.activity.announcement

data class AnnouncementBean(
        val date: String?,
        val publisherId: String?,
        val messageId: String?,
        val messageType: String?,
        val userName: String?,
        val cooperationNum: String?,
        val createTime: String?,
        val title: String?
)
