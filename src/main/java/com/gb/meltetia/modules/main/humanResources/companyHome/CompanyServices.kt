/*
 * Declares Retrofit GET endpoints for a company's page, one for human resources and one for
 * supplier orders. Each returns an RxJava Observable of a BaseResponse that wraps a paged
 * BaseListResponse.
 */
package com.gb.meltetia.modules.main.humanResources.companyHome

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BaseResponse
import com.gb.meltetia.modules.main.cooperation.CooperationEntityV2
import com.gb.meltetia.modules.main.humanResources.HumanResource

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The two calls use different paging names: index and size for one, pageIndex and pageSize for the
 * other. The sort value is sent as orderBy, and Retrofit leaves it out when it is null.
 */
interface CompanyServices {
    /**
     * 人力资源
     */
    @GET("api/HumanResource/GetHumanResourceList")
    fun getMyHumanResourceList(
        @Query("createrId") createrId: String,
        @Query("index") index: Int,
        @Query("size") size: Int,
        @Query("sort") sort: Int,
        @Query("peopleType") peopleType: Int
    ): Observable<BaseResponse<BaseListResponse<HumanResource>>>

    /**
     * 众包
     */
    @GET("api/Order/GetSupplierOrders")
    fun getOrder(
        @Query("createrId") createrId: String,
        @Query("orderBy") postSortType: Int?,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<BaseResponse<BaseListResponse<CooperationEntityV2>>>
}
