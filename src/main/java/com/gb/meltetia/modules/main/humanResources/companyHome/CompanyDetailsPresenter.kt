/*
 * Loads a company's details for CompanyDetailsContact.View. The service call is built for each
 * request and passed through RxSchedulers.compose(). Its result is then handed to the view's
 * success callback.
 */
package com.gb.meltetia.modules.main.humanResources.companyHome

import android.content.Context

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderManagerServices
import com.gb.meltetia.modules.workbench.postOrderManagement.supplier.SupplierInfo
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class CompanyDetailsPresenter(view: CompanyDetailsContact.View, context: Context) : BasePresenterImpl<CompanyDetailsContact.View>(view, context), CompanyDetailsContact.Presenter {

    override fun getCompanyDetails(companyId: String) {
        // A new PostOrderManagerServices instance is built on every call, and the company id is
        // sent exactly as given, with no check for empty input.
        RetrofitManagerV2.getInstance().buildServices(PostOrderManagerServices::class.java).getSupplierInfoCompany(companyId).compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<SupplierInfo>(this, View) {
                    override fun onSuccess(data: SupplierInfo) {
                        // View is nullable here, so the result is dropped when no view is
                        // attached. Only the success path is overridden in this observer.
                        View?.getCompanyDetailsSuccess(data)
                    }
                })
    }
}
