/*
 * Saves a project's job requirements and submits the whole demand. Each method calls the shared
 * Retrofit service, applies RxSchedulers.compose() and subscribes a BaseObserver tied to this
 * presenter and view.
 */
package com.gb.meltetia.modules.workbench.releaseDemand

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManager
import com.gb.meltetia.retrofit.RxSchedulers

class ReleaseDemandStepFourPresenter(view: ReleaseDemandStepFourContact.View) : BasePresenterImpl<ReleaseDemandStepFourContact.View>(view), ReleaseDemandStepFourContact.Presenter {

    override fun postProjectJob(isDraft: Boolean, projectId: String, workShifts: String?, workNature: String?, dressRequire: String?, trainPeriod: String?, tattoo: String?, eyesight: String?, colorBlindness: String?, languages: String?, isPhysical: Boolean?) {
        RetrofitManager.getInstance().service.postProjectJob(isDraft, projectId, workShifts, workNature, dressRequire, trainPeriod, tattoo, eyesight, colorBlindness, languages, isPhysical)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<Any>(this, view) {
                // The response body is ignored: the view always receives an empty message, and
                // nothing is delivered when the view is null.
                override fun onSuccess(t: Any?) {
                    view?.postProjectJobSuccess("")
                }
            })
    }

    override fun submitDemand(projectId: String, payPassword: String?, randomKey: String?) {
        // payPassword and randomKey may be null and go to projectSubmit unchanged; on success the
        // view gets no data.
        RetrofitManager.getInstance().service.projectSubmit(projectId, payPassword, randomKey)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<Any>(this, view) {
                override fun onSuccess(t: Any?) {
                    view?.submitDemandSuccess()
                }
            })
    }
}
