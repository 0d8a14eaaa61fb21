/*
 * Carries out the AX auto-bind contract. It wraps the two party values in a request body, sends it
 * through PostOrderManagerServices, and passes a successful result back to the view.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v2

import android.content.Context
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderManagerServices
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.AxAutoBindInfo
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers
import com.gb.meltetia.util.ParamsManager

class AxAutoPresenter(view: AxAutoContact.View, context: Context) : BasePresenterImpl<AxAutoContact.View>(view, context), AxAutoContact.Presenter {
    override fun axAutoBind(aparty: String, bparty: String) {
        // Both values are sent under the keys "aparty" and "bparty".
        val body = ParamsManager()
            .addParams("aparty", aparty)
            .addParams("bparty", bparty)
            .convert2RequestBody()
        RetrofitManagerV2.getInstance().buildServices(PostOrderManagerServices::class.java)
            .axAutoBind(body)
            .compose(RxSchedulers.compose())
            .subscribe(object: BaseObserver<AxAutoBindInfo>(this, View) {
                override fun onSuccess(data: AxAutoBindInfo) {
                    // Safe call: if the presenter's View is null, the result is dropped without a
                    // callback.
                    this@AxAutoPresenter.View?.axAutoBindSuccess(data)
                }
            })
    }
}
