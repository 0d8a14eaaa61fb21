/*
 * Loads one page of day-end tasks for the list contract. It builds the Retrofit service, applies
 * the shared scheduler transformer and forwards a successful page to the view.
 */
package com.gb.meltetia.modules.workbench.dayEndInputPeople.dayendchooseobjob

import android.content.Context
import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.workbench.dayEndInputPeople.DayEndServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

open class DayEndTaskListPresenter(view: DayEndTaskContact.View, context: Context) :
    BasePresenterImpl<DayEndTaskContact.View>(view, context), DayEndTaskContact.Presenter {

    override fun getTaskListInfoList(keyword: String, pageIndex: Int, pageSize: Int) {


        // A fresh service proxy is built on each call from the RetrofitManagerV2 singleton.
        RetrofitManagerV2.getInstance().buildServices(DayEndServices::class.java)
            .getTaskListInfoList(
                keyword, pageIndex, pageSize
            )
            .compose(RxSchedulers.compose())
            .subscribe(object :
                BaseObserver<BaseListResponse<DayEndTaskInfo>>(
                    this@DayEndTaskListPresenter,
                    View
                ) {
                override fun onSuccess(employeeEntityBaseListResponse: BaseListResponse<DayEndTaskInfo>) {
                    // Only success is handled here. The View?. call skips delivery when there is
                    // no view, and isHasNextPage becomes the view's nullable hasNext.
                    View?.getTaskListInfoListSuccess(employeeEntityBaseListResponse.list, employeeEntityBaseListResponse.isHasNextPage)
                }
            })
    }
}
