package com.gb.meltetia.modules.workbench.positionManagement;

/**
 * Codes are single-letter strings; compare them with equals, not ==.
 */
public interface PositionStatus {

    String PENDING_REVIEW = "N";  //待审核
    String DELETED = "B";  //已删除
    String SHELVED = "S"; //已下架   下架操作状态
    String REJECT = "V";  //驳回
    String HAD_SHELF = "Y";  // 已上架上架操作状态

}
