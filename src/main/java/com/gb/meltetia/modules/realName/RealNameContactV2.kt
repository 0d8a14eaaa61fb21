/*
 * Pairs the real-name screen with its presenter: realName takes the entered name and ID number,
 * and success comes back through View.realNameSuccess.
 */
package com.gb.meltetia.modules.realName

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

/**
 * @ClassName RealNameContactV2
 * @Description 实名认证契约类
 */
interface RealNameContactV2 {
    interface View : BaseView {
        fun realNameSuccess()
    }

    interface Presenter : BasePresenter {
        fun realName(realName: String, idCard: String)
    }
}
