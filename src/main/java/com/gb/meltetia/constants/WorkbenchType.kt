/*
 * Integer codes for workbench entries, grouped in ranges 1–10, 21–27, 31–35 and 108/110, with H5
 * as 0.
 */
package com.gb.meltetia.constants

object WorkbenchType {

    const val POSITION_MANAGEMENT = 1
    const val INTERVIEW_MANAGEMENT = 2
    const val PUBLISH_ORDER_MANAGEMENT = 3
    const val REGISTRATION_MANAGEMENT = 5
    const val REGISTRATION_RECORD = 6
    const val I_HAVE_RESOURCE = 7
    const val ATTENDANCE_MANAGEMENT = 10
    const val H5 = 0

    const val EMPLOYEE_MANAGEMENT = 21
    const val RESIGNATION_MANAGEMENT = 22
    const val ADVANCE_MANAGEMENT = 23
    const val PRIVILEGE_RECORD = 24
    const val PEOPLE_MANAGEMENT = 25
    const val FACTORY_MANAGEMENT = 26
    const val SUPPLIER_MANAGEMENT = 27

    //工长
    const val DEMAND_MANAGEMENT = 31
    const val MY_ORDER = 32
    const val DOCKING_ORDER = 33//对接单管理
    const val ORDER_MANAGEMENT = 34
    const val COOPERATION_MANAGEMENT = 35

    /**
     * Codes are not contiguous (4, 8 and 9 are unused), so check a new code against every value
     * here to keep it unique.
     */
    const val ORDER_MANAGEMENT_ZR = 108
    const val ORDER_MANAGEMENT_GR = 110
}
