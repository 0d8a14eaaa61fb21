/*
 * Declares the QR screen's contract: the presenter fetches the QR image bytes for a URL, and the
 * view receives them.
 */
package com.gb.meltetia.modules.workbench.dayEndInputPeople.peopleqr

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

class DayEndPeopleQrCodeContact {
    interface View : BaseView {
        fun getPrePeopleQRCodeSuccess(byteArray: ByteArray)
    }

    interface Presenter : BasePresenter {
        fun getPrePeopleQRCode(url: String)
    }
}
