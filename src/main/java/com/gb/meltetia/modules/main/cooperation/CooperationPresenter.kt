/*
 * Deprecated presenter that loads one page of cooperation orders from the service obtained through
 * RetrofitManager and reports it to its CooperationContact.View. Every filter argument passes
 * through unchanged, with ranges already as strings, so formatting and empty values are the
 * caller's concern.
 */
package com.gb.meltetia.modules.main.cooperation

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManager
import com.gb.meltetia.retrofit.RxSchedulers

@Deprecated("")
class CooperationPresenter(view: CooperationContact.View) :
    BasePresenterImpl<CooperationContact.View>(view),
    CooperationContact.Presenter {

    override fun getCooperationList(
        orderStatus: Int?,
        sortType: Int?,
        commissionPriceStart: String?,
        commissionPriceEnd: String?,
        earnestMoneyStart: String?,
        earnestMoneyEnd: String?,
        peopleCountStart: String?,
        peopleCountEnd: String?,
        salarySettlementType: Int?,
        keyword: String?,
        demandType: String?,
        unitType: String?,
        pageIndex: Int,
        pageSize: Int
    ) {
        // The request goes through the RxSchedulers transformer and is observed by a BaseObserver
        // built from this presenter and its view; only the success path is handled here.
        RetrofitManager.getInstance().service.getCooperationList(
            orderStatus,
            sortType,
            commissionPriceStart,
            commissionPriceEnd,
            earnestMoneyStart,
            earnestMoneyEnd,
            peopleCountStart,
            peopleCountEnd,
            salarySettlementType,
            keyword,
            demandType,
            unitType,
            pageIndex,
            pageSize
        )
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<BaseListResponse<CooperationEntity>>(this, View) {
                override fun onSuccess(t: BaseListResponse<CooperationEntity>?) {
                    // A null response reaches the view as a null list and a null has-next-page
                    // flag, so the view must accept both as nullable.
                    View?.getCooperationListSuccess(t?.list, t?.isHasNextPage)
                }
            })
    }
}
