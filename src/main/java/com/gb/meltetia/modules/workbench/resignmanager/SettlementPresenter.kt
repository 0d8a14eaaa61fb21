/*
 * Loads one page of resignation settlement records and hands them back to the view.
 * getSettlementList posts the paging, status, employer and keyword values through
 * SettlementServices, applies RxSchedulers.compose() for threading, and on success passes the list
 * and the next-page flag to the view.
 */
package com.gb.meltetia.modules.workbench.resignmanager

import android.content.Context

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class SettlementPresenter(view: SettlementContact.View, context: Context) :
    BasePresenterImpl<SettlementContact.View>(view, context), SettlementContact.Presenter {
    override fun getSettlementList(
        pageIndex: Int,
        pageSize: Int,
        state: Int,
        enterpriseId: String,
        keyword: String?
    ) {
        // A service instance is requested on every call, and the five arguments go out as the
        // Index, Size, queryStatus, employerId and Keyword form fields.
        RetrofitManagerV2.getInstance().buildServices(SettlementServices::class.java)
            .getSettlementItemInfo(
                pageIndex, pageSize, state, enterpriseId, keyword
            ).compose(RxSchedulers.compose())
            .subscribe(object :
                BaseObserver<BaseListResponse<SettlementItemInfo>>(this, View, true) {
                override fun onSuccess(t: BaseListResponse<SettlementItemInfo>?) {
                    // If the response body is null, both values arrive as null, and nothing is
                    // delivered while View is null.
                    View?.getSettlementListSuccess(t?.list, t?.isHasNextPage)
                }
            })
    }

}
