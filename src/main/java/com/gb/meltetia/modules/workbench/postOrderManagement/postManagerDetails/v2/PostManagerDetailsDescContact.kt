/*
 * Sets the contract for applying to cooperate with an enterprise, given a user id and a name, and
 * for telling the view when it succeeds.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v2

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface PostManagerDetailsDescContact {
    interface View: BaseView {
        fun applyCooperateSuccess()
    }

    interface Presenter: BasePresenter {

        fun applyCooperate(
                enterpriseUserId: String,
                enterpriseName: String

        )

    }
}
