/*
 * String codes for friend filters: one for all, four for employment stage from pending activation
 * to resigned, and two for customer level.
 */
package com.gb.meltetia.modules.mine.myfriend;

public interface FriendType {
    String ALL = "all";
    /**
     * 待激活
     */
    String TO_BE_ACTIVATED = "pending_activated";
    /**
     * 待入职
     */
    String WAITING_TO_WORK = "pending_working";

    /**
     * 在职
     */
    String WORKING = "working";
    /**
     * 离职
     */
    String HAD_LEAVE_POSITION = "resigned";

    /**
     * 一级客户
     */
    String LEVEL_1 = "level_one";
    /**
     * 二级客户
     */
    String LEVEL_2 = "level_two";
}
