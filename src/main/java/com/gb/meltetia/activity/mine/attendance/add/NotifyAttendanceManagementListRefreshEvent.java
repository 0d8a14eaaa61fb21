/*
 * Carries no fields; its type alone is the signal, so subscribers only need to match on the class.
 */
package com.gb.meltetia.activity.mine.attendance.add;

public class NotifyAttendanceManagementListRefreshEvent {
    //通知考勤管理列表刷新的消息
    public NotifyAttendanceManagementListRefreshEvent() {
    }
}
