/*
 * Requests a generated job share image from a fixed endpoint and hands the raw response body to
 * the view. buildJobImage stores its subscription in subscribe, and disposable cancels it. The
 * owner should call disposable when the view goes away. Failures are only printed to the stack
 * trace.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionDetail.v2

import android.content.Context
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers
import io.reactivex.disposables.Disposable

class JobShareImgPresenter(v: JobShareImgContact.View, context: Context) : BasePresenterImpl<JobShareImgContact.View>(v, context),
    JobShareImgContact.Presenter {

    /**
     * Holds only the latest request; a second call overwrites it, and disposable can then no
     * longer cancel the earlier one.
     */
    private var subscribe: Disposable? = null


    override fun buildJobImage(jobName: String, cityName: String, pay: String, welfare: String, imgUrl: String, company: String) {
        subscribe = RetrofitManagerV2.getInstance()
            .buildServices(JobShareImgService::class.java)
            .buildJobImage("https://api.app.example/api/v_2_7/Sys/JobShareImg",
                jobName, cityName, pay, welfare, imgUrl, company
                )
            .compose(RxSchedulers.compose())
            .subscribe({ response ->
                if (response == null) {
                    return@subscribe
                }

                // The safe call skips delivery when the view reference is null.
                View?.buildJobImageSuccess(response)

            }, { throwable -> throwable.printStackTrace() })
    }

    fun disposable() {
        if (subscribe != null) {
            // The field is not cleared after dispose; a repeated call disposes the same
            // subscription again.
            subscribe!!.dispose()
        }
    }
}
