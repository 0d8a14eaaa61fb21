/*
 * Holds one applicant's record for a one-key recruitment job: who applied and when, for which job
 * and enterprise, their contact and portrait, and status fields; only isDz may be null.
 */
package com.gb.meltetia.modules.oneKeyRecruitment

data class OneKeyInfo(
    val applicant: String,
    val applicantId: String,
    val applyDate: String,
    val enterpriseName: String,
    val facestatus: String,
    val finalStatus: String,
    val gender: String,
    val headPortrait: String,
    val jobId: String,
    val jobTitle: String,
    val mobile: String,
    val isDz: String?,
    val notifyif: Boolean,
    val status: Boolean,
    val job_shopid: String,
    val statusDesc: String
)
