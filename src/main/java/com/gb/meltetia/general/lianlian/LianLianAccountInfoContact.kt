/*
 * Pairs the presenter request for loading account info with the view callback that receives it;
 * the callback's argument may be null.
 */
package com.gb.meltetia.general.lianlian

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface LianLianAccountInfoContact {
    interface View : BaseView {
        fun getLianLianAccountInfoSuccess(info: LianLianAccountInfo?)
    }

    interface Presenter : BasePresenter {
        fun getLianLianAccountInfo()
    }
}
