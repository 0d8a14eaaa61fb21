/*
 * Pairs the view and presenter contracts for fetching a signing random value.
 */
package com.gb.meltetia.modules.common.security

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface SecretContact {
    interface View : BaseView {
        fun getRandomSuccess(secretRandom: SecretRandom)
    }

    interface Presenter : BasePresenter {
        fun getRandom()
    }

}
