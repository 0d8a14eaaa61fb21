/*
 * Loads one job application record for the detail screen through the Retrofit-built
 * JobApplyServices and hands it back to the view. Each getDetails call issues a fresh request with
 * the four arguments passed straight through. Only onSuccess is overridden here, so any handling
 * of failed requests is whatever BaseObserver does.
 */
package com.gb.meltetia.modules.workbench.jobApply.jobApplyDetail

import android.content.Context

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.workbench.jobApply.JobApplyServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class JobApplyDetailPresenter(view: JobApplyDetailContact.View, context: Context) :
    BasePresenterImpl<JobApplyDetailContact.View>(view, context),
    JobApplyDetailContact.Presenter {
    override fun getDetails(jobId: String, userNo: String, shopId: String?, type: Int) {
        RetrofitManagerV2.getInstance().buildServices(JobApplyServices::class.java)
            .getApplyDetails(jobId, userNo, shopId, type)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<JobApplyDetail>() {
                override fun onSuccess(t: JobApplyDetail?) {
                    // The safe call drops the result if the presenter holds no view, and a null
                    // body is passed on as null.
                    View?.getDetailsSuccess(t)
                }
            })
    }
}
