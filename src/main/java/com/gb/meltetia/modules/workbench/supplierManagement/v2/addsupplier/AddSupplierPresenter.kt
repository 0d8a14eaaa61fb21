/*
 * Sends supplier create, edit, fetch and delete requests through the supplier management services
 * and reports results back to the attached view. Each method builds the service from the shared
 * RetrofitManagerV2 instance, applies RxSchedulers.compose(), and subscribes a BaseObserver that
 * overrides only onSuccess. Create, edit and delete all end in the same View?.operateSuccess()
 * callback, so the view cannot tell which of them finished. Fetched supplier details go to
 * getSupplierInfoSuccess instead.
 */
package com.gb.meltetia.modules.workbench.supplierManagement.v2.addsupplier

import android.content.Context
import android.text.TextUtils
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.workbench.supplierManagement.SupplierManagementServices
import com.gb.meltetia.modules.workbench.supplierManagement.v2.SupplierInfo
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers
import okhttp3.RequestBody

class AddSupplierPresenter(view: AddSupplierContact.View, context: Context) :
    BasePresenterImpl<AddSupplierContact.View>(
        view, context
    ), AddSupplierContact.Presenter {
    /**
     * An eid that is null or empty means a new supplier and goes to addSupplier; any other eid
     * goes to editSupplier. The eid only picks the endpoint and is not sent itself, so for an edit
     * the request body must already identify the supplier.
     */
    override fun createSupplier(requestBody: RequestBody, eid: String?) {
        if (TextUtils.isEmpty(eid)) {
            RetrofitManagerV2.getInstance()
                .buildServices(SupplierManagementServices::class.java)
                .addSupplier(
                    requestBody
                )
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this, View) {
                    // The view is null-checked because it may be gone by the time the response
                    // arrives.
                    override fun onSuccess(t: Any) {
                        View?.operateSuccess()
                    }
                })
        } else {
            RetrofitManagerV2.getInstance()
                .buildServices(SupplierManagementServices::class.java)
                .editSupplier(
                    requestBody
                )
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this, View) {
                    override fun onSuccess(t: Any) {
                        View?.operateSuccess()
                    }
                })
        }
    }

    override fun getSupplierInfo(eid: String) {
        RetrofitManagerV2.getInstance()
            .buildServices(SupplierManagementServices::class.java)
            .getSupplierInfo(
                eid
            )
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<SupplierInfo>(this, View) {
                override fun onSuccess(t: SupplierInfo) {
                    // Hands the parsed SupplierInfo to the view, for example to fill in the form
                    // when an existing supplier is opened.
                    View?.getSupplierInfoSuccess(t)
                }
            })
    }

    override fun delSupplierInfo(eid: String) {
        RetrofitManagerV2.getInstance()
            .buildServices(SupplierManagementServices::class.java)
            .delSupplier(
                eid
            )
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<Any>(this, View) {
                override fun onSuccess(t: Any) {
                    View?.operateSuccess()
                }
            })
    }
}
