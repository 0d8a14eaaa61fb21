/*
 * Posts the feedback text through RetrofitService on the schedulers from RxSchedulers and calls
 * the view's feedbackSuccess on success. The view is read with a safe call because it may be null.
 */
package com.gb.meltetia.modules.mine.setting.feedback

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RetrofitService
import com.gb.meltetia.retrofit.RxSchedulers

class FeedbackPresenter(view: FeedbackContact.View) : BasePresenterImpl<FeedbackContact.View>(view), FeedbackContact.Presenter {

    override fun feedback(content: String) {
        RetrofitManagerV2.getInstance()
            .buildServices(RetrofitService::class.java)
            .feedback(content)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<Any>(this, View) {
                override fun onSuccess(response: Any?) {
                    View?.feedbackSuccess()
                }
            })
    }
}
