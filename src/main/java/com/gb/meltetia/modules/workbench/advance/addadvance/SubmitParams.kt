package com.gb.meltetia.modules.workbench.advance.addadvance

/**
 * The advance being added: who (employer and person) and how much, with a remark. Sent as the
 * JSON body of AddAdvanceSalary and kept as the screen's draft.
 */
class SubmitParams {
    var enterpriseName: String? = null
    var enterpriseId: String? = null
    var employeeId: String? = null
    var userName: String? = null
    var idCard: String? = null
    var amount: String? = null
    var applyRemarks: String? = null

    /** True when nothing has been filled in, so there is no draft to keep. */
    fun isAllEmpty(): Boolean = listOf(enterpriseName, enterpriseId, employeeId, userName, idCard, amount, applyRemarks)
        .all { it.isNullOrEmpty() }
}
