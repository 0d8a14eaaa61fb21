/*
 * String codes used as list filters: ALL, PENDING, AUDITED and REJECT are review-status values,
 * while ENTERPRISE, PROXY and SUPPLIER all hold "B" and SERVICE holds "AB".
 */
package com.gb.meltetia.activity.mine.myMechanism

object MechanismConst{
    /**
     * 全部
     */
    const val ALL = "all"
        /**
         * 待审核
         */
    const val PENDING = "pending"
        /**
         * 已认证
         */
    const val AUDITED = "audited"
        /**
         * 审核不通过
         */
    const val REJECT = "reject"

    const val ENTERPRISE = "B"

    const val PROXY = "B"

    const val SERVICE = "AB"

    const val SUPPLIER = "B"
}
