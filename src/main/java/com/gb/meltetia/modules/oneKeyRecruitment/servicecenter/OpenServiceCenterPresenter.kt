/*
 * Sends the open-station request and, on success, tells the view to move on; the response body is
 * never read, so only arrival at the success callback matters.
 */
package com.gb.meltetia.modules.oneKeyRecruitment.servicecenter

import android.content.Context

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RetrofitService
import com.gb.meltetia.retrofit.RxSchedulers

class OpenServiceCenterPresenter(view: OpenServiceCenterContact.View, context: Context) :
    BasePresenterImpl<OpenServiceCenterContact.View>(view, context),
    OpenServiceCenterContact.Presenter {

    override fun openStation() {
        RetrofitManagerV2.getInstance().buildServices(RetrofitService::class.java).openStation()
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<Any>(this, View) {
                override fun onSuccess(t: Any?) {
                    // View is nullable; if it is null when the result arrives, the success is
                    // dropped with no effect.
                    View?.openStationSuccess()
                }
            })
    }

}
