/*
 * String codes for the four job-application statuses, held as text rather than numbers.
 */
package com.gb.meltetia.modules.workbench.jobApply;

public interface JobApplyStatus {
    String PENDING_NOTICE = "1";
    String PENDING_INTERVIEW = "2";
    String PASS ="3";
    String NOT_SUITABLE ="4";

}
