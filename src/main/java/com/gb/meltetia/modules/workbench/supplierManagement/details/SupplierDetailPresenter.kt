/*
 * Loads and updates one supplier over the network. Each call builds the service from
 * RetrofitManagerV2, applies RxSchedulers.compose and subscribes with a BaseObserver bound to this
 * presenter and its view. Results go to the view through a safe call, so nothing is delivered once
 * View is null.
 */
package com.gb.meltetia.modules.workbench.supplierManagement.details

import android.content.Context

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.workbench.supplierManagement.SupplierManagementInfo
import com.gb.meltetia.modules.workbench.supplierManagement.SupplierManagementServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers
import com.gb.meltetia.util.RequestBodyUtils

class SupplierDetailPresenter(view: SupplierDetailContact.View, context: Context)
    : BasePresenterImpl<SupplierDetailContact.View>(view, context), SupplierDetailContact.Presenter {

    override fun getSupplierDetails(id: String) {

        RetrofitManagerV2.getInstance()
            .buildServices(SupplierManagementServices::class.java)
            .getSupplierDetail(id)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<SupplierManagementInfo?>(this, View) {

                override fun onSuccess(t: SupplierManagementInfo?) {

                    // The result goes to the view as it is, null included; the activity ignores
                    // null.
                    this@SupplierDetailPresenter.View?.getSupplierDetailsSuccess(t)
                }
            })
    }

    override fun updateSupplierDetails(data: SupplierManagementInfo?) {

        RetrofitManagerV2.getInstance()
            .buildServices(SupplierManagementServices::class.java)
            .updateSupplierDetail(RequestBodyUtils.convert(data))
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<Any?>(this, View) {

                // The two-argument override passes on the server's message, which the view shows
                // as a tip before reloading.
                override fun onSuccess(message: String?, t: Any?) {

                    this@SupplierDetailPresenter.View?.updateSupplierDetailsSuccess(message)
                }

                // Left empty because the message-bearing overload above reports the success.
                override fun onSuccess(t: Any?) {}
            })
    }
}
