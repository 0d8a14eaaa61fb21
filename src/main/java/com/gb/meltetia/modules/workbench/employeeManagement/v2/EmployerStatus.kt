/*
 * Integer status codes; ALL is -1, outside the 1 to 4 range.
 */
package com.gb.meltetia.modules.workbench.employeeManagement.v2

object EmployerStatus {
    const val ON_COOPERATION = 1
    const val PENDING = 2
    const val END = 3
    const val ALL = -1
    const val ON_PERFECT = 4
}
