/*
 * Loads a human-resource detail record and supplier information, sends a cooperation request, and
 * requests an AX auto-bind for two parties. Each call builds a Retrofit service through
 * RetrofitManagerV2, applies RxSchedulers.compose(), and subscribes a BaseObserver bound to this
 * presenter and its View. On success, the observer passes the result to the matching View
 * callback. The presenter keeps no state between calls, so they can be made in any order. If View
 * is null, the result is dropped.
 */
package com.gb.meltetia.modules.main.humanResources.details

import android.content.Context

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.main.humanResources.HumanResource
import com.gb.meltetia.modules.main.humanResources.HumanResourceServices
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderManagerServices
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.AxAutoBindInfo
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers
import com.gb.meltetia.util.ParamsManager

class HumanResourcesDetailsPresenter(view: HumanResourcesDetailsContact.View, context: Context) :
    BasePresenterImpl<HumanResourcesDetailsContact.View>(view, context),
    HumanResourcesDetailsContact.Presenter {

    override fun getDetails(id: String) {
        RetrofitManagerV2.getInstance().buildServices(HumanResourceServices::class.java)
            .getHumanResourceDetails(id)
            .compose(RxSchedulers.compose())
            .subscribe(object :
                BaseObserver<HumanResource>(this@HumanResourcesDetailsPresenter, View) {
                override fun onSuccess(t: HumanResource?) {
                    View?.getDetailsSuccess(t)
                }
            })
    }

    override fun getSupplierInfo(enterpriseId: String) {
        RetrofitManagerV2.getInstance().buildServices(HumanResourceServices::class.java)
            .getSupplierInfo(enterpriseId)
            .compose(RxSchedulers.compose())
            .subscribe(object :
                BaseObserver<HumanResourceSupplierInfo>(this@HumanResourcesDetailsPresenter, View) {
                override fun onSuccess(t: HumanResourceSupplierInfo?) {
                    View?.getSupplierInfoSuccess(t)
                }
            })
    }

    override fun cooperation(enterpriseId: String) {
        RetrofitManagerV2.getInstance().buildServices(HumanResourceServices::class.java)
            .cooperation(enterpriseId)
            .compose(RxSchedulers.compose())
            .subscribe(object :
                BaseObserver<Any>(this@HumanResourcesDetailsPresenter, View) {
                // The payload-only overload is left empty. The caller receives the server message
                // through the two-argument overload below.
                override fun onSuccess(t: Any?) {}
                override fun onSuccess(message: String, t: Any?) {
                    // Only the server message is passed on; the response body is ignored.
                    View?.cooperationSuccess(message)
                }
            })
    }

    /**
     * Unlike the other calls, this one uses PostOrderManagerServices. It sends aparty and bparty
     * as a request body built by ParamsManager rather than as plain arguments.
     */
    override fun axAutoBind(aparty: String, bparty: String) {
        val paramsManager = ParamsManager()
            .addParams("aparty", aparty)
            .addParams("bparty", bparty)
        paramsManager.convert2RequestBody().let {
            val apiServices =
                RetrofitManagerV2.getInstance().buildServices(PostOrderManagerServices::class.java)
            apiServices.axAutoBind(it)
                .compose(RxSchedulers.compose())
                .subscribe(object :
                    BaseObserver<AxAutoBindInfo>(this@HumanResourcesDetailsPresenter, View) {

                    // This override takes a non-null AxAutoBindInfo, unlike the nullable
                    // parameters in the other observers.
                    override fun onSuccess(data: AxAutoBindInfo) {
                        View?.axAutoBindSuccess(data)
                    }

                })
        }

    }


}
