/*
 * Bridges the factory list screen and the factory HTTP service. Each call builds a FactoryServices
 * proxy, applies the shared RxSchedulers transformer and subscribes with a BaseObserver bound to
 * this presenter and its View. Only the success paths are handled here. They forward results to
 * the View through null-safe calls, so nothing is delivered once View is null.
 */
package com.gb.meltetia.modules.workbench.factoryManagement

import android.content.Context
import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.base.BaseResponse
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class FactoryListPresenter(view: FactoryListContact.View, context: Context) : BasePresenterImpl<FactoryListContact.View>(
    view, context
), FactoryListContact.Presenter {

    override fun getFactoryList(pageIndex: Int, pageSize: Int, keyword: String?) {
        RetrofitManagerV2.getInstance().buildServices(FactoryServices::class.java)
            .getFactoryList(pageIndex, pageSize, keyword)
            .compose(RxSchedulers.compose<BaseResponse<BaseListResponse<FactoryInfo>>>())
            .subscribe(object : BaseObserver<BaseListResponse<FactoryInfo>>(this, View) {
                override fun onSuccess(response: BaseListResponse<FactoryInfo>?) {
                    // The list and the has-next flag are read null-safely, so a null response
                    // still reaches the View, as two nulls.
                    View?.getFactoryListSuccess(
                        response?.list,
                        response?.isHasNextPage
                    )

                }
            })
    }

    override fun deleteFactory(id: String) {
        RetrofitManagerV2.getInstance().buildServices(FactoryServices::class.java)
            .deleteFactory(id)
            .compose(RxSchedulers.compose<BaseResponse<Any>>())
            .subscribe(object : BaseObserver<Any>(this, View) {
                override fun onSuccess(response: Any?) {
                    // Reports the id that was sent, not anything from the response, so the View
                    // can drop that row locally.
                    View?.deleteSuccess(id)
                }
            })
    }
}
