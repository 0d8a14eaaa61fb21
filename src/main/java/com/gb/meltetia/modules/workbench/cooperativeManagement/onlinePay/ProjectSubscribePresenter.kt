/*
 * Sends a project subscription payment, with male and female quantities and an optional pay
 * password and random key, through the shared Retrofit service, then maps the response onto the
 * attached view. Success goes to paySuccess, and failures are sorted by status code so the view
 * can tell permission denial, a failure with a server message, and any other error apart.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.onlinePay

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.base.BaseResponse
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManager
import com.gb.meltetia.retrofit.RxSchedulers

class ProjectSubscribePresenter(view: ProjectSubscribeContact.View) : BasePresenterImpl<ProjectSubscribeContact.View>(view), ProjectSubscribeContact.Presenter {

    override fun pay(projectId: String, maleQuantity: Int, femaleQuantity: Int, payPassword: String?, randomKey: String?) {
        RetrofitManager.getInstance().getService()
                .projectSubscribe(projectId, maleQuantity, femaleQuantity, payPassword, randomKey)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this, View) {
                    override fun onSuccess(t: Any?) {
                        View?.paySuccess()
                    }

                    override fun onFailed(baseResponse: BaseResponse<*>?) {
                        // The !! throws if BaseObserver ever passes a null response here.
                        when (baseResponse!!.statusCode) {
                            50 -> {
                                // 无权操作权限
                                View?.noPermission()
                                super.onFailed(baseResponse)
                            }
                            // Code 27 shows the server's message and, unlike the other branches,
                            // skips the base failure handling.
                            27 -> {
                                View?.payFailed(baseResponse.message)
                            }
                            else -> {
                                View?.payOtherError()
                                super.onFailed(baseResponse)
                            }
                        }
                    }
                })
    }

}
