/*
 * Pairs the subscription payment screen with its presenter: the presenter submits a payment
 * request and the view receives one of several outcome callbacks.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.onlinePay

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

class ProjectSubscribeContact {

    interface Presenter : BasePresenter {
        fun pay(projectId: String, maleQuantity: Int, femaleQuantity: Int, payPassword: String?, randomKey: String?)
    }

    interface View : BaseView {
        fun paySuccess()
        fun payFailed(msg: String?)
        fun payOtherError()
        fun noPermission()
    }

}
