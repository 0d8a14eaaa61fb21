package com.gb.meltetia.modules.common.userInfo

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface UserStatusContact {
    interface Presenter : BasePresenter {
        fun getUserStatus()
    }

    interface View : BaseView {
        /**
         * Called with the parsed status, which the type allows to be null.
         */
        fun getUserStatusSuccess(data: UserStatusInfo?)
    }
}
