/*
 * Holds the counts shown on the details screen, which reads seven of these fourteen fields: first
 * and second level users and activations, working users, and working and leaving employees.
 */
package com.gb.meltetia.activity.mine.myenterprise.details

/**
 * Every field is a non-null Int, so loadCount can print each one straight through a string
 * template.
 */
data class MyEnterpriseCountBean(
        val firstActivateUserCount: Int,
        val firstUserCount: Int,
        val leaveEmployee: Int,
        val partnerDispatchCount: Int,
        val partnerEnterpriseCount: Int,
        val partnerLevel1Count: Int,
        val partnerLevel2Count: Int,
        val partnerLevel3Count: Int,
        val partnerLevel4Count: Int,
        val partnerLevel5Count: Int,
        val secondActivateUserCount: Int,
        val secondUserCount: Int,
        val workingEmployee: Int,
        val workingUserCount: Int
)
