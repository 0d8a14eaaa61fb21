/*
 * Retrofit definition of the job share image request: a GET to a caller-supplied full URL with six
 * query parameters, returning the raw body as an RxJava Observable.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionDetail.v2

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface JobShareImgService {

    @GET
    fun buildJobImage(
        @Url url: String,
        @Query("name") jobName: String,
        @Query("city") cityName: String,
        @Query("pay") pay: String,
        @Query("welfare") welfare: String,
        @Query("imgUrl") imgUrl: String,
        @Query("company") company: String,
    ): Observable<ResponseBody>

}
