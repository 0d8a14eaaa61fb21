/*
 * Sends the detail and submit requests through the shared Retrofit service. Each request passes
 * through `RxSchedulers.compose()` and a `BaseObserver` bound to this presenter and its view, and
 * successes are forwarded to the view. When a submission fails, status 27 is shown by the view,
 * and every other failure falls back to the observer's default handling.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.onlinePay

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.base.BaseResponse
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManager
import com.gb.meltetia.retrofit.RxSchedulers
import com.gb.meltetia.modules.workbench.cooperativeManagement.myDeman.demanDetails.DemandDetailsBean

class PostDemandPresenter(view: PostDemandContact.View) : BasePresenterImpl<PostDemandContact.View>(view), PostDemandContact.Presenter {

    override fun submitDemand(projectId: String, payPassword: String, randomKey: String) {
        RetrofitManager.getInstance().service.projectSubmit(projectId, payPassword, randomKey).compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<Any>(this, View) {
                override fun onSuccess(t: Any?) {
                    // The safe call skips the callback when the view is null.
                    this@PostDemandPresenter.View?.submitDemandSuccess()
                }

                override fun onFailed(baseResponse: BaseResponse<*>?) {
                    // `baseResponse` is forced non-null here, so a null failure response throws.
                    // Only status 27 goes to `submitDemandFailed`, which the activity shows in
                    // `tvPwdTip`.
                    when (baseResponse!!.statusCode) {
                        27 -> this@PostDemandPresenter.View.submitDemandFailed(baseResponse.message)
                        else -> super.onFailed(baseResponse)
                    }
                }
            })
    }

    override fun getDemandDetails(projectId: String) {
        RetrofitManager.getInstance().service.getDemandDetail(projectId).compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<DemandDetailsBean>(this, View) {
                override fun onSuccess(t: DemandDetailsBean) {
                    this@PostDemandPresenter.View?.loadDemandDetails(t)
                }
            })
    }
}
