/*
 * Integer supplier type codes for the type query; ALL is -1.
 */
package com.gb.meltetia.modules.workbench.supplierManagement

object SupplierType {
    const val ALL = -1
    const val SCHOOL = 1
    const val GT = 2
    const val STUDENT = 3
    const val SERVICE = 4
    const val OTHER = 5
}
