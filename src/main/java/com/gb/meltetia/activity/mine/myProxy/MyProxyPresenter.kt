/*
 * Loads one page of agent records for a review type and an optional date range. It passes the list
 * and whether another page exists to the view. The request comes from the user service interface,
 * runs through the shared scheduler transformer, and is handled by an observer bound to this
 * presenter and its view. The result is dropped when the view or the response is null.
 */
package com.gb.meltetia.activity.mine.myProxy

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.mine.UserServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class MyProxyPresenter(view: MyProxyContact.View) : BasePresenterImpl<MyProxyContact.View>(view),
    MyProxyContact.Presenter {

    override fun getListData(
        pageIndex: Int,
        pageSize: Int,
        type: Int,
        startTime: String?,
        endTime: String?
    ) {
        val service = RetrofitManagerV2.getInstance().buildServices(UserServices::class.java)
        service.getAgentList(
            type,
            startTime,
            endTime,
            pageIndex,
            pageSize
        ).compose(RxSchedulers.compose()).subscribe(object :
            BaseObserver<BaseListResponse<MyProxyInfo>?>(
                this,
                View
            ) {
            override fun onSuccess(data: BaseListResponse<MyProxyInfo>?) {
                if (View != null && data != null) {
                    View.loadListData(data.list, data.isHasNextPage)
                }
            }
        })
    }
}
