/*
 * Pairs the history presenter, which requests a page by index and size, with the view that
 * receives that page and a has-next flag.
 */
package com.gb.meltetia.modules.wallet.withdraw.withdrawHistory

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface WithdrawHistoryContact {
    interface View : BaseView {
        fun getWithdrawHistorySuccess(list: List<WithdrawHistory>?, hasNext: Boolean?)
    }

    interface Presenter : BasePresenter {
        fun getWithdrawHistory(pageIndex: Int, pageSize: Int)
    }
}
