/*
 * Asks the service for a demand's base details by project id, runs the call on the schedulers that
 * RxSchedulers.compose() sets, and passes the parsed DetailsBaseInfo to the view's
 * loadDetailsBaseInfo.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.myDeman.demanDetails

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManager
import com.gb.meltetia.retrofit.RxSchedulers

class DetailsBaseInfoPresenter(view: DemandDetailsBaseContact.View) : BasePresenterImpl<DemandDetailsBaseContact.View>(view), DemandDetailsBaseContact.Presenter {
    override fun getDetailsBaseInfo(projectId: String) {
        RetrofitManager.getInstance().service.getDemandDetailBase(projectId)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<DetailsBaseInfo>(this, View) {
                    override fun onSuccess(t: DetailsBaseInfo?) {
                        // The result is passed on even when it is null; the safe call skips it
                        // only when View is null.
                        View?.loadDetailsBaseInfo(t)
                    }
                })
    }
}
