/*
 * Fetches one page of a company's human-resource list and forwards it to CompanyGrContact.View.
 * The paging values pass straight through to the service. The response's list and next-page flag
 * are unpacked before they reach the view.
 */
package com.gb.meltetia.modules.main.humanResources.companyHome

import android.content.Context

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.main.humanResources.HumanResource
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class CompanyGrPresenter(view: CompanyGrContact.View, context: Context) : BasePresenterImpl<CompanyGrContact.View>(view, context), CompanyGrContact.Presenter {

    override fun getHumanResource(companyId: String, pageNum: Int, pageSize:Int) {
        // pageNum and pageSize are sent unchanged, followed by two fixed trailing arguments.
        RetrofitManagerV2.getInstance().buildServices(CompanyServices::class.java).getMyHumanResourceList(companyId, pageNum, pageSize, 1, -1)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<BaseListResponse<HumanResource>>(this, View) {
                    override fun onSuccess(t: BaseListResponse<HumanResource>?) {
                        // A null response gives null for both the list and the flag, so the view
                        // must handle nulls in either argument.
                        View?.getHumanResourceSuccess(t?.list,t?.isHasNextPage)
                    }
                })
    }
}
