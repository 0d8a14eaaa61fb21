/*
 * Fetches the supplier list for the given id from PostOrderManagerServices and passes the
 * response's list to the view. The fragment calls it with its services id.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.supplier

import android.content.Context

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderManagerServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class SupplierListPresenter(view: SupplierListContact.View, context: Context) : BasePresenterImpl<SupplierListContact.View>(view, context), SupplierListContact.Presenter {

    override fun getSupplierList(enterpriseUserId: String?) {
        RetrofitManagerV2.getInstance().buildServices(PostOrderManagerServices::class.java).getSupplierListById(enterpriseUserId).compose(RxSchedulers.compose()).subscribe(object : BaseObserver<BaseListResponse<SupplierInfo>>(this, View) {
            override fun onSuccess(t: BaseListResponse<SupplierInfo>?) {
                // A null response gives the view a null list, and nothing is called if the view is
                // gone.
                View?.getSupplierListSuccess(t?.list)
            }
        })
    }
}
