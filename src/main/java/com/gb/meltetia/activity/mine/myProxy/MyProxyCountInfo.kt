/*
 * Holds the partner counts from the count request, all non-null Ints.
 * MyProxyDetailsActivity.loadCount reads seven of these fields and writes each as text into a
 * counter view.
 */
package com.gb.meltetia.activity.mine.myProxy

data class MyProxyCountInfo(
        val EnterpriseCount: Int,
        val LabourServiceCount: Int,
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
