package com.gb.meltetia.activity.mine.attendance;

/**
 * One employee of the attendance list (api getEmployeesAttendanceList): who, the avatar path, and
 * whether the person is already in the attendance group (increase) or picked on this screen
 * (check, kept on the client only).
 */
public class EmployeesAttendanceItem {
    private String userId;
    private String name;
    private String logoUrl;
    private boolean increase;
    private transient boolean check;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public boolean isIncrease() {
        return increase;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
