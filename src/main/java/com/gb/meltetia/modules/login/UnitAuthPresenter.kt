/*
 * Sends a unit's real-name verification to the server. verifyInfo packs the name, the ID number
 * and both ID image values into one request body, posts it through UserServices.verifyUnit and
 * tells the view when the call succeeds.
 */
package com.gb.meltetia.modules.login

import android.content.Context

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.mine.UserServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers
import com.gb.meltetia.util.ParamsManager

class UnitAuthPresenter(view: UnitAuthContact.View, context: Context) :
    BasePresenterImpl<UnitAuthContact.View>(view, context), UnitAuthContact.Presenter {

    override fun verifyInfo(realName: String, idcard: String, idcard_emblem: String, idcard_portrait: String) {
        val requestBody = ParamsManager()
            .addParams("realName", realName)
            .addParams("idcard", idcard)
            .addParams("idcard_emblem", idcard_emblem)
            .addParams("idcard_portrait", idcard_portrait)
            .convert2RequestBody()

        RetrofitManagerV2.getInstance().buildServices(UserServices::class.java)
            .verifyUnit(requestBody)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<Any>(this, View) {
                // The response payload is ignored and only success is passed on. The safe call
                // skips the callback when the view is already gone.
                override fun onSuccess(data: Any) {
                    View?.verifyInfoSuccess()
                }
            })

    }
}
