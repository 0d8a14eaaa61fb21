/*
 * Declares the Retrofit GET call that returns the manager summary wrapped in BaseResponse.
 */
package com.gb.meltetia.modules.main.manager

import com.gb.meltetia.base.BaseResponse
import io.reactivex.Observable
import retrofit2.http.GET

interface ManagerServices {

    @GET("api/HrByApp/GetResidentFactoryManageList")
    fun getManagerList(): Observable<BaseResponse<ManagerFacInfo>>

}
