/*
 * Declares the Retrofit endpoint that fetches one page of day-end tasks. The keyword is sent as
 * the taskName query parameter, and the reply is an Observable of a wrapped, paged DayEndTaskInfo
 * list.
 */
package com.gb.meltetia.modules.workbench.dayEndInputPeople

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BaseResponse
import com.gb.meltetia.modules.workbench.dayEndInputPeople.dayendchooseobjob.DayEndTaskInfo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface DayEndServices {
    /**
     * 获取日结任务列表
     */
    @GET("/api/HrisDailyEmployeeInfo/GetTaskManagerInfoList")
    fun getTaskListInfoList(@Query("taskName") keyword: String, @Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int): Observable<BaseResponse<BaseListResponse<DayEndTaskInfo>>>
}
