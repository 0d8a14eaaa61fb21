/*
 * Loads the manager summary through the service on the schedulers given by RxSchedulers.compose()
 * and hands a successful result to the view.
 */
package com.gb.meltetia.modules.main.manager

import android.content.Context
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class ManagerPresenter(view: ManagerContact.View, context: Context) :
    BasePresenterImpl<ManagerContact.View>(view, context), ManagerContact.Presenter {

    override fun getManager() {
        RetrofitManagerV2.getInstance().buildServices(ManagerServices::class.java).getManagerList()
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<ManagerFacInfo>(this, view, true) {
                override fun onSuccess(t: ManagerFacInfo) {
                    // The safe call skips delivery if the view reference is null by the time the
                    // response arrives.
                    view?.getManagerSuccess(t)
                }
            })
    }
}
