/*
 * Requests random data for the Android platform and hands the parsed RandomResultInfo to the
 * attached view.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.onlinePay

import com.blankj.utilcode.util.AppUtils
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManager
import com.gb.meltetia.retrofit.RxSchedulers

class RandomResultPresenter(view: RandomResultContact.View) : BasePresenterImpl<RandomResultContact.View>(view), RandomResultContact.Presenter {

    override fun getRandom() {
        RetrofitManager.getInstance().getService()
                .getRandom("ANDROID", if (AppUtils.isAppDebug()) "test" else AppUtils.getAppPackageName(), if (AppUtils.isAppDebug()) "test" else AppUtils.getAppName())
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<RandomResultInfo>(this, View) {
                    override fun onSuccess(t: RandomResultInfo?) {
                        // A null body throws here, so the view never receives null.
                        View?.getRandomResultSuccess(t!!)
                    }
                })
    }


}
