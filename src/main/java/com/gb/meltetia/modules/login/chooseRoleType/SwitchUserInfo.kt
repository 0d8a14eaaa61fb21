/*
 * Holds one immutable record of account, role, enterprise and status values, all as non-null
 * strings except the integer roleType, with no behaviour beyond what a Kotlin data class
 * generates.
 */
package com.gb.meltetia.modules.login.chooseRoleType

/**
 * Every one of the 25 properties lacks a default, so each construction must supply all of them;
 * the generated equals, hashCode and copy cover every field, and flag-like fields such as isFrozen
 * stay strings.
 */
data class SwitchUserInfo(
    val UserNo: String,
    val UserId: String,
    val UserName: String,
    val Access_Token: String,
    val OpenAccountType: String,
    val RoleCode: String,
    val pRoleCode: String,
    val UserStatus: String,
    val Miobile: String,
    val EnterpriseStatus: String,
    val EnterpriseStatusText: String,
    val Status: String,
    val AuditExplain: String,
    val OpenAccountTypeText: String,
    val UserStatusText: String,
    val RoleCodeText: String,
    val isPartner: String,
    val partnerLevel: String,
    val partnerLevelText: String,
    val EnterpriseNo: String,
    val EnterpriseId: String,
    val roleType: Int,
    val isSetPwd: String,
    val isSubAccount: String,
    val isFrozen: String,
)
