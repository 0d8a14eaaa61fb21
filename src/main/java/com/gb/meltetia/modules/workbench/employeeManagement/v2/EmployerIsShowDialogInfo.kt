/*
 * Gson model holding one flag read from the IsCurrentAuthority key.
 */
package com.gb.meltetia.modules.workbench.employeeManagement.v2

import com.google.gson.annotations.SerializedName

data class EmployerIsShowDialogInfo(
    @SerializedName("IsCurrentAuthority") val isCurrentAuthority: Boolean
)
