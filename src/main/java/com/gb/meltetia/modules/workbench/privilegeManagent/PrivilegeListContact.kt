/*
 * Pairs the privilege list view with its presenter. The presenter's getList fetches one page and
 * answers through the view's getListSuccess.
 */
package com.gb.meltetia.modules.workbench.privilegeManagent

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

/**
 * 权益列表
 */
interface PrivilegeListContact {

    interface View : BaseView {

        fun getListSuccess(list: List<Privilege>?, hasNext: Boolean?)

    }

    interface Presenter : BasePresenter {

        /**
         * 获取权益列表
         */
        fun getList(type: Int, userId: String, pageIndex: Int, pageSize: Int)

    }

}
