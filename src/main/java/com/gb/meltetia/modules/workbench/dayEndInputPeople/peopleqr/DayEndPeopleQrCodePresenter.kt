/*
 * Requests a QR image for a URL from the people-input service and passes the raw image bytes to
 * the view. The URL is posted as content, with 5 pixels per module.
 */
package com.gb.meltetia.modules.workbench.dayEndInputPeople.peopleqr

import android.content.Context

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.peopleinput.PeopleInputServices
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers
import com.gb.meltetia.util.ParamsManager

class DayEndPeopleQrCodePresenter(context: Context, view: DayEndPeopleQrCodeContact.View) : BasePresenterImpl<DayEndPeopleQrCodeContact.View>(view, context), DayEndPeopleQrCodeContact.Presenter {
    override fun getPrePeopleQRCode(url: String) {
        RetrofitManagerV2.getInstance().buildServices(PeopleInputServices::class.java)
                .getQrBit(
                        ParamsManager().addParams("content", url).addParams("pixelsPerModule", "5").convert2RequestBody()
                )
                .compose(RxSchedulers.compose())
                .subscribe({
                    // The whole body is read into memory. The safe call drops the result if no
                    // view is attached, and failures are only printed.
                    val bytes = it.bytes()
                    View?.getPrePeopleQRCodeSuccess(bytes)
                }, {
                    it.printStackTrace()
                })
    }
}
