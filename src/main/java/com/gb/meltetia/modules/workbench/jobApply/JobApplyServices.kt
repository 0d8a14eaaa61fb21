/*
 * Declares Retrofit GET endpoints for job-application data, each returning an RxJava Observable
 * that emits the server payload wrapped in BaseResponse.
 */
package com.gb.meltetia.modules.workbench.jobApply

import com.gb.meltetia.base.BaseResponse
import com.gb.meltetia.modules.workbench.jobApply.jobApplyDetail.JobApplyDetail

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface JobApplyServices {
    @GET("api/Job/GetJobApplicantNumInfo")
    fun getApplyNumber(): Observable<BaseResponse<JobNumInfo>>

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null job_shopid is simply
     * not sent, while type is sent as its decimal text.
     */
    @GET("api/Job/GetApplyDetail")
    fun getApplyDetails(@Query("jobId") jobId: String,
                        @Query("userNo") userNo: String,
                        @Query("job_shopid") job_shopid: String?,
                        @Query("type") type: Int): Observable<BaseResponse<JobApplyDetail>>
}
