/*
 * Holds the two commission settlement labels, monthly and one-time, as text.
 */
package com.gb.meltetia.modules.workbench.positionManagement;

public interface CommissionSettlementType {
    String MONTHLY = "月结";
    String ONE_TIME_SETTLEMENT = "一次性结清";
}
