/*
 * Declares the form-encoded POST endpoint that returns a page of resignation settlement entries,
 * wrapped in a list response inside the base response.
 */
package com.gb.meltetia.modules.workbench.resignmanager

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BaseResponse

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Retrofit leaves a null keyword out of the form body, while the other four fields are always
 * sent.
 */
interface SettlementServices {
    /**
     * 获取结算列表
     * @param pageIndex
     * @param pageSize
     * @param status
     * @param enterpriseId
     * @param keyword
     */
    @FormUrlEncoded
    @POST("api/HRISResignation/QueryResignationList")
    fun getSettlementItemInfo(
        @Field("Index") pageIndex: Int, @Field("Size") pageSize: Int,
        @Field("queryStatus") status: Int, @Field("employerId") enterpriseId: String,
        @Field("Keyword") keyword: String?
    ): Observable<BaseResponse<BaseListResponse<SettlementItemInfo>>>
}
