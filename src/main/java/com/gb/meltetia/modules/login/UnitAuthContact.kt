/*
 * Contract for the verification screen: the presenter submits the name, ID number and both image
 * keys, and the view is told on success.
 */
package com.gb.meltetia.modules.login

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface UnitAuthContact {
    interface View : BaseView{
        fun verifyInfoSuccess()
    }

    interface Presenter : BasePresenter{
        fun verifyInfo(
                realName:String,
                idcard:String,
                idcard_emblem:String,
                idcard_portrait:String
        )

    }


}
