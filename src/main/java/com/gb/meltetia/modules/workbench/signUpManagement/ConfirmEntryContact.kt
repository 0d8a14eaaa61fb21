package com.gb.meltetia.modules.workbench.signUpManagement

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

/**
 * @描述: 确认入职
 */

interface ConfirmEntryContact {

    /**
     * Called once onboarding is confirmed, with the server's message, which may be null.
     */
    interface View : BaseView {
        /**
         * 确认入职成功
         *
         * @param message
         */
        fun confirmOnboardingSuccess(message: String?)
    }

    /**
     * Every argument is nullable, so implementations must accept null for any field that is left
     * empty.
     */
    interface Presenter : BasePresenter {
        /**
         * 确认入职
         *
         * @param id
         * @param officeTime
         * @param bankCode
         * @param bankCard
         * @param workNo
         * @param workCardIng
         * @param workContractImg
         */
        fun confirmOnboarding(id: String?,
                              officeTime: String?,
                              bankCode: String?,
                              bankCard: String?,
                              workNo: String?,
                              workCardIng: String?,
                              workContractImg: String?)
    }
}
