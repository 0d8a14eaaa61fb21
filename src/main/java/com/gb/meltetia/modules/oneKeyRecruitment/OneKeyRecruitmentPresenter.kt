/*
 * Requests the user's one-key QR image with the current token and delivers its bytes to the view;
 * the subscription is registered through addDisposable.
 */
package com.gb.meltetia.modules.oneKeyRecruitment

import android.content.Context

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.share.ShareServices
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers
import com.gb.meltetia.util.TokenUtils

class OneKeyRecruitmentPresenter(view: OneKeyRecruitmentContact.View, context: Context) : BasePresenterImpl<OneKeyRecruitmentContact.View>(view, context), OneKeyRecruitmentContact.Presenter {

    override fun generateMyQrImage() {
        addDisposable(RetrofitManagerV2.getInstance().buildServices(ShareServices::class.java)
                .generateOneKey(TokenUtils.getToken())
                .compose(RxSchedulers.compose())
                .subscribe({
                    // The view is reached through a safe call, so nothing is delivered when it is
                    // null; errors are only printed and never reach the view.
                    val bs = it.bytes()
                    View?.generateMyQrImageSuccess(bs)
                }, { it.printStackTrace() }))
    }
}
