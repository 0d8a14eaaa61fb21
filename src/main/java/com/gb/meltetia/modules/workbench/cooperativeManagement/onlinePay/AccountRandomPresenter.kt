/*
 * Requests random account data with no arguments and sends the outcome to the view. A non-null
 * result goes to loadRandom, while a failure with status code 50 first calls noPermission and then
 * the usual failure handling.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.onlinePay

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.base.BaseResponse
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManager
import com.gb.meltetia.retrofit.RxSchedulers

class AccountRandomPresenter(view: AccountRandomContact.View) : BasePresenterImpl<AccountRandomContact.View>(view), AccountRandomContact.Presenter {
    override fun getLoadRandom() {
        RetrofitManager.getInstance().service.accountRandom
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<RandomInfo>(this, View) {
                    override fun onSuccess(t: RandomInfo?) {
                        // loadRandom takes a non-null RandomInfo, so both checks guard the call,
                        // and a null body is dropped without any call to the view.
                        if (View != null && t != null) {
                            View?.loadRandom(t)
                        }
                    }

                    override fun onFailed(baseResponse: BaseResponse<*>?) {
                        when (baseResponse!!.statusCode) {
                            50 -> {
                                View.noPermission()
                                super.onFailed(baseResponse)
                            }
                            else -> {
                                // Any other status code gets only the inherited failure handling.
                                super.onFailed(baseResponse)
                            }
                        }
                    }
                })
    }


}
