/*
 * Backs the create and edit factory screen. createFactory chooses between modifying and creating
 * by whether an id is given, and the detail and delete calls each map to one service method. Every
 * request runs through RxSchedulers.compose and BaseObserver, and only the success path is handled
 * here, by calling the matching view method.
 */
package com.gb.meltetia.modules.workbench.factoryManagement

import android.content.Context
import android.text.TextUtils

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

import okhttp3.RequestBody

class CreateFactoryPresenter constructor(view: CreateFactoryContact.View, context: Context) :
    BasePresenterImpl<CreateFactoryContact.View>(view, context), CreateFactoryContact.Presenter {
    override fun createFactory(requestBody: RequestBody, id: String?) {
        // TextUtils.isEmpty is true for null or an empty string, so either of those creates a
        // factory while any other id modifies one; the id itself is not sent, only requestBody.
        if (!TextUtils.isEmpty(id)) {
            RetrofitManagerV2.getInstance().buildServices(FactoryServices::class.java)
                .modifyFactory(requestBody)
                .compose(RxSchedulers.compose())
                .subscribe(object :
                    BaseObserver<Any?>(this,view) {
                    override fun onSuccess(t: Any?) {
                        view?.modifyFactorySuccess()
                    }
                })
        } else {
            RetrofitManagerV2.getInstance().buildServices(FactoryServices::class.java)
                .createFactory(requestBody)
                .compose(RxSchedulers.compose())
                .subscribe(object :
                    BaseObserver<Any?>(this,view) {
                    override fun onSuccess(t: Any?) {
                        view?.createFactorySuccess()
                    }
                })
        }
    }

    override fun getFactoryDetails(id: String) {
        RetrofitManagerV2.getInstance().buildServices(FactoryServices::class.java)
            .getFactoryDetail(id)
            .compose(RxSchedulers.compose())
            .subscribe(object :
                BaseObserver<FactoryInfo>(this,view) {
                override fun onSuccess(t: FactoryInfo?) {
                    // The detail object is passed through unchanged and may be null.
                    view?.getFactoryDetailsSuccess(t)
                }
            })
    }

    override fun deleteFactory(id: String) {
        RetrofitManagerV2.getInstance().buildServices(FactoryServices::class.java)
            .deleteFactory(id)
            .compose(RxSchedulers.compose())
            .subscribe(object :
                BaseObserver<Any?>(this,view) {
                override fun onSuccess(t: Any?) {
                    // The callback carries no id.
                    view?.deleteFactorySuccess()
                }
            })
    }
}
