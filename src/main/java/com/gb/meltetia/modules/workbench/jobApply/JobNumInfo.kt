/*
 * Carries the three integer counts that getApplyNumber delivers inside BaseResponse.
 */
package com.gb.meltetia.modules.workbench.jobApply

data class JobNumInfo(
        val ApplicantDtz: Int,
        val ApplicantDmS: Int,
        val ApplicantComDtz: Int
)
