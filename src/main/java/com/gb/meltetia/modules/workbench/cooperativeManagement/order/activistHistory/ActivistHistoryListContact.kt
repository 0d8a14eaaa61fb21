/*
 * Pairs one presenter request for a history page by index and size with the view callback that
 * receives that page's list and has-next flag.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.order.activistHistory

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface ActivistHistoryListContact {
    interface View : BaseView{
        fun getActivistHistorySuccess(list :List<ActivistHistory>?, hasNext :Boolean?)
    }

    interface Presenter : BasePresenter{
        fun getActivistHistory(pageIndex :Int, pageSize :Int)
    }
}
