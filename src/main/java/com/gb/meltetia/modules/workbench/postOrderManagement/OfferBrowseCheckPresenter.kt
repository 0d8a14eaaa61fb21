/*
 * Checks an order by calling offerBrowseCheck through a service built by RetrofitManagerV2 with
 * the id and type, applies RxSchedulers.compose to the call, and hands a non-null Boolean result
 * to the view's checkOrderSuccess.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement

import android.content.Context
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class OfferBrowseCheckPresenter(view: OfferBrowseCheckContact.View, context: Context) : BasePresenterImpl<OfferBrowseCheckContact.View>(view, context), OfferBrowseCheckContact.Presenter {

    override fun checkOrder(id: String, type: String) {
        RetrofitManagerV2.getInstance().buildServices(PostOrderManagerServices::class.java)
                .offerBrowseCheck(id, type)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Boolean>(this@OfferBrowseCheckPresenter, View) {
                    override fun onSuccess(data: Boolean?) {
                        // Nothing is delivered when the view is gone or the response body is null;
                        // the null check also lets data be passed where a non-null Boolean is
                        // required.
                        if (this@OfferBrowseCheckPresenter.View != null && data != null) {
                            this@OfferBrowseCheckPresenter.View!!.checkOrderSuccess(data)
                        }
                    }
                })
    }

}
