/*
 * Requests idle user placement info from PostOrderManagerServices through RetrofitManagerV2,
 * applies RxSchedulers.compose to the call, and on success hands the result to the view's
 * loadNumData. The presenter keeps no state, so each getNumData call starts a new request.
 */
package com.gb.meltetia.modules.workbench.listCollection.v2

import android.content.Context

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderManagerServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class ListCollectionNumPresenter(
    view: ListCollectionNumContact.View, context: Context
) : BasePresenterImpl<ListCollectionNumContact.View>(view, context), ListCollectionNumContact.Presenter {

    override fun getNumData() {
        RetrofitManagerV2.getInstance()
            .buildServices(PostOrderManagerServices::class.java)
            .getIdleUserPlacementInfo()
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<ListCollectionNumInfo?>(this, View) {
                override fun onSuccess(data: ListCollectionNumInfo?) {
                    // A null View or a null body skips the update, so nothing is drawn instead of
                    // the view being handed null.
                    if (View != null && data != null) {
                        View.loadNumData(data)
                    }
                }
            })
    }
}
