/*
 * Loads one transaction record and passes it to the view, either by record id through
 * HumanResourceServices or by order number through PostOrderManagerServices. Both requests report
 * through the same getDetailsSuccess callback, so the view cannot tell which request produced the
 * data.
 */
package com.gb.meltetia.modules.workbench.orderManagement.details

import android.content.Context

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.main.humanResources.HumanResourceServices
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderManagerServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class TransactionDetailsPresenter(
    view: TransactionDetailsContact.View,
    context: Context
) :
    BasePresenterImpl<TransactionDetailsContact.View>(view, context),
    TransactionDetailsContact.Presenter {

    override fun getDetails(id: String) = RetrofitManagerV2.getInstance()
        .buildServices(HumanResourceServices::class.java)
        .humanResourceJyDetails(id)
        .compose(RxSchedulers.compose())
        .subscribe(object :
            BaseObserver<TransactionDetailsInfo>(this, View) {
            override fun onSuccess(t: TransactionDetailsInfo?) {
                // If the view or the response body is null, the result is dropped and the view
                // gets no callback.
                if (View != null && t != null) {
                    View.getDetailsSuccess(t)
                }
            }
        })
    /**
     * Has no override, so it is reachable only through this class, not through
     * TransactionDetailsContact.Presenter. It is keyed by order number instead of record id.
     */
    fun getZrDetails(orderNumber:String) = RetrofitManagerV2.getInstance()
        .buildServices(PostOrderManagerServices::class.java)
        .getApplyOrderHzDetails(orderNumber)
        .compose(RxSchedulers.compose())
        .subscribe(object :
            BaseObserver<TransactionDetailsInfo>(this, View) {
            override fun onSuccess(t: TransactionDetailsInfo?) {
                if (View != null && t != null) {
                    View.getDetailsSuccess(t)
                }
            }
        })
}
