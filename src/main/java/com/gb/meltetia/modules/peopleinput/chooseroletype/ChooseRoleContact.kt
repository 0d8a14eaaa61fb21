/*
 * Declares the view and presenter contract for loading the role type list by keyword, page index
 * and page size, with results delivered as a list plus a hasNext flag.
 */
package com.gb.meltetia.modules.peopleinput.chooseroletype

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface ChooseRoleContact {
    interface View : BaseView {

        fun getChooseRoleTypeSuccess(list: List<EmployeeListInfo>?, hasNext: Boolean?)

    }

    interface Presenter : BasePresenter {
        /**
         * @param keyword   关键字搜索
         * @param pageIndex
         * @param pageSize
         */
        fun getChooseRoleType(keyword: String?, pageIndex: Int, pageSize: Int)

    }
}
