/*
 * Runs the single-employer requests (create or edit, read, delete and the edit-permission check)
 * and passes each result to the View. Every method builds EmployerManagementServices through
 * RetrofitManagerV2, applies RxSchedulers, and subscribes a BaseObserver given this presenter and
 * its View, whose onSuccess forwards the result. Create, edit and delete all end in
 * operateSuccess, so the view cannot tell them apart from the callback alone.
 */
package com.gb.meltetia.modules.workbench.employeeManagement.v2.addemployer

import android.content.Context
import android.text.TextUtils

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.workbench.employeeManagement.v2.EmployerIsShowDialogInfo
import com.gb.meltetia.modules.workbench.employeeManagement.v2.EmployerManagementServices
import com.gb.meltetia.modules.workbench.factoryManagement.FactoryInfo
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

import okhttp3.RequestBody

class CreateEmployerPresenter(view: CreateEmployerContact.View, context: Context) : BasePresenterImpl<CreateEmployerContact.View>(view, context), CreateEmployerContact.Presenter {
    // An empty id creates a new employer, otherwise the existing one is edited
    override fun createEmployer(requestBody: RequestBody, eid: String?) {
        // TextUtils.isEmpty is true for both null and "", so eid = null or "" goes to
        // createEmployerList, and eid = "12" goes to editEmployer. eid only picks the endpoint and
        // is not sent with the request.
        if (TextUtils.isEmpty(eid))
            RetrofitManagerV2.getInstance().buildServices(EmployerManagementServices::class.java)
                    .createEmployerList(requestBody)
                    .compose(RxSchedulers.compose())
                    .subscribe(object : BaseObserver<Any>(this, View) {
                        override fun onSuccess(t: Any?) {
                            View?.operateSuccess()
                        }
                    })
        else
            RetrofitManagerV2.getInstance().buildServices(EmployerManagementServices::class.java)
                    .editEmployer(requestBody)
                    .compose(RxSchedulers.compose())
                    .subscribe(object : BaseObserver<Any>(this, View) {
                        override fun onSuccess(t: Any?) {
                            View?.operateSuccess()
                        }
                    })
    }

    override fun isShowTipDialog(eid: String?) {
        RetrofitManagerV2.getInstance().buildServices(EmployerManagementServices::class.java)
                .isShowTipDialog(eid)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<EmployerIsShowDialogInfo>(this, View) {
                    override fun onSuccess(t: EmployerIsShowDialogInfo?) {
                        // A null response body is reported as false; otherwise the server's
                        // isCurrentAuthority flag is passed on as is.
                        View?.isShowTipDialogSuccess(if (t == null) false else t.isCurrentAuthority)
                    }
                })

    }

    override fun getEmployerInfo(eid: String) {

        RetrofitManagerV2.getInstance().buildServices(EmployerManagementServices::class.java)
                .getEmployerInfo(eid)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<FactoryInfo>(this, View) {
                    override fun onSuccess(t: FactoryInfo?) {
                        // The record may be null and is forwarded unchanged, so the view must
                        // handle a missing record.
                        View?.getEmployerInfoSuccess(t)
                    }
                })
    }

    /**
     * The id is sent as a form field through delEmployer.
     */
    override fun delEmployerInfo(eid: String) {
        RetrofitManagerV2.getInstance().buildServices(EmployerManagementServices::class.java)
                .delEmployer(eid)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this, View) {
                    override fun onSuccess(t: Any?) {
                        View?.operateSuccess()
                    }
                })

    }
}
