/*
 * Declares Retrofit endpoints that return a SecretRandom wrapped in BaseResponse. getRandom uses a
 * fixed path with a "baseHost:secret" header, while the other two take a full URL at call time.
 */
package com.gb.meltetia.modules.common.security

import com.gb.meltetia.base.BaseResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface SecretServices {
    @GET("/api/v1/security/sign/random")
    @Headers("baseHost:secret")
    fun getRandom(): Observable<BaseResponse<SecretRandom>>

    @GET
    fun getRandomPre(@Url url: String?): Observable<BaseResponse<SecretRandom>>

    @GET
    fun getRandomTest(@Url url: String?): Observable<BaseResponse<SecretRandom>>
}
