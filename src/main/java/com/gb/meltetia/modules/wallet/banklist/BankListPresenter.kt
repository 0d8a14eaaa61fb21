/*
 * Fetches the bank list from WalletServices on the schedulers set by RxSchedulers.compose, then
 * passes the response's list and has-next flag back to the view.
 */
package com.gb.meltetia.modules.wallet.banklist

import android.content.Context
import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.wallet.WalletServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class BankListPresenter(view: BankListContact.View, context: Context) : BasePresenterImpl<BankListContact.View>(view, context), BankListContact.Presenter {
    override fun getBankList(pageIndex: Int, pageSize: Int) {
        val observable = RetrofitManagerV2.getInstance().buildServices(WalletServices::class.java).getBankList().compose(RxSchedulers.compose())
        // BaseObserver gets this presenter and the view. Only onSuccess is overridden here, so
        // every other outcome is handled as BaseObserver defines it.
        observable.subscribe(object : BaseObserver<BaseListResponse<BankInfo>>(this, View) {
            override fun onSuccess(t: BaseListResponse<BankInfo>?) {
                // A null response gives null for both list and hasNext. The safe call on View
                // skips delivery when no view is set.
                this@BankListPresenter.View?.getBankListSuccess(t?.list, t?.isHasNextPage)
            }
        })
    }

}
