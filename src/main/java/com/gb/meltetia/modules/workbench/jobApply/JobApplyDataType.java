/*
 * String keys for job-application status lists; the activity passes four of them to
 * JobApplyListFragment.newInstance.
 */
package com.gb.meltetia.modules.workbench.jobApply;

public interface JobApplyDataType {
    String ALL = "all";
    String PENDING_NOTICE = "pending_notice";//待通知
    String PENDING_INTERVIEW = "pending_interview";//待面试
    String ALREADY_EMPLOYED = "pass";//已录用
    String NOT_SUITABLE = "reject";//不合适
}
