/*
 * Loads one company's supplier orders for CompanyHomeZrFragment. It builds CompanyServices through
 * RetrofitManagerV2 and calls getOrder with the recommended sort. The Observable goes through
 * RxSchedulers.compose, and a BaseObserver gets the result. A successful result is passed to the
 * view's loadListData.
 */
package com.gb.meltetia.modules.main.humanResources.companyHome

import android.content.Context

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.main.cooperation.CooperationEntityV2
import com.gb.meltetia.modules.main.cooperation.SortTypeV2
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class CompanyZrListPresenter(view: CompanyZrContact.View, context: Context) :
    BasePresenterImpl<CompanyZrContact.View>(view, context),
    CompanyZrContact.Presenter {

    override fun getListData(companyId: String, pageIndex: Int, pageSize: Int) {
        RetrofitManagerV2.getInstance()
            .buildServices(CompanyServices::class.java)
            .getOrder(companyId, SortTypeV2.RECOMMEND, pageIndex, pageSize)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<BaseListResponse<CooperationEntityV2>>(
                this@CompanyZrListPresenter,
                this@CompanyZrListPresenter.view
            ) {
                override fun onSuccess(data: BaseListResponse<CooperationEntityV2>?) {
                    // A result is dropped if the view is gone or the response body is null, so
                    // loadListData is not called for it.
                    if (this@CompanyZrListPresenter.view != null && data != null) {
                        // isHasNextPage tells setDataAuto whether more pages can be loaded.
                        this@CompanyZrListPresenter.view.loadListData(data.list, data.isHasNextPage)
                    }
                }
            })
    }
}
