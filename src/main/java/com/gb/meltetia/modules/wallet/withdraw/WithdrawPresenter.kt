/*
 * Sends a withdrawal request and routes its result to the view. ParamsManager packs the amount,
 * password and random key into a request body. The body is posted through WalletServices.withdraw
 * with the schedulers from RxSchedulers. The response then calls withdrawSuccess or
 * withdrawFailed.
 */
package com.gb.meltetia.modules.wallet.withdraw

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.base.BaseResponse
import com.gb.meltetia.modules.wallet.WalletServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers
import com.gb.meltetia.util.ParamsManager

class WithdrawPresenter(view: WithdrawContact.View) : BasePresenterImpl<WithdrawContact.View>(view), WithdrawContact.Presenter {

    override fun withdraw(amount: Double, password: String,randomkey:String) {
        val params = ParamsManager()
                .addParams("amount", amount)
                .addParams("password", password)
                .addParams("randomkey",randomkey)
                .convert2RequestBody()
        RetrofitManagerV2.getInstance().buildServices(WalletServices::class.java)
                .withdraw(params)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this, View) {
                    // Any successful response counts as completed, and its payload is ignored.
                    override fun onSuccess(t: Any?) {
                        View?.withdrawSuccess()
                    }

                    override fun onFailed(baseResponse: BaseResponse<*>?) {
                        // Status codes 1 and 2 pass their message to the error line under the
                        // form. Every other failure falls back to BaseObserver's default handling.
                        if (baseResponse?.statusCode == 1 || baseResponse?.statusCode == 2) {
                            View?.withdrawFailed(baseResponse.message)
                        }else{
                            super.onFailed(baseResponse)
                        }
                    }

                })
    }
}
