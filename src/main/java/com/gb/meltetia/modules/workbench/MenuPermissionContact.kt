/*
 * The presenter requests the menu list for a module number, and the view receives a nullable
 * MenuPermissionInfo.
 */
package com.gb.meltetia.modules.workbench

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface MenuPermissionContact {
    interface View : BaseView {
        fun getMenuListSuccess(menuPermissionInfo: MenuPermissionInfo?)
    }

    interface Presenter : BasePresenter {
        fun getMenuList(module: Int)
    }
}
