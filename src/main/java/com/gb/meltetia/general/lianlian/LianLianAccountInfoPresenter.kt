/*
 * Fetches account info from the wallet service, stores it through LianLianAccountInfoManager, then
 * hands it to the view.
 */
package com.gb.meltetia.general.lianlian

import android.content.Context

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.wallet.WalletServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class LianLianAccountInfoPresenter(view: LianLianAccountInfoContact.View?, context: Context) :
    BasePresenterImpl<LianLianAccountInfoContact.View>(view, context), LianLianAccountInfoContact.Presenter {
    override fun getLianLianAccountInfo() {
        RetrofitManagerV2.getInstance()
            .buildServices(WalletServices::class.java)
            .getLianLianAccountInfo()
            .compose(RxSchedulers.compose()).subscribe(object : BaseObserver<LianLianAccountInfo?>(this, View) {
                override fun onSuccess(t: LianLianAccountInfo?) {
                    // Saving before the view callback lets the view read fresh values from the
                    // manager inside its handler. A null result is still passed to the view but is
                    // not saved.
                    LianLianAccountInfoManager.saveLianLianInfo(t)
                    View?.getLianLianAccountInfoSuccess(t)
                }
            })
    }

}
