/*
 * Requests a QR code image from the server for a given url and passes the raw response bytes to
 * the view.
 */
package com.gb.meltetia.modules.peopleinput.peopleqr

import android.content.Context

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.peopleinput.PeopleInputServices
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers
import com.gb.meltetia.util.ParamsManager

class PeopleQrCodePresenter(context: Context, view: PeopleQrCodeContact.View)
    : BasePresenterImpl<PeopleQrCodeContact.View>(view, context), PeopleQrCodeContact.Presenter {

    override fun getPrePeopleQRCode(url: String) {
        val service = RetrofitManagerV2.getInstance().buildServices(PeopleInputServices::class.java)
        // The url goes in the content field and pixelsPerModule is sent as the string "5" in the
        // same request body.
        val body = ParamsManager()
            .addParams("content", url)
            .addParams("pixelsPerModule", "5")
            .convert2RequestBody()
        service.getQrBit(body)
            .compose(RxSchedulers.compose())
            .subscribe({
                val bytes = it.bytes()
                // View is nullable, so the bytes are dropped if the screen is gone; errors are
                // only printed, which leaves the QR image empty.
                View?.getPrePeopleQRCodeSuccess(bytes);
            }, { error ->
                error.printStackTrace()
            })
    }

}
