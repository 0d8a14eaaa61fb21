/*
 * Requests the station status from the remote service and passes the returned string to the view;
 * each call to checkStation starts its own request.
 */
package com.gb.meltetia.modules.oneKeyRecruitment.servicecenter

import android.content.Context

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RetrofitService
import com.gb.meltetia.retrofit.RxSchedulers

class CheckServiceCenterStatuePresenter(view: CheckServiceCenterStatueContact.View, context: Context) :
    BasePresenterImpl<CheckServiceCenterStatueContact.View>(view, context),
    CheckServiceCenterStatueContact.Presenter {

    override fun checkStation() {
        RetrofitManagerV2.getInstance().buildServices(RetrofitService::class.java).checkStationStatue()
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<String>(this, View) {
                override fun onSuccess(t: String?) {
                    // The non-null assertion throws if success arrives with null, so the view only
                    // sees non-null strings; if View is null, nothing is called.
                    View?.checkStationSuccess(t!!)
                }
            })
    }

}
