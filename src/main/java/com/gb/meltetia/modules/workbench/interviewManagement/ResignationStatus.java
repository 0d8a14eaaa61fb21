/*
 * Integer codes for a resignation's review state.
 */
package com.gb.meltetia.modules.workbench.interviewManagement;

public interface ResignationStatus {

    int PENDING_REVIEW = 0;

    int APPROVED = 1;

    int REJECTED = 2;
}
