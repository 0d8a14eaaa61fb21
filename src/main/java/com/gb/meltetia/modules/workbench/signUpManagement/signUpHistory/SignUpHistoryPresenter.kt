/*
 * Fetches one page of sign-up history through the Retrofit service and hands the rows and has-next
 * flag back to the view.
 */
package com.gb.meltetia.modules.workbench.signUpManagement.signUpHistory

import android.content.Context
import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.workbench.signUpManagement.SignUpInfo
import com.gb.meltetia.modules.workbench.signUpManagement.SignUpManagementServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class SignUpHistoryPresenter(view: SignUpHistoryContact.View, context: Context)
    : BasePresenterImpl<SignUpHistoryContact.View>(view, context), SignUpHistoryContact.Presenter {

    override fun getHistoryList(
            pageIndex: Int,
            pageSize: Int,
            type: Int,
            queryKey: String?,
            orderId: String?,
            keyword: String?
    ) {
        RetrofitManagerV2
            .getInstance()
            .buildServices(SignUpManagementServices::class.java)
            .getSignUpHistoryList(pageIndex, pageSize, type, orderId,queryKey,keyword)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<BaseListResponse<SignUpInfo>>(this, View, true) {
                override fun onSuccess(t: BaseListResponse<SignUpInfo>?) {
                    // A null response passes null for both the list and the flag. View is
                    // nullable, so the call is skipped once no view is attached.
                    View?.getHistoryListSuccess(t?.list, t?.isHasNextPage)
                }
            })
    }
}
