/*
 * Retrofit interface for the cooperation screens: one paged, filtered supplier-order query plus
 * two parameterless lookups for top searches and provinces. Every call returns an Observable of
 * the shared BaseResponse wrapping a BaseListResponse.
 */
package com.gb.meltetia.modules.main.cooperation

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BaseResponse
import com.gb.meltetia.modules.main.cooperation.choosarea.ChooseAreaInfo
import com.gb.meltetia.modules.main.cooperation.search.history.HotKeyWord
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface CooperationServices {

    @GET("api/Order/GetSupplierOrders")
    fun getSupplierOrderList(
        @Query("orderBy") sortType: Int?,
        @Query("dispatchType") dispatchType: Int?,
        @Query("provinceCode") provinceCode: String?,
        @Query("jobTypeCode") jobTypeCode: String?,
        @Query("keyword") keyword: String?,
        @Query("unitType") unitType: String?,
        @Query("isAssure") isAssure: String?,
        @Query("visibleType") visibleType: String?,
        @Query("peopleType") peopleType: String?,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<BaseResponse<BaseListResponse<CooperationEntityV2>>>

    @GET("api/Order/GetTopSearches")
    fun getHotSearchList(): Observable<BaseResponse<BaseListResponse<HotKeyWord>>>

    @GET("api/Data/GetProvinces")
    fun getProvinces(): Observable<BaseResponse<BaseListResponse<ChooseAreaInfo>>>
}
