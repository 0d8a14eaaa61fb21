/*
 * Holds the three commission calculation labels as exact Chinese text.
 */
package com.gb.meltetia.modules.workbench.positionManagement;

/**
 * 佣金计算方式
 */
public interface CommissionCalType {
    String DAILY_SALARY = "日薪";
    String HOURLY_HOUR = "时薪";
    String MonthlySalary = "月薪";
}
