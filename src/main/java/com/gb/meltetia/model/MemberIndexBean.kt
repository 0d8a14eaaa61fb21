/*
 * Holds one member's summary figures as read-only values: an amount, staff, partner and enterprise
 * counts, a certification flag and text fields such as logo and roleType.
 */
package com.gb.meltetia.model

data class MemberIndexBean(
    val amount: Double,
    val dispatchCount: Int,
    val enterpriseCount: Int,
    val isCertification: Boolean,
    val leaveEmployee: Int,
    val logo: String,
    val nature: String,
    val partnerCount: Int,
    val roleType: String,
    val roleTypeDesc: String,
    val scale: String,
    val userCount: Int,
    val userName: String,
    val workingEmployee: Int
)
