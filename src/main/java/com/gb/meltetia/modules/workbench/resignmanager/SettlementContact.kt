/*
 * Pairs the view callback, which receives one settlement page and a hasNext flag, with the
 * presenter's paged request.
 */
package com.gb.meltetia.modules.workbench.resignmanager

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

class SettlementContact {

    interface View : BaseView {
        fun getSettlementListSuccess(list: MutableList<SettlementItemInfo>?, hasNext: Boolean?)
    }

    interface Presenter : BasePresenter {
        fun getSettlementList(pageIndex: Int, pageSize: Int,state: Int,enterpriseId:String,keyword: String?)
    }
}
