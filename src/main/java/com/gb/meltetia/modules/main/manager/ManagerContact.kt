/*
 * Pairs a presenter that loads the manager summary with a view that receives it.
 */
package com.gb.meltetia.modules.main.manager

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface ManagerContact {
    interface Presenter : BasePresenter {
        fun getManager()
    }

    interface View : BaseView {
        fun getManagerSuccess(data: ManagerFacInfo?)
    }
}
