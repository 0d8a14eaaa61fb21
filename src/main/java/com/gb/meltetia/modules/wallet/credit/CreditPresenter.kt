/*
 * Requests the user's credit information and submits a quota application through the wallet
 * service, forwarding each result to the view. Both calls build the service from the shared
 * Retrofit manager, apply the project's scheduler transformer and subscribe with an observer that
 * is given this presenter and its view; only the success path is handled here.
 */
package com.gb.meltetia.modules.wallet.credit

import android.content.Context

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.wallet.WalletServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class CreditPresenter(view: CreditContact.View, context: Context) : BasePresenterImpl<CreditContact.View>(view, context), CreditContact.Presenter {

    override fun getCreditData() {
        RetrofitManagerV2.getInstance()
                .buildServices(WalletServices::class.java)
                .getMyCreditInfo()
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<CreditInfo>(this, View) {
                    override fun onSuccess(t: CreditInfo?) {
                        // The result is passed on even when it is null, so the view has to handle
                        // a missing credit body itself.
                        View?.getCreditDataSuccess(t)
                    }
                })
    }

    override fun applyQuota() {
        RetrofitManagerV2.getInstance()
                .buildServices(WalletServices::class.java)
                .applyQuota()
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Int>(this, View) {
                    override fun onSuccess(t: Int?) {
                        // A missing result is reported as -2
                        View?.applyQuotaSuccess(t ?: -2)
                    }
                })
    }
}
