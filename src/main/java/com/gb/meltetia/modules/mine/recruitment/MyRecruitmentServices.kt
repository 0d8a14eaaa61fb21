/*
 * Retrofit definition of the single POST endpoint behind the recruitment search; the caller
 * supplies the JSON body, and the result arrives as a paged list.
 */
package com.gb.meltetia.modules.mine.recruitment

import com.gb.meltetia.base.BaseResponse

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface MyRecruitmentServices {
    @POST("api/HrByApp/QueryRecruittatisticsList")
    fun getMyRecruitmentList(@Body body: RequestBody): Observable<BaseResponse<MyRecruitmentBaseListResponse<MyRecruitmentInfo>>>
}
