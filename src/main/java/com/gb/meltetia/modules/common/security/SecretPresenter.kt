/*
 * Fetches a random signing value from SecretServices and, on success, copies its fields into
 * AppConfig's shared static fields before notifying the view. The request runs through
 * RxSchedulers.compose() and a BaseObserver bound to this presenter and its view. Code reading
 * AppConfig.RANDOM_KEY, RANDOM_X, RANDOM_Y or TIMESTAMP sees the new values only after a
 * successful response.
 */
package com.gb.meltetia.modules.common.security

import android.content.Context
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.constants.AppConfig
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class SecretPresenter(view: SecretContact.View, context: Context) :
    BasePresenterImpl<SecretContact.View>(view, context), SecretContact.Presenter {


    override fun getRandom() {
        // Each branch builds the same getRandom request and applies the same success handling.
        if ("https://api.example".contains("orgpre")) {
            RetrofitManagerV2.getInstance()
                .buildServices(SecretServices::class.java)
                .getRandom()
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<SecretRandom>(this, View) {
                    override fun onSuccess(t: SecretRandom?) {
                        // RANDOM_Y keeps the text after the last dot of x: for "ab.cd.ef" it is
                        // "ef", and an x without a dot is kept whole. The view is called only
                        // after all four fields are stored.
                        AppConfig.RANDOM_KEY = t!!.key
                        AppConfig.RANDOM_X = t.x
                        AppConfig.RANDOM_Y = t.x.split(".").last()
                        AppConfig.TIMESTAMP = t.timestamp
                        View?.getRandomSuccess(t)
                    }

                })
        } else if ("https://api.example".contains("test")) {
            RetrofitManagerV2.getInstance()
                .buildServices(SecretServices::class.java)
                .getRandom()
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<SecretRandom>(this, View) {
                    override fun onSuccess(t: SecretRandom?) {
                        AppConfig.RANDOM_KEY = t!!.key
                        AppConfig.RANDOM_X = t.x
                        AppConfig.RANDOM_Y = t.x.split(".").last()
                        AppConfig.TIMESTAMP = t.timestamp
                        View?.getRandomSuccess(t)
                    }

                })
        } else {
            RetrofitManagerV2.getInstance()
                .buildServices(SecretServices::class.java)
                .getRandom()
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<SecretRandom>(this, View) {
                    override fun onSuccess(t: SecretRandom?) {
                        AppConfig.RANDOM_KEY = t!!.key
                        AppConfig.RANDOM_X = t.x
                        AppConfig.RANDOM_Y = t.x.split(".").last()
                        AppConfig.TIMESTAMP = t.timestamp
                        View?.getRandomSuccess(t)
                    }

                })
        }
    }


}
