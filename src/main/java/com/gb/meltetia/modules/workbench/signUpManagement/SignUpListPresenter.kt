/*
 * Fetches one page of sign-up records through Retrofit and passes the result to the view. The
 * request is built from SignUpManagementServices, runs through the shared RxSchedulers transformer
 * and is watched by a BaseObserver bound to this presenter and its view.
 */
package com.gb.meltetia.modules.workbench.signUpManagement

import android.content.Context

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class SignUpListPresenter(view: SignUpListContact.View, context: Context) :
    BasePresenterImpl<SignUpListContact.View>(view, context), SignUpListContact.Presenter {
    override fun getSignUpManagementList(
        pageIndex: Int,
        pageSize: Int,
        keywordType: String?,
        keyword: String?,
        orderId: String?,
        status: Int
    ) {
        // Each call builds the service again and sends a new request, so callers manage page
        // numbers themselves.
        RetrofitManagerV2.getInstance()
            .buildServices(SignUpManagementServices::class.java)
            .getSignUpManagementList(pageIndex, pageSize, keywordType, keyword,orderId, status)
            .compose(RxSchedulers.compose())
            .subscribe(object :
                BaseObserver<BaseListResponse<SignUpInfo>>(this, View) {
                // A null response is passed on as a null list and a null has-next flag, so the
                // view must handle both being null.
                override fun onSuccess(response: BaseListResponse<SignUpInfo>?) {
                    this@SignUpListPresenter.View?.getSignUpManagementListSuccess(
                        response?.list,
                        response?.isHasNextPage
                    )
                }
            })
    }

}
