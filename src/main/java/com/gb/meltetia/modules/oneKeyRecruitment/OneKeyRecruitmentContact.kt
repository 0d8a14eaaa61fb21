/*
 * Pairs the QR image request a presenter makes with the view callback that receives the image
 * bytes, which may be null.
 */
package com.gb.meltetia.modules.oneKeyRecruitment

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

class OneKeyRecruitmentContact {

    interface View : BaseView {
        fun generateMyQrImageSuccess(byteArray: ByteArray?)
    }

    interface Presenter : BasePresenter {
        fun generateMyQrImage()
    }
}
