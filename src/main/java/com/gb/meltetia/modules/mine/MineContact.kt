package com.gb.meltetia.modules.mine

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView
import com.gb.meltetia.modules.workbench.WorkbenchModule

/**
 * Contract between the Mine screen and MinePresenter.
 */
interface MineContact {
    interface View : BaseView {
        fun getMenuListSuccess(modules: List<WorkbenchModule>?)
        fun getMenuListFailed(info: String?)
    }

    interface Presenter : BasePresenter {
        /**
         * userStatus only matters for accounts with an enterpriseNo and roleType 0.
         */
        fun getMenus(userStatus: Int)
    }
}
