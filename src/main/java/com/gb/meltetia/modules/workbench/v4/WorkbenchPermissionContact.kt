/*
 * Declares the workbench presenter-view contract. The presenter requests the menu list by page and
 * two count summaries. The view receives results through success callbacks, with the menu list
 * arriving as either item type.
 */
package com.gb.meltetia.modules.workbench.v4

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface WorkbenchPermissionContact {

    interface Presenter : BasePresenter {

        fun getMenuList(page: Int)

        fun getWorkToDoInfoCountInfo()

        fun getGwyModelWorkCountInfo()
    }

    interface View : BaseView {

        fun getMenuListSuccess(menuPermissionInfo: List<WorkbenchItemInfo>)

        fun getMenuListV2Success(menuPermissionInfo: List<WorkbenchMenuInfoV2>)

        fun getDataReviewSuccess(per: Int)

        fun getWorkToDoInfoSuccess(info: List<WorkToDoInfo>?)

        fun getGwyModelWorkCountInfoSuccess(countInfo: GwyModelWorkCountInfo)

    }
}
