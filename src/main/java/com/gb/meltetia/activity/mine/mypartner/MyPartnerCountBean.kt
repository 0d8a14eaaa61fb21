/*
 * Holds one partner's counts for MyPartnerDetailsActivity.loadCount, which sums partnerLevel4Count
 * and partnerLevel5Count into one total and does not display the level 1 to 3 counts.
 */
package com.gb.meltetia.activity.mine.mypartner

data class MyPartnerCountBean(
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
