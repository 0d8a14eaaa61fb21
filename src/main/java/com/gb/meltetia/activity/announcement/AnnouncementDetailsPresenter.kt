/*
 * Fetches one announcement by id. It shows a loading dialog, sends the request through the shared
 * Retrofit service with the common scheduler transform, and forwards a non-null result to the
 * view's loadData.
 */
package com.gb.meltetia.activity.announcement

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManager
import com.gb.meltetia.retrofit.RxSchedulers

class AnnouncementDetailsPresenter(view: AnnouncementDetailsContact.View) : BasePresenterImpl<AnnouncementDetailsContact.View>(view), AnnouncementDetailsContact.Presenter {

    override fun getData(id: String) {
        mView.showLoadingDialog("正在加载")
        RetrofitManager.getInstance().getService()
                .getAnnouncementDetails(id)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<AnnouncementBean>(this,mView){
                    override fun onSuccess(data: AnnouncementBean?) {
                        // A null view or empty body ends the callback quietly, so loadData is
                        // never called with null.
                        if (mView == null||data == null){
                            return
                        }
                        mView.loadData(data)
                    }
                })
    }
}
