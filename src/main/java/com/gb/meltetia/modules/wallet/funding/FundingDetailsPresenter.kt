/*
 * Fetches one page of funding records of a given type from the wallet service and passes the rows,
 * together with a has-next-page flag, to the view. The fragment supplies the type, page index and
 * page size; only the success path is handled here.
 */
package com.gb.meltetia.modules.wallet.funding

import android.content.Context

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.wallet.WalletServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class FundingDetailsPresenter(view: FundingDetailsContact.View, context: Context) : BasePresenterImpl<FundingDetailsContact.View>(view, context), FundingDetailsContact.Presenter {

    override fun getListData(type: String, pageIndex: Int, pageSize: Int) {
        RetrofitManagerV2.getInstance()
                .buildServices(WalletServices::class.java)
                .getFundingDetailList(type, pageIndex, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<BaseListResponse<FundingDetailsInfo>>(this, View) {
                    override fun onSuccess(data: BaseListResponse<FundingDetailsInfo>?) {
                        // If the response body is null or the view is gone, nothing is delivered
                        // and the list gets no update for that page.
                        if (View != null && data != null) {
                            val hasNextPage = data.isHasNextPage
                            View?.loadListData(data.list, hasNextPage)
                        }
                    }
                })
    }
}
