/*
 * Contract for fetching a user signature and IM user info. Views may leave getImUserInfoSuccess
 * unimplemented, since it has an empty default.
 */
package com.gb.meltetia.modules.login

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface UserSigContact {
    interface Presenter : BasePresenter {
        fun getUserSig()
        fun getImUserInfo(userNo: String)
    }

    interface View : BaseView {
        fun getUserSigSuccess(data: UserSigInfo)
        fun getUserSigFail()
        fun getImUserInfoSuccess() {}
    }
}
