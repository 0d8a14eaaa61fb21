/*
 * Requests a Qiniu token for the given type and passes it to the view on success.
 */
package com.gb.meltetia.general.qiniu

import android.content.Context

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RetrofitService
import com.gb.meltetia.retrofit.RxSchedulers

class QiniuTokenPresenter(view: QiniuTokenContact.View, context: Context) :
    BasePresenterImpl<QiniuTokenContact.View>(view, context), QiniuTokenContact.Presenter {
    override fun getQiniuToken(type: Int) {
        RetrofitManagerV2.getInstance().buildServices(RetrofitService::class.java)
            .getQiniuToken(type)
            .compose(RxSchedulers.compose()).subscribe(object : BaseObserver<String?>(this, View) {
                override fun onSuccess(t: String?) {
                    // A null token is dropped, and the view receives no callback at all.
                    t?.let {
                        // View is nullable here, so the callback is skipped when no view is
                        // attached.
                        View?.getQiniuTokenSuccess(t)
                    }
                }
            })
    }

}
