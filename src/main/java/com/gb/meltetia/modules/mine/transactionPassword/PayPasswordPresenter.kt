/*
 * Implements the password contract by calling WalletServices through RetrofitManagerV2, applying
 * RxSchedulers.compose() and passing results to the view through BaseObserver. sendSms requests a
 * code for a bank number and calls sendSmsSuccess on success. setPassword submits the encrypted
 * password fields, random key, SMS code and linked account number. On success the server message
 * goes to setPasswordSuccess, and status codes 1 and 2 go to setPasswordFailed.
 */
package com.gb.meltetia.modules.mine.transactionPassword

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.base.BaseResponse
import com.gb.meltetia.modules.wallet.WalletServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class PayPasswordPresenter(view: PayPasswordContact.View) : BasePresenterImpl<PayPasswordContact.View>(view),
        PayPasswordContact.Presenter {
    override fun sendSms(bankNo: String) {
        RetrofitManagerV2.getInstance().buildServices(WalletServices::class.java)
                .findPayPassword(bankNo)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this, View) {
                    override fun onSuccess(t: Any?) {
                        // View is nullable, so the callback is skipped when it is null.
                        View?.sendSmsSuccess()
                    }
                })
    }

    override fun setPassword(password: String, password_new: String, random_key: String, verifyCode: String, linked_acctno: String) {
        RetrofitManagerV2.getInstance().buildServices(WalletServices::class.java)
                .findPayPasswordVerify(password, password_new, random_key, verifyCode, linked_acctno)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this, View) {
                    override fun onFailed(baseResponse: BaseResponse<*>) {
                        // Status codes 1 and 2 are shown inline on the form instead of the default handling
                        when (baseResponse.statusCode) {
                            1,
                            2 -> {
                                View?.setPasswordFailed(baseResponse.message)
                            }
                            else -> super.onFailed(baseResponse)
                        }
                    }

                    override fun onSuccess(message: String?, t: Any?) {
                        View?.setPasswordSuccess(message)
                    }

                    // Success is handled in the overload that receives the server message, so this
                    // one does nothing.
                    override fun onSuccess(t: Any?) {}
                })
    }
}
