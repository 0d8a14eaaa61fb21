/*
 * Contract for fetching random data: the presenter requests it and the view receives the parsed
 * result on success.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.onlinePay

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface RandomResultContact {

    interface Presenter : BasePresenter {
        fun getRandom()
    }

    interface View : BaseView {
        fun getRandomResultSuccess(randomResultInfo: RandomResultInfo)
    }

}
