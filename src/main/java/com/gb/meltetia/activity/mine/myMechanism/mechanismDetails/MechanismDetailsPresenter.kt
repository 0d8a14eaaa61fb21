/*
 * Fetches an organisation's details and its counts for the view. Each method builds a UserServices
 * call through RetrofitManagerV2, applies RxSchedulers.compose() and subscribes with a
 * BaseObserver bound to this presenter and its view. Only onSuccess is overridden, so any failure
 * is handled inside BaseObserver. A successful details call goes to loadDetails and a successful
 * counts call goes to loadDetailsCount.
 */
package com.gb.meltetia.activity.mine.myMechanism.mechanismDetails

import android.content.Context

import com.gb.meltetia.activity.mine.myMechanism.MechanismInfo
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.mine.UserServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class MechanismDetailsPresenter(view: MechanismDetailsContact.View, context: Context) : BasePresenterImpl<MechanismDetailsContact.View>(view, context), MechanismDetailsContact.Presenter {
    override fun getDetails(id: String) {
        val observable = RetrofitManagerV2.getInstance().buildServices(UserServices::class.java).getEnterpriseDetails(id).compose(RxSchedulers.compose())
        observable.subscribe(object : BaseObserver<MechanismInfo>(this, this@MechanismDetailsPresenter.view) {
            override fun onSuccess(t: MechanismInfo) {
                this@MechanismDetailsPresenter.view.loadDetails(t)
            }
        })
    }

    override fun getDetailsCount(id: String) {
        val observable = RetrofitManagerV2.getInstance()
                .buildServices(UserServices::class.java).getEnterpriseCount(id)
                .compose(RxSchedulers.compose())
        observable.subscribe(object : BaseObserver<MechanismCountInfo>(this, this@MechanismDetailsPresenter.view) {
            override fun onSuccess(t: MechanismCountInfo) {
                // The counts are delivered only while a view is still set; the details callback
                // hands its result over without this check.
                if (this@MechanismDetailsPresenter.view != null) {
                    this@MechanismDetailsPresenter.view.loadDetailsCount(t)
                }
            }
        })
    }
}
