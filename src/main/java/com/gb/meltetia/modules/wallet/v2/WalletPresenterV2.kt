/*
 * Loads the wallet summary for the view. It builds WalletServices through RetrofitManagerV2, calls
 * getMyWalletInfoV2, applies the shared RxSchedulers transformer, and subscribes a BaseObserver
 * that passes its result, which may be null, to the view.
 */
package com.gb.meltetia.modules.wallet.v2

import android.content.Context

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.wallet.WalletServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class WalletPresenterV2(view: WalletContactV2.View, context: Context) :
    BasePresenterImpl<WalletContactV2.View?>(view, context), WalletContactV2.Presenter {

    override fun getWalletDataV2() {
        RetrofitManagerV2.getInstance()
            .buildServices(WalletServices::class.java)
            .getMyWalletInfoV2()
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<WalletInfoV2?>(this, this@WalletPresenterV2.View) {
                override fun onSuccess(t: WalletInfoV2?) {
                    // View is nullable, so the safe call skips delivery when no view is held.
                    this@WalletPresenterV2.View?.getWalletDataSuccessV2(t)
                }
            })
    }
}
