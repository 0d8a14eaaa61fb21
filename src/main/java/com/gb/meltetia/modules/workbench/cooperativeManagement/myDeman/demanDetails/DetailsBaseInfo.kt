/*
 * Holds the basic requirements of a demand, decoded by Gson with one property per PascalCase JSON
 * key. ageFrom and ageTo bound an age range, so {"AgeFrom":18,"AgeTo":45} gives 18 to 45.
 * isPhysical is the only property declared nullable.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.myDeman.demanDetails

import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields by reflection and skips Kotlin null checks. A missing string key can therefore
 * leave null in a property typed as non-null, and a missing age leaves 0.
 */
data class DetailsBaseInfo(
        @SerializedName("Accommodation") val accommodation: String,
        @SerializedName("AgeFrom") val ageFrom: Int,
        @SerializedName("AgeTo") val ageTo: Int,
        @SerializedName("CarAllowance") val carAllowance: String,
        @SerializedName("ColorBlindness") val colorBlindness: String,
        @SerializedName("DressRequire") val dressRequire: String,
        @SerializedName("Education") val education: String,
        @SerializedName("Eyesight") val eyesight: String,
        @SerializedName("IsPhysical") val isPhysical: Boolean?,
        @SerializedName("Languages") val languages: String,
        @SerializedName("Meals") val meals: String,
        @SerializedName("Nation") val nation: String,
        @SerializedName("Tattoo") val tattoo: String,
        @SerializedName("TrainPeriod") val trainPeriod: String,
        @SerializedName("WorkNature") val workNature: String,
        @SerializedName("WorkShifts") val workShifts: String
)
