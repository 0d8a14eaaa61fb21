/*
 * Requests one page of bill history from WalletServices with the caller's month, filters, date
 * range and paging. It then passes the rows, the has-next flag and the income and outlay totals
 * back to the view.
 */
package com.gb.meltetia.modules.wallet.billHistory

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.wallet.WalletServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class BillHistoryPresenter(view: BillHistoryContact.View) : BasePresenterImpl<BillHistoryContact.View>(view), BillHistoryContact.Presenter {
    override fun getBillHistory(month: String, budgetType: String?, queryType: String?, beginDate: String?, endDate: String?, pageIndex: Int, pageSize: Int) {
        RetrofitManagerV2.getInstance().buildServices(WalletServices::class.java).getBillHistory(month,budgetType,queryType,beginDate,endDate,pageIndex,pageSize)
                .compose(RxSchedulers.compose())
                .apply {
                    subscribe(object : BaseObserver<BillHistoryBaseResponse<BillHistory>>(this@BillHistoryPresenter,View) {
                        override fun onSuccess(t: BillHistoryBaseResponse<BillHistory>?) {
                            // A null response gives null for all four values. The safe call on
                            // View skips delivery when no view is set.
                            this@BillHistoryPresenter.View?.getBillHistorySuccess(t?.list,t?.isHasNextPage,t?.totalInAmount,t?.totalOutAmount)
                        }
                    })
                }

    }
}
