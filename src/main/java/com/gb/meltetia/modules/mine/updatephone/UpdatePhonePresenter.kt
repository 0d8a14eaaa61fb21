/*
 * Runs the first step's network requests and reports success to the view. Sending an SMS is a
 * chain: it fetches a random value set, stores its fields in shared AppConfig globals, and only
 * then requests the code for the given phone. Checking the code takes a single request. Both
 * requests override only onSuccess of BaseObserver.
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

class UpdatePhonePresenter(view: UpdatePhoneContact.View, context: Context)
  : BasePresenterImpl<UpdatePhoneContact.View>(view, context), UpdatePhoneContact.Presenter {
  override fun sendSms(phone: String) {
    RetrofitManagerV2.getInstance().buildServices(SecretServices::class.java)
        .getRandom()
        .compose(RxSchedulers.compose())
        .subscribe(object : BaseObserver<SecretRandom>(this@UpdatePhonePresenter, View) {
          override fun onSuccess(t: SecretRandom?) {
            // t!! throws if the response body is null. RANDOM_Y keeps the part of x after its last
            // dot, so "a.b.c" gives "c", and an x with no dot is kept whole.
            AppConfig.RANDOM_KEY = t!!.key
            AppConfig.RANDOM_X = t.x
            AppConfig.RANDOM_Y = t.x.split(".").last()
            AppConfig.TIMESTAMP = t.timestamp

            RetrofitManagerV2.getInstance().buildServices(UserServices::class.java)
                .getUpdatePhoneSmsCode(phone)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this@UpdatePhonePresenter, View) {
                  override fun onSuccess(t: Any?) {
                    View?.sendSmsSuccess()
                  }
                })
          }
        })
  }

  override fun next(vCode: String) {
    RetrofitManagerV2.getInstance().buildServices(UserServices::class.java)
        .resetPhoneNext(vCode)
        .compose(RxSchedulers.compose())
        .subscribe(object : BaseObserver<Any>(this@UpdatePhonePresenter, View) {
          override fun onSuccess(t: Any?) {
            View?.nextSuccess()
          }
        })
  }
}
