/*
 * Fetches one page of withdrawal history through WalletServices, with threading set by
 * RxSchedulers.compose(). On success it forwards the page list and has-next flag to the view.
 */
package com.gb.meltetia.modules.wallet.withdraw.withdrawHistory

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.wallet.WalletServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class WithdrawHistoryPresenter(view: WithdrawHistoryContact.View) : BasePresenterImpl<WithdrawHistoryContact.View>(view), WithdrawHistoryContact.Presenter {
    override fun getWithdrawHistory(pageIndex: Int, pageSize: Int) {
        // The "all" argument and the two nulls are fixed, so only the page index and size change
        // between calls.
        RetrofitManagerV2.getInstance().buildServices(WalletServices::class.java)
            .getWithdrawHistory("all", null, null, pageIndex, pageSize)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<BaseListResponse<WithdrawHistory>>(this, View) {
                override fun onSuccess(t: BaseListResponse<WithdrawHistory>?) {
                    // The safe call drops the result when View is null. A null response hands
                    // nulls for both arguments.
                    View?.getWithdrawHistorySuccess(t?.list, t?.isHasNextPage)
                }
            })
    }
}
