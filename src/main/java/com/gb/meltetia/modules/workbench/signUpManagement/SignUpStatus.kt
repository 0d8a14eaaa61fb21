/*
 * Integer codes for sign-up states, compared with each item's status and sent as the Status query
 * parameter.
 */
package com.gb.meltetia.modules.workbench.signUpManagement

object SignUpStatus {
    const val ALL = -1
    const val PENDING = 1//预备入场
    const val PENDING_ENTRY = 2 //待入职
    const val WORKING = 3
    const val LEAVED = 4//劳务工离职
    /**
     * Its value is the same as WORKING.
     */
    @Deprecated("不用咯")
    const val LEAVED_HIMSELF = 3
    @Deprecated("不用咯")
    const val NORMALIZED = 5//正式
    /**
     * Its value is the same as NORMALIZED.
     */
    const val OBSOLETE = 5
}
