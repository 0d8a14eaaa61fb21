/*
 * Drives the list screen's requests: fetching a page of records filtered by status, and taking a
 * record up or down. Every method builds the service from RetrofitManagerV2, applies
 * RxSchedulers.compose(), and subscribes a List observer, so results land in the view's
 * getHumanResourceSuccess or its up and down success callbacks.
 */
package com.gb.meltetia.modules.main.humanResources.myHumanResource

import android.content.Context
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.main.humanResources.HumanResourceServices
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class MyHumanResourcePresenter(view: MyHumanResourcesContact.View, context: Context) : BasePresenterImpl<MyHumanResourcesContact.View>(view, context), MyHumanResourcesContact.Presenter {
    override fun getHumanResource(status: Int, page: Int, pageSize: Int) {
        // The status, page and pageSize values are forwarded unchanged, and the observer reports
        // the page's records together with whether another page follows.
        RetrofitManagerV2.getInstance()
                .buildServices(HumanResourceServices::class.java)
                .getMyHumanResourceList(status, page, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(ListGetHumanResourceObserver(this, View))
    }

    override fun humanResourceUp(id: String) {
        RetrofitManagerV2.getInstance()
                .buildServices(HumanResourceServices::class.java)
                .humanResourceUp(id)
                .compose(RxSchedulers.compose())
                .subscribe(ListHumanResourceUpObserver(this, View))
    }

    override fun humanResourceDown(id: String) {
        RetrofitManagerV2.getInstance()
                .buildServices(HumanResourceServices::class.java)
                .humanResourceDown(id)
                .compose(RxSchedulers.compose())
                .subscribe(ListHumanResourceDownObserver(this, View))
    }

}
