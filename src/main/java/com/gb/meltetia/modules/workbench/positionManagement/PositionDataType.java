/*
 * Holds the lowercase key strings for the five position status filters as plain string constants.
 */
package com.gb.meltetia.modules.workbench.positionManagement;

public interface PositionDataType {
    /**
     * 全部
     */
    String ALL = "all";
    /**
     * 上架
     */
    String HAD_SHELF = "recruiting";
    /**
     * 下架
     */
    String SHELVED = "shelved";

    /**
     * 待审核
     */
    String PENDING_REVIEW = "pending";
    /**
     * 驳回
     */
    String REJECT = "reject";
}
