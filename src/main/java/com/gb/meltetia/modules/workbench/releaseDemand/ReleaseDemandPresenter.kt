/*
 * Loads the demand configuration, loads the full details of an existing project, and submits a
 * project's base information, passing each server result on to the view. Every method follows the
 * same chain: it calls the shared Retrofit service, applies RxSchedulers.compose(), and subscribes
 * a BaseObserver built with this presenter and the view. That observer's onSuccess hands the
 * result to exactly one view callback.
 */
package com.gb.meltetia.modules.workbench.releaseDemand

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManager
import com.gb.meltetia.retrofit.RxSchedulers

class ReleaseDemandPresenter(view: ReleaseDemandContact.View) : BasePresenterImpl<ReleaseDemandContact.View>(view), ReleaseDemandContact.Presenter {

    override fun getConfig() {
        RetrofitManager.getInstance().service.demandConfig
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<DemandConfig>(this, view) {
                override fun onSuccess(t: DemandConfig) {
                    // The safe call means the result is dropped when the view is null at the time
                    // it arrives.
                    view?.loadConfig(t)
                }
            })
    }

    override fun getDemandDetails(projectId: String) {
        RetrofitManager.getInstance().service.getDemandDetailsAll(projectId)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<DemandAllDetailsBean>(this, view) {
                override fun onSuccess(t: DemandAllDetailsBean) {
                    view?.loadDemandDetails(t)
                }
            })
    }

    /**
     * Every argument goes to postProjectBase unchanged and in the same order, and nullable codes
     * and types are passed through as null.
     */
    override fun postInfo(isDraft: Boolean, projectId: String?, title: String, maleQuantity: Int, femaleQuantity: Int, provinceCode: String?, cityCode: String?, districtCode: String?, address: String, deadLine: String, finishRate: String, unitPrice: Int, dispatchType: String?, payType: String?, commissPrize: String, projectType: String?, remark: String?, commissType: String?, salary: String, dispatchImages: List<String>?, hasUnitPrice: Boolean) {
        RetrofitManager.getInstance().service.postProjectBase(isDraft, projectId, title, maleQuantity, femaleQuantity, provinceCode, cityCode, districtCode, address, deadLine, finishRate, unitPrice, dispatchType, payType, commissPrize, projectType, remark, commissType, salary, dispatchImages, hasUnitPrice)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<String>(this, view) {
                override fun onSuccess(t: String) {
                    // The String returned by the server goes to postInfoSuccess as is.
                    view?.postInfoSuccess(t)
                }
            })
    }
}
