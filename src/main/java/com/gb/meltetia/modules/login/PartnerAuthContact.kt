/*
 * Defines the calls between the partner auth screen and its presenter: the view asks for
 * verification and levels, and the presenter answers through View callbacks. Members with empty
 * default bodies are optional for implementers.
 */
package com.gb.meltetia.modules.login

import com.gb.meltetia.activity.mine.basicInfo.SubmitFileBean
import com.gb.meltetia.activity.mine.myMechanism.UserPartnerLevelInfo
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView
import java.io.File

interface PartnerAuthContact {
    interface Presenter : BasePresenter {
        fun verifyOrgInfo(registerInfo: RegisterPostInfo?)
        fun uploadImg(tag: Int, file: File?, submitFileBean: SubmitFileBean) {}
        fun getPartnerLevelList()
    }

    interface View : BaseView {
        fun verifyOrgSuccess()
        fun switchIdentitySuccess(loginInfo: LoginInfo?): Unit {}
        fun uploadImgSuccess(submitFileBean: SubmitFileBean?): Unit {}
        fun getPartnerLevelListSuccess(list: List<UserPartnerLevelInfo>)
    }
}
