/*
 * Pairs the QR screen's callback, which receives image bytes, with the presenter call that fetches
 * them for a url.
 */
package com.gb.meltetia.modules.peopleinput.peopleqr

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

class PeopleQrCodeContact {


    interface View : BaseView {
        fun getPrePeopleQRCodeSuccess(byteArray: ByteArray)
    }

    interface Presenter : BasePresenter {
        fun getPrePeopleQRCode(url:String)
    }

}
