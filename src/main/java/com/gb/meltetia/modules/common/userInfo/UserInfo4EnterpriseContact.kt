/*
 * Contract between a view and presenter that fetch the user's profile, delivered as a nullable
 * UserInfoV2.
 */
package com.gb.meltetia.modules.common.userInfo

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface UserInfo4EnterpriseContact {
    interface Presenter : BasePresenter {
        fun getUserInfo()
    }

    interface View : BaseView {
        fun getUserInfoSuccess(data:UserInfoV2?)
    }
}
