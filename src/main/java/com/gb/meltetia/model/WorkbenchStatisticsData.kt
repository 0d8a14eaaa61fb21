/*
 * Mutable holder for three workbench counts, each defaulting to zero.
 */
package com.gb.meltetia.model

class WorkbenchStatisticsData {

    // 有效面试
    var InterviewCount: Int = 0
    // 离职人员
    var LeaveOfficeCount : Int = 0
    // 在岗合作
    var CooperationCount: Int = 0
}
