/*
 * Retrofit declaration of the request that loads the home page's top-menu permissions.
 */
package com.gb.meltetia.modules.main

import com.gb.meltetia.base.BaseResponse
import com.gb.meltetia.constants.Api
import io.reactivex.Observable
import retrofit2.http.GET

interface MainServices {

    /**
     * 首页顶部菜单权限
     */
    @GET(Api.TOP_MENU)
    fun getTopMenu(): Observable<BaseResponse<TopMenuInfo>>
}
