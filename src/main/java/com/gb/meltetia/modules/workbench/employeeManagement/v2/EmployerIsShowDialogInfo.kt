package com.gb.meltetia.modules.workbench.employeeManagement.v2

/**
 * A single flag with no default, so every construction must supply it.
 */
data class EmployerIsShowDialogInfo(
    val IsCurrentAuthority: Boolean
)
