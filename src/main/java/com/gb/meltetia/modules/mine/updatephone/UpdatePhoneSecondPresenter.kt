/*
 * Presenter for the second step of changing the account phone: it requests an SMS code for the new
 * number and submits the final change, and reports each success back to the view. Sending the SMS
 * first fetches a random value set from SecretServices and writes it into shared AppConfig fields.
 * Only then does it issue the SMS request. The final submission makes a single call with no such
 * prefetch.
 */
package com.gb.meltetia.modules.mine.updatephone

import android.content.Context

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.constants.AppConfig
import com.gb.meltetia.modules.common.security.SecretRandom
import com.gb.meltetia.modules.common.security.SecretServices
import com.gb.meltetia.modules.mine.UserServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class UpdatePhoneSecondPresenter(view: UpdatePhoneSecondContact.View, context: Context) :
    BasePresenterImpl<UpdatePhoneSecondContact.View>(view, context),
    UpdatePhoneSecondContact.Presenter {

    override fun sendSms(phone: String, oldCode: String) {
        RetrofitManagerV2.getInstance().buildServices(SecretServices::class.java).getRandom()
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<SecretRandom?>(this, View) {
                override fun onSuccess(t: SecretRandom?) {
                    // These AppConfig fields are global state shared beyond this presenter, and
                    // they are written before the nested SMS request starts.
                    AppConfig.RANDOM_KEY = t!!.key
                    AppConfig.RANDOM_X = t.x
                    // RANDOM_Y is the part of x after its last dot, so "a.b.c" gives "c"; an x
                    // with no dot is copied whole.
                    AppConfig.RANDOM_Y = t.x.split(".").last()
                    AppConfig.TIMESTAMP = t.timestamp
                    // This call is nested in the first call's success, so the SMS is requested
                    // only after the random fetch succeeds, and a failed fetch sends no SMS.
                    RetrofitManagerV2.getInstance().buildServices(UserServices::class.java)
                        .getUpdatePhoneSmsCodeSecond(phone, oldCode)
                        .compose(RxSchedulers.compose())
                        .subscribe(object : BaseObserver<Any>(this@UpdatePhoneSecondPresenter, View) {
                            override fun onSuccess(t: Any?) {
                                View?.sendSmsSuccess()
                            }
                        })
                }
            })
    }

    /**
     * Sends the new number with both the old and new verification codes in one request;
     * nextSuccess on the view runs only on success.
     */
    override fun next(newPhone: String, vOldCode: String, vNewCode: String) {
        RetrofitManagerV2.getInstance().buildServices(UserServices::class.java)
            .configChange(newPhone, vOldCode, vNewCode)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<Any?>(this, View) {
                override fun onSuccess(t: Any?) {
                    View?.nextSuccess()
                }
            })
    }

}
