package com.gb.meltetia.activity.mine.myenterprise

/**
 * Counts by audit state; Total is stored as given, never computed here.
 */
data class UserStateStatisticInfo(
    val Total: Int,
    val NotAudit: Int,
    val Passed: Int,
    val NotPass: Int
)
