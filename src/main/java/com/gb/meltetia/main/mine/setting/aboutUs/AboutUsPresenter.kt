/*
 * Fetches the about-us data from RetrofitManager's service, applies RxSchedulers.compose and
 * passes a successful AboutUsEntity to the attached view. Only onSuccess is overridden, so
 * failures are left to BaseObserver's own handling. Unlike VerifySmsPresenter, it takes no Context
 * and uses RetrofitManager rather than RetrofitManagerV2.
 */
package com.gb.meltetia.main.mine.setting.aboutUs

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.mine.setting.about.AboutUsEntity
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManager
import com.gb.meltetia.retrofit.RxSchedulers

class AboutUsPresenter(view: AboutUsContact.View) : BasePresenterImpl<AboutUsContact.View>(view)
        , AboutUsContact.Presenter {

    override fun getAboutUs() {
        RetrofitManager.getInstance()
                .getService()
                .aboutUs
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<AboutUsEntity>(this, View) {
                    override fun onSuccess(t: AboutUsEntity?) {
                        View?.getAboutUsSuccess(t!!)
                    }
                })
    }
}
