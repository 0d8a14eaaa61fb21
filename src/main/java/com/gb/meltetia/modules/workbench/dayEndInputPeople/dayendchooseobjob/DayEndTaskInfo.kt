/*
 * Task row as returned by the day-end task list request; todayInput and waitInput are plain Int
 * counts.
 */
package com.gb.meltetia.modules.workbench.dayEndInputPeople.dayendchooseobjob

data class DayEndTaskInfo(
    val createTime: String,
    val createTimeDt: String,
    val taskId: String,
    val taskName: String,
    val taskStatusStr: String,
    val todayInput: Int,
    val waitInput: Int,
)
