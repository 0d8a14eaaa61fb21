package com.gb.meltetia.activity.mine.basicInfo

/**
 * Both fields are non-null and have no defaults.
 */
data class UploadRespondInfo(
    val id: Int,
    val imageUrl: String
)
