/*
 * Sends the cancel request for a card-replacement record and tells the view when it succeeds.
 * cancelCardReplace builds DayDayHappyService from RetrofitManagerV2, applies
 * RxSchedulers.compose() and subscribes with a BaseObserver tied to this presenter and its view.
 * Only onSuccess is overridden here, so any failure handling is left to BaseObserver.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.cardRelpacementApply.details

import android.content.Context

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.workbench.daydayhapply.DayDayHappyService
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

/**
 * 功能说明：代打卡申请详情
 *
 */
class CardRelpacementDetailsPresenter(mView: CardRelpaceDetailsContact.View, mContext: Context) : BasePresenterImpl<CardRelpaceDetailsContact.View>(mView, mContext),
CardRelpaceDetailsContact.Presenter{
    override fun cancelCardReplace(id: String, reason: String?) {
        RetrofitManagerV2.getInstance().buildServices(DayDayHappyService::class.java)
            .cancelCardReplace(id, reason)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<Any?>(this, mView) {
                // The response body is ignored; any successful reply just calls
                // cancelCardReplaceSuccess on the view.
                override fun onSuccess(mResponse: Any?) {
                    mView.cancelCardReplaceSuccess()
                }
            })
    }
}
