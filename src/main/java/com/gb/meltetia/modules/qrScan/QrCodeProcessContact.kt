/*
 * Pairs the scan-result screen with its presenter: the presenter takes a user id and a scanned
 * code and reports the result through the view's success or failure callback.
 */
package com.gb.meltetia.modules.qrScan

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface QrCodeProcessContact {
    interface View : BaseView {
        fun userPrivilegeSuccess(data: PrivilegeUseResult?)
        fun userPrivilegeFailed(message: String?)
    }

    interface Presenter : BasePresenter {
        fun userPrivilege(UserId: String, UseCode: String)
    }
}
