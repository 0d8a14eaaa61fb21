/*
 * Sends a project's meals, accommodation and car allowance through the retrofit service, either as
 * a draft or not, with the work scheduled by RxSchedulers and the result handled by a BaseObserver
 * bound to this presenter and its view.
 */
package com.gb.meltetia.modules.workbench.releaseDemand

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManager
import com.gb.meltetia.retrofit.RxSchedulers

class ReleaseDemandStepThirdPresenter(view: ReleaseDemandStepThirdContact.View) : BasePresenterImpl<ReleaseDemandStepThirdContact.View>(view), ReleaseDemandStepThirdContact.Presenter {
    override fun postProjectMeals(isDraft: Boolean, projectId: String, meals: String?, accommodation: String?, carAllowance: String?) {
        RetrofitManager.getInstance().service.postProjectMeals(isDraft, projectId, meals, accommodation, carAllowance)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any?>(this, View) {
                    override fun onSuccess(t: Any?) {
                        // The response body is not used, so the view always receives an empty
                        // message.
                        View?.postProjectMealsSuccess("")
                    }
                })
    }


}
