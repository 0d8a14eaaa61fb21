/*
 * Sends a cooperation request for an enterprise user id and name through PostOrderManagerServices.
 * On success it tells the view, which gets no data back.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v2

import android.content.Context
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderManagerServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class PostManagerDetailsDescPresenter(view: PostManagerDetailsDescContact.View, context: Context) :
        BasePresenterImpl<PostManagerDetailsDescContact.View>(view, context),
        PostManagerDetailsDescContact.Presenter {


    override fun applyCooperate(enterpriseUserId: String, enterpriseName: String) {
        // Passes the id and name to applyCooperate as two separate arguments, with no request
        // body.
        RetrofitManagerV2.getInstance().buildServices(PostOrderManagerServices::class.java)
                .applyCooperate(enterpriseUserId, enterpriseName)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this, View) {
                    override fun onSuccess(data: Any?) {
                        // Safe call, so no callback happens if View is null by the time the
                        // response arrives.
                        this@PostManagerDetailsDescPresenter.View?.applyCooperateSuccess()
                    }
                })
    }
}
