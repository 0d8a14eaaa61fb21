/*
 * Holds integer status codes for advance approval and lending as compile-time constants.
 */
package com.gb.meltetia.modules.workbench.advance

object AdvanceStatue {
    const val NO_PASS_APPROVE = 3
    const val PASS_APPROVE = 2

    const val WAITE_APPROVE = 1

    const val LENDING_NO_PASS_APPROVE = 5

    const val LENDING_WAITE_APPROVE = 2

    const val LOANED = 4

    const val LENDING__PASS_APPROVE = 4

}
