package com.gb.meltetia.activity.mine.attendance;
// LOCAL ONLY (positions helper experiment) - not committed
public class EmployeesAttendanceItem {
    public String getLogoUrl() { return null; }
    public String getName() { return null; }
    public boolean isIncrease() { return false; }
    public boolean isCheck() { return false; }
    public void setCheck(boolean b) { }
}
