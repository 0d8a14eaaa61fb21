/*
 * Pairs each Presenter request with a View success callback for the add-advance screen, which uses
 * them as its contract. Amounts come back as strings.
 */
package com.gb.meltetia.modules.workbench.advance.addadvance

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView
import com.gb.meltetia.modules.workbench.advance.AdvanceDetails
import okhttp3.RequestBody

interface AddAdvanceContact {
    interface Presenter : BasePresenter {
        fun getAdvanceDetails(id: String)

        fun getMonthApprovedAmount(employeeId: String)

        fun getMaxAmountConfig()

        /**
         * Takes a ready-built body; the activity serializes SubmitParams to JSON before calling
         * this.
         */
        fun addAdvance(requestBody: RequestBody)
    }

    interface View : BaseView {
        fun getAdvanceDetailsSuccess(advanceInfo: AdvanceDetails)

        fun getMonthApprovedAmountSuccess(advanceInfo: String)

        fun getMaxAmountConfigSuccess(advanceInfo: String)

        fun addAdvanceSuccess()
    }
}
