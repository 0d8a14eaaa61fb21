/*
 * Fetches one page of demands for a status through the Retrofit service, applies the shared
 * scheduler transformer, and passes the result to the view.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.myDeman

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.main.cooperation.CooperationEntity
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManager
import com.gb.meltetia.retrofit.RxSchedulers

class MyDemandListPresenter(view : MyDemandListContact.View) : BasePresenterImpl<MyDemandListContact.View>(view),
    MyDemandListContact.Presenter{
    override fun getDemandList(status:Int, pageIndex: Int, pageSize: Int) {
        RetrofitManager.getInstance().service.getDemandList(status,pageIndex, pageSize)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<BaseListResponse<CooperationEntity>>(this,View){
                override fun onSuccess(t: BaseListResponse<CooperationEntity>?) {
                    // Safe calls pass null list and flag when the response is null, and skip the
                    // callback when View is null.
                    View?.getDemandListSuccess(t?.list, t?.isHasNextPage)
                }
            })
    }
}
