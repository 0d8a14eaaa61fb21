/*
 * Requests pages of suppliers from the server through SupplierManagementServices and passes each
 * page's list and has-next flag to the view. Both methods build the service from
 * RetrofitManagerV2, apply RxSchedulers.compose(), and subscribe a BaseObserver that is given this
 * presenter, the view and true. Both report success through the same getSupplierListSuccess
 * callback.
 */
package com.gb.meltetia.modules.workbench.supplierManagement

import android.content.Context

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.workbench.supplierManagement.v2.SupplierInfo
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class SupplierManagementListPresenter constructor(view: SupplierManagementListContact.View, context: Context) :
    BasePresenterImpl<SupplierManagementListContact.View>(view, context), SupplierManagementListContact.Presenter {

    /**
     * The arguments are reordered for the service, which takes type and name before status, and
     * name is sent as the query parameter "Supplier".
     */
    override fun getSupplierList(pageIndex: Int, pageSize: Int, status: Int, type: Int, name: String?) {
        RetrofitManagerV2.getInstance()
            .buildServices(SupplierManagementServices::class.java)
            .getSupplierList(pageIndex, pageSize, type, name, status)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<BaseListResponse<SupplierInfo>>(this, View, true) {

                override fun onSuccess(t: BaseListResponse<SupplierInfo>?) {
                    // If the response is null, the view receives null for both the list and the
                    // has-next flag.
                    View?.getSupplierListSuccess(t?.list, t?.isHasNextPage)
                }
            })
    }

    /**
     * This calls the endpoint with no query parameters and reports through the same view callback
     * as getSupplierList.
     */
    fun getHrisSupplierList(pageIndex: Int, pageSize: Int, status: Int, type: Int, name: String?) {
        RetrofitManagerV2.getInstance()
            .buildServices(SupplierManagementServices::class.java)
            .getHrisSupplierList()
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<BaseListResponse<SupplierInfo>>(this, View, true) {

                override fun onSuccess(t: BaseListResponse<SupplierInfo>?) {
                    View?.getSupplierListSuccess(t?.list, t?.isHasNextPage)
                }
            })
    }
}
