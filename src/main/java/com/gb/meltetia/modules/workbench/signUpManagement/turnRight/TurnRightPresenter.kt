/*
 * Sends the id and date to the sign-up management service, applying the shared RxSchedulers
 * transform, and passes the server's message to the view on success.
 */
package com.gb.meltetia.modules.workbench.signUpManagement.turnRight

import android.content.Context
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.workbench.signUpManagement.SignUpManagementServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class TurnRightPresenter(view: TurnRightContact.View, context: Context) :
    BasePresenterImpl<TurnRightContact.View>(view, context), TurnRightContact.Presenter {
    override fun turnRight(id: String, date: String) {
        RetrofitManagerV2.getInstance().buildServices(SignUpManagementServices::class.java)
            .turnRight(id, date)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<Any>(this, View) {
                // The data-only callback is left empty; the message variant below is the one that
                // reports back to the view.
                override fun onSuccess(t: Any?) {
                }

                override fun onSuccess(message: String, t: Any?) {
                    // View is nullable here, so nothing happens if no view is attached.
                    View?.turnRightSuccess(message)
                }
            })
    }

}
