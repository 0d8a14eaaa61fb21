/*
 * String codes for enterprise audit states. The values differ from the names: PASSED is "pass".
 */
package com.gb.meltetia.constants

object EnterpriseState {

    const val ALL = "all"
    const val AUDITED = "audited"
    const val TO_BE_AUDITED = "pending"
    const val PASSED = "pass"
    const val FAILED_TO_PASS = "reject"

}
