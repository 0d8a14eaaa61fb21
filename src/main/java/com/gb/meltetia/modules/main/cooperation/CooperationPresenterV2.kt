/*
 * Presenter for the supplier-order list that asks for one filtered page and hands the result to
 * its CooperationContactV2.View. It calls buildServices on RetrofitManagerV2 for every request to
 * get a CooperationServices client. Unlike CooperationPresenter, it also takes a Context, which
 * goes to BasePresenterImpl.
 */
package com.gb.meltetia.modules.main.cooperation

import android.content.Context
import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class CooperationPresenterV2(view: CooperationContactV2.View, context: Context) :
    BasePresenterImpl<CooperationContactV2.View>(view, context),
    CooperationContactV2.Presenter {

    override fun getSupplierOrders(
        orderBy: Int?,
        dispatchType: Int?,
        provinceCode: String?,
        jobTypeCode: String?,
        keyword: String?,
        unitType: String?,
        isAssure: String?,
        visibleType: String?,
        peopleType: String?,
        pageIndex: Int,
        pageSize: Int
    ) {
        // Arguments go to getSupplierOrderList in the same order; orderBy fills the parameter
        // named sortType there.
        RetrofitManagerV2.getInstance().buildServices(CooperationServices::class.java)
            .getSupplierOrderList(
                orderBy,
                dispatchType,
                provinceCode,
                jobTypeCode,
                keyword,
                unitType,
                isAssure,
                visibleType,
                peopleType,
                pageIndex,
                pageSize
            )
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<BaseListResponse<CooperationEntityV2>>(this, View) {
                override fun onSuccess(t: BaseListResponse<CooperationEntityV2>?) {
                    // Only success is handled here; the list and hasNextPage arrive as null when
                    // the response itself is null.
                    View?.getSupplierOrdersSuccess(t?.list, t?.isHasNextPage)
                }
            })
    }
}
