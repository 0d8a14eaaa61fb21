/*
 * Upload response holding an id and image URL, read through Gson names "Id" and "ImageUrl".
 */
package com.gb.meltetia.activity.mine.basicInfo

import com.google.gson.annotations.SerializedName

data class UploadRespondInfo(
    @SerializedName("Id") val id: Int,
    @SerializedName("ImageUrl") val imageUrl: String
)
