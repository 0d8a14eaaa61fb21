/*
 * Sends onboarding confirmations through SignUpManagementServices. One call covers a single
 * sign-up, with its office time, bank, work number and image fields packed into a request body.
 * The other covers many ids with one date. Both requests use successObserver, so either one ends
 * in the view's confirmOnboardingSuccess with the server message.
 */
package com.gb.meltetia.modules.workbench.signUpManagement

import android.content.Context
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers
import com.gb.meltetia.util.ParamsManager

class ConfirmEntryPresenter(view: ConfirmEntryContact.View,
                            context: Context) : BasePresenterImpl<ConfirmEntryContact.View>(view, context), ConfirmEntryContact.Presenter {

    override fun confirmOnboarding(id: String?, officeTime: String?, bankCode: String?, bankCard: String?,
                                   workNo: String?, workCardIng: String?, workContractImg: String?) {
        // convert2RequestBody turns the collected key-value pairs into the body passed to
        // confirmOnboarding. Keys are sent as spelled here.
        val params = ParamsManager()
                .addParams("id", id)
                .addParams("officeTime", officeTime)
                .addParams("bankCode", bankCode)
                .addParams("bankCard", bankCard)
                .addParams("workNo", workNo)
                .addParams("workCardIng", workCardIng)
                .addParams("workContractImg", workContractImg)
                .convert2RequestBody()
        RetrofitManagerV2.getInstance()
                .buildServices(SignUpManagementServices::class.java)
                .confirmOnboarding(params)
                .compose(RxSchedulers.compose())
                .subscribe(successObserver())
    }

    /**
     * Onboards every sign-up in ids on the same day (yyyy-MM-dd).
     */
    fun batchOnBoarding(date: String, ids: List<String>) {
        // The date and the id list go to the service as separate arguments instead of a built
        // body.
        RetrofitManagerV2.getInstance()
                .buildServices(SignUpManagementServices::class.java)
                .confirmOnboardingV2(date, ids)
                .compose(RxSchedulers.compose())
                .subscribe(successObserver())
    }

    /**
     * A new observer is built for each request and tied to this presenter and its View. Only the
     * onSuccess overload that carries a message notifies the view.
     */
    private fun successObserver() = object : BaseObserver<Any>(this, View) {
        override fun onSuccess(message: String?, t: Any?) {
            // View is read from the presenter at delivery time, so a null View skips the callback.
            this@ConfirmEntryPresenter.View?.confirmOnboardingSuccess(message)
        }

        override fun onSuccess(t: Any?) {
        }
    }
}
