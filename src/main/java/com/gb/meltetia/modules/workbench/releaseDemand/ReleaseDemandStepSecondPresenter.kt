/*
 * Sends a project's employee criteria to postProjectEmployee through RxSchedulers.compose() and a
 * BaseObserver tied to this presenter and its view.
 */
package com.gb.meltetia.modules.workbench.releaseDemand

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManager
import com.gb.meltetia.retrofit.RxSchedulers

class ReleaseDemandStepSecondPresenter(view: ReleaseDemandStepSecondContact.View) : BasePresenterImpl<ReleaseDemandStepSecondContact.View>(view), ReleaseDemandStepSecondContact.Presenter {

    override fun postProjectEmployee(isDraft: Boolean, projectId: String, ageFrom: Int?, ageTo: Int?, nation: String?, education: String?) {
        RetrofitManager.getInstance().service.postProjectEmployee(isDraft, projectId, ageFrom, ageTo, nation, education)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<Any>(this, view) {
                // Whatever the server returns is discarded: postProjectEmployeeSuccess always gets
                // an empty string, and the call is skipped when the view is null.
                override fun onSuccess(t: Any?) {
                    view?.postProjectEmployeeSuccess("")
                }
            })
    }
}
