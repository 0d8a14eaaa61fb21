/*
 * Integer type codes 0 to 3, with ALL as -1 outside that range.
 */
package com.gb.meltetia.modules.workbench.employeeManagement.v2

object EmployerType {
    const val mine = 0
    const val OUTSOURCING = 3
    const val SERVICE = 1
    const val PROXY = 2
    const val ALL = -1
}
