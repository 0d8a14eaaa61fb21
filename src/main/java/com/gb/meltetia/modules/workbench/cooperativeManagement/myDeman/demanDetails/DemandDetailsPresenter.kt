/*
 * Turns demand-detail actions into remote calls. Each method sends one request for the given
 * projectId through RetrofitManager's service, applies RxSchedulers.compose(), and subscribes a
 * BaseObserver built from this presenter and the current View. The anonymous observers override
 * only onSuccess, and each forwards to the matching View callback through a safe call, so a null
 * View skips it. The calls share no state besides View and need no particular order.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.myDeman.demanDetails

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManager
import com.gb.meltetia.retrofit.RxSchedulers

class DemandDetailsPresenter(view: DemandDetailsContact.View) :
    BasePresenterImpl<DemandDetailsContact.View>(view), DemandDetailsContact.Presenter {
    /**
     * This is the only call whose result carries data; the parsed DemandDetailsBean goes straight
     * to loadDemandDetails.
     */
    override fun getDemandDetails(projectId: String) {
        RetrofitManager.getInstance().service.getDemandDetail(projectId)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<DemandDetailsBean>(this, View) {
                override fun onSuccess(t: DemandDetailsBean) {
                    View?.loadDemandDetails(t)
                }
            })
    }

    /**
     * Delete, end, favorite and unfavorite all use BaseObserver<Any> and ignore the body; the view
     * only learns that the call succeeded.
     */
    override fun deleteDemand(projectId: String) {
        RetrofitManager.getInstance().service.projectDelete(projectId)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<Any>(this, View) {
                override fun onSuccess(t: Any?) {
                    View?.deleteDemandSuccess()
                }
            })
    }

    override fun endDemand(projectId: String) {
        RetrofitManager.getInstance().service.projectEnd(projectId)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<Any>(this, View) {
                override fun onSuccess(t: Any?) {
                    View?.endDemandSuccess()
                }
            })
    }

    override fun favorite(projectId: String) {
        RetrofitManager.getInstance().service.collect(projectId)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<Any>(this, View) {
                override fun onSuccess(t: Any?) {
                    View?.favoriteSuccess()
                }
            })
    }

    override fun deleteFavorite(projectId: String) {
        RetrofitManager.getInstance().service.deleteCollect(projectId)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<Any>(this, View) {
                override fun onSuccess(t: Any?) {
                    View?.deleteFavoriteSuccess()
                }
            })
    }


}
