/*
 * Pairs a token request that takes an integer type with the view callback that receives the token
 * string.
 */
package com.gb.meltetia.general.qiniu

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface QiniuTokenContact {
    interface View : BaseView {
        fun getQiniuTokenSuccess(token: String)
    }

    interface Presenter : BasePresenter {
        fun getQiniuToken(type: Int)
    }
}
