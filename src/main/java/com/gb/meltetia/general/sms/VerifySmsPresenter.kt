/*
 * Sends a mobile number, its SMS code and an SmsType code to the verification endpoint and reports
 * the outcome to the attached view. The request comes from RetrofitManagerV2's RetrofitService and
 * is scheduled by RxSchedulers.compose. BaseObserver then routes the response to onSuccess or
 * onFailed.
 */
package com.gb.meltetia.general.sms

import android.content.Context
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.base.BaseResponse
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RetrofitService
import com.gb.meltetia.retrofit.RxSchedulers

/**
 * 验证验证码
 */
class VerifySmsPresenter(view: VerifySmsContact.View?, context: Context?)
    : BasePresenterImpl<VerifySmsContact.View>(view, context)
    , VerifySmsContact.Presenter {

    override fun verifySmsCode(mobile: String, smsCode: String, smsType: Int) {
        RetrofitManagerV2.getInstance()
                .buildServices(RetrofitService::class.java)
                .verifySmsCode(mobile, smsCode, smsType)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this, View) {
                    override fun onSuccess(t: Any?) {
                        // The response body is ignored, and if View is null neither callback runs,
                        // so the result is simply dropped.
                        View?.verifySmsCodeSuccess()
                    }

                    override fun onFailed(baseResponse: BaseResponse<*>?) {
                        View?.verifySmsCodeFailed(baseResponse)
                    }
                })
    }

}
