package com.gb.meltetia.modules.login

/**
 * 用户账号状态
 */
object UserStatus {
    // 未审核
    const val UN_REVIEWED = 0

    // 已审核
    const val Audited = 1

    // 已驳回
    const val AUDIT_FAILED = 2

    // 账号已废弃
    const val ACCOUNT_ABANDONED = 3

    // 审核中
    const val UNDER_REVIEW = 4

    // 冻结
    const val FROZEN = 5

    // -1 就是全部
    const val ALL = -1
}
