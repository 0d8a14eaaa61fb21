/*
 * Pairs a view and presenter for paging staff records by keyword; the view gets one page plus a
 * has-next flag.
 */
package com.gb.meltetia.modules.workbench.v4

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface WorkbenchStaffListContact {
    interface View : BaseView {
        fun getWorkbenchStaffInfoListSuccess(menuPermissionInfo: MutableList<WorkbenchStaffInfo>,isNext: Boolean)
    }

    interface Presenter : BasePresenter {
        fun getWorkbenchStaffInfoList(pageIndex: Int, keywork: String?)
    }
}
