/*
 * Pairs the bank list screen's view callback with its presenter request, so the fragment and the
 * presenter each depend only on these interfaces.
 */
package com.gb.meltetia.modules.wallet.banklist

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface BankListContact {

    interface View : BaseView {
        fun getBankListSuccess(list: List<BankInfo?>?, hasNext: Boolean?)

    }

    interface Presenter : BasePresenter {
        fun getBankList(pageIndex: Int, pageSize: Int)
    }
}
