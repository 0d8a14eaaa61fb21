/*
 * Sends the details screen's requests, each through the same chain: build HumanResourceServices
 * from RetrofitManagerV2, call the endpoint, apply RxSchedulers.compose(), and subscribe a Details
 * observer that routes the result back to the view. Each call builds a fresh service and observer,
 * and no state is held between calls.
 */
package com.gb.meltetia.modules.main.humanResources.myHumanResource

import android.content.Context
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.main.humanResources.HumanResourceServices
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class MyHumanResourceDetailsPresenter(view: MyHumanResourcesContact.View, context: Context) : BasePresenterImpl<MyHumanResourcesContact.View>(view, context), MyHumanResourcesContact.Presenter {
    override fun getDetails(id: String) {
        RetrofitManagerV2.getInstance()
                .buildServices(HumanResourceServices::class.java)
                .getHumanResourceDetails(id)
                .compose(RxSchedulers.compose())
                .subscribe(DetailsGetDetailsObserver(this, View))
    }

    /**
     * Uses the same up endpoint as MyHumanResourcePresenter but subscribes the Details observer,
     * so success reaches the details view's callback.
     */
    override fun humanResourceUp(id: String) {
        RetrofitManagerV2.getInstance()
                .buildServices(HumanResourceServices::class.java)
                .humanResourceUp(id)
                .compose(RxSchedulers.compose())
                .subscribe(DetailsHumanResourceUpObserver(this, View))
    }

    override fun getJdHumanResource(id: String) {
        // Sends the fixed string arguments "1" and "1000" along with the id, and the returned list
        // goes to the view through DetailsGetJdHumanResourceObserver.
        RetrofitManagerV2.getInstance()
                .buildServices(HumanResourceServices::class.java)
                .humanResourceDetailsList(id, "1", "1000")
                .compose(RxSchedulers.compose())
                .subscribe(DetailsGetJdHumanResourceObserver(this, View))
    }

    override fun humanResourceDown(id: String) {
        RetrofitManagerV2.getInstance()
                .buildServices(HumanResourceServices::class.java)
                .humanResourceDown(id)
                .compose(RxSchedulers.compose())
                .subscribe(DetailsHumanResourceDownObserver(this, View))
    }
}
