/*
 * MVP contract for settings: the presenter runs logout and cancellation requests, and the view
 * receives success callbacks.
 */
package com.gb.meltetia.modules.mine.setting

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

/**
 * <p> 个人中心</p>
 *
 */
interface SettingContact {
    interface View : BaseView {
        fun logoutSuccess()
        fun cancelAccountSuccess()
    }

    interface Presenter : BasePresenter {
        /**
         * 退出登录
         */
        fun logout()
        fun cancelAccount(pwd:String)
    }
}
