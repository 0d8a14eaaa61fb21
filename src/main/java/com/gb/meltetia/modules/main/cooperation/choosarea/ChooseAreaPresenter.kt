/*
 * Fetches the province list through the cooperation service and hands it to the view as a mutable
 * list. The request passes through RxSchedulers.compose and is observed by a BaseObserver tied to
 * this presenter and view, and only the success path is handled here.
 */
package com.gb.meltetia.modules.main.cooperation.choosarea

import android.content.Context
import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.main.cooperation.CooperationServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class ChooseAreaPresenter(view: ChooseAreaContact.View, context: Context) :
    BasePresenterImpl<ChooseAreaContact.View>(view, context), ChooseAreaContact.Presenter {
    override fun getArea() {
        RetrofitManagerV2.getInstance().buildServices(CooperationServices::class.java)
            .getProvinces()
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<BaseListResponse<ChooseAreaInfo>>(this, view) {
                override fun onSuccess(t: BaseListResponse<ChooseAreaInfo>?) {
                    // A null response is ignored, so the view keeps whatever grids it already
                    // shows.
                    if (t == null) return
                    // view is nullable, so the result is dropped when it is gone; the list is
                    // copied because the contract takes a MutableList.
                    view?.getAreaSuccess(t.list.toMutableList())
                }
            })
    }
}
