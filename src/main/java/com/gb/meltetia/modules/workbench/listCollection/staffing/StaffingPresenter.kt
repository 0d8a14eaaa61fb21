/*
 * Sends two requests through the post-order service that RetrofitManagerV2 builds: one fetches an
 * id and one places idle users. Both run with the shared RxSchedulers transformer and report to
 * the attached view only on success.
 */
package com.gb.meltetia.modules.workbench.listCollection.staffing

import android.content.Context

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderManagerServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class StaffingPresenter(view: StaffingContact.View, context: Context) : BasePresenterImpl<StaffingContact.View>(view, context), StaffingContact.Presenter {

    /**
     * Passes the returned string unchanged to getIdSuccess. When View is null the result is
     * dropped.
     */
    override fun getId() {
        RetrofitManagerV2.getInstance().buildServices(PostOrderManagerServices::class.java)
                .getId()
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<String>(this@StaffingPresenter, View) {
                    override fun onSuccess(data: String) {
                        View?.getIdSuccess(data)
                    }
                })
    }

    /**
     * All six arguments go straight to placementIdleUser. The response body is ignored, and the
     * only signal to the view is staffSuccess.
     */
    override fun staff(id: String, idleUserId: List<String>, enterpriseId: String, orderId: String, orderNo: String, orderNumber: String) {
        RetrofitManagerV2.getInstance().buildServices(PostOrderManagerServices::class.java)
                .placementIdleUser(id, idleUserId, enterpriseId, orderId, orderNo, orderNumber)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this@StaffingPresenter, View) {
                    override fun onSuccess(data: Any?) {
                        View?.staffSuccess()
                    }
                })
    }

}
