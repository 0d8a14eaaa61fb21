/*
 * Holds the registration option lists Gson reads from IndividualType, OpenAccountTypes and
 * OrgType, each empty by default.
 */
package com.gb.meltetia.modules.login

import com.google.gson.annotations.SerializedName

class RegisterConfigParams(
        @SerializedName("IndividualType") val individualType: List<IndividualType> = listOf(),
        @SerializedName("OpenAccountTypes") val openAccountTypes: List<OpenAccountType> = listOf(),
        @SerializedName("OrgType") val orgType: List<OrgType> = listOf()
)
