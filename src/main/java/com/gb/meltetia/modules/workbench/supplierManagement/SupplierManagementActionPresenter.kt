/*
 * Sends a supplier status change to the server and reports success back to the view through the
 * contract's single callback. The request is built from the shared Retrofit service, switched onto
 * the project's schedulers, and consumed by a BaseObserver that is given this presenter and its
 * view.
 */
package com.gb.meltetia.modules.workbench.supplierManagement

import android.content.Context

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class SupplierManagementActionPresenter(view: SupplierManagementActionContact.View, context: Context) :
    BasePresenterImpl<SupplierManagementActionContact.View>(view, context), SupplierManagementActionContact.Presenter {
    override fun updateStatus(id: String, status: Int) {
        RetrofitManagerV2.getInstance().buildServices(SupplierManagementServices::class.java).updateStatus(id, status)
            .compose(RxSchedulers.compose()).subscribe(object : BaseObserver<Any>(this, View) {
                // Only success is handled here. `View` is null-checked, so if the view is gone the
                // result is dropped.
                override fun onSuccess(t: Any?) {
                    View?.updateStatusSuccess()
                }
            })
    }
}
