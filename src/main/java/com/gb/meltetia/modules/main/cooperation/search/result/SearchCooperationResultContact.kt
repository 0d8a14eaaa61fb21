/*
 * Declares empty View and Presenter contracts that only extend the base ones.
 */
package com.gb.meltetia.modules.main.cooperation.search.result

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface SearchCooperationResultContact {
    interface View : BaseView
    interface Presenter : BasePresenter
}
