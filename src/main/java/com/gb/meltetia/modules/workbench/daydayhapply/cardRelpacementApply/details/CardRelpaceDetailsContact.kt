/*
 * Links the card-replacement details screen and its presenter: the presenter cancels a record by
 * id with an optional reason, and the view hears back through cancelCardReplaceSuccess.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.cardRelpacementApply.details

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface CardRelpaceDetailsContact {
    interface View : BaseView {
        fun cancelCardReplaceSuccess()
    }

    interface Presenter : BasePresenter {
        fun cancelCardReplace(id: String, reason: String?)

    }
}
