/*
 * Contract between the detail screen and its loader: the presenter fetches a sign-up by id and
 * passes the result, possibly null, to getDetailSuccess.
 */
package com.gb.meltetia.modules.workbench.signUpManagement.signUpDetail

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView
import com.gb.meltetia.modules.workbench.signUpManagement.SignUpInfo

interface SignUpDetailContact  {

    interface View : BaseView {
        fun getDetailSuccess(data: SignUpInfo?)
    }

    interface Presenter : BasePresenter {
        fun getDetail(id:String)
    }
}
