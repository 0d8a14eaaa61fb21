/*
 * Sends the user id and the scanned code as one request body to the usePrivilege service call and
 * forwards the reply to the view. A successful response passes its data to userPrivilegeSuccess,
 * and a failed one passes only its message to userPrivilegeFailed.
 */
package com.gb.meltetia.modules.qrScan

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.base.BaseResponse
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManager
import com.gb.meltetia.retrofit.RxSchedulers
import com.gb.meltetia.util.ParamsManager

class QrCodeProcessPresenter(view: QrCodeProcessContact.View) :
    BasePresenterImpl<QrCodeProcessContact.View>(view), QrCodeProcessContact.Presenter {

    override fun userPrivilege(UserId: String, UseCode: String) {
        val convert2RequestBody = ParamsManager().addParams("UserId", UserId)
            .addParams("UseCode", UseCode).convert2RequestBody()
        // RxSchedulers.compose sets the threads for the call; both callbacks read View with ?., so
        // when it is null the reply is dropped.
        RetrofitManager.getInstance().service.usePrivilege(convert2RequestBody)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<PrivilegeUseResult>(this, View) {
                override fun onSuccess(data: PrivilegeUseResult?) {
                    View?.userPrivilegeSuccess(data)
                }

                override fun onFailed(baseResponse: BaseResponse<*>?) {
                    View?.userPrivilegeFailed(baseResponse?.message)
                }
            })
    }

}
