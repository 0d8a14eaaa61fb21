/*
 * Integer supplier status codes, as sent in updateStatus's Status field.
 */
package com.gb.meltetia.modules.workbench.supplierManagement

object SupplierStatus {
    const val ALL = -1
    const val ON_COOPERATION = 1
    const val PENDING = 2
    const val REJECT = 4
    const val END = 3
}
