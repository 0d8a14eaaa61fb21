package com.gb.meltetia.modules.mine.setting.feedback

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

/**
 * 意见反馈: the presenter sends the opinion text, the view hears back once the server took it.
 */
interface FeedbackContact {
    interface View : BaseView {
        fun feedbackSuccess()
    }

    interface Presenter : BasePresenter {
        fun feedback(content: String)
    }
}
