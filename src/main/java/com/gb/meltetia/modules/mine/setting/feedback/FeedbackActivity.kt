/*
 * Takes the opinion text the user typed, rejects empty input on the spot and passes the rest to
 * FeedbackPresenter. When the presenter reports success, the screen shows a thank-you tip and
 * closes.
 */
package com.gb.meltetia.modules.mine.setting.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity

import kotlinx.android.synthetic.main.feedback_activity.*

/**
 * 意见反馈: the user types an opinion and submits it (api/Sys/SubmitOpinions).
 */
class FeedbackActivity : BaseActivity<FeedbackContact.Presenter>(), FeedbackContact.View {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, FeedbackActivity::class.java))
        }
    }

    override fun createPresenter(): FeedbackContact.Presenter = FeedbackPresenter(this)

    override fun getLayoutId(): Int = R.layout.feedback_activity

    override fun init(savedInstanceState: Bundle?) {
        btn_submit.setOnClickListener {
            // Trimmed first, so a field holding only spaces counts as empty and is never sent.
            val content = et_content.text.toString().trim()
            if (content.isEmpty()) {
                showTip("请输入您的意见或建议")
                return@setOnClickListener
            }
            Presenter.feedback(content)
        }
    }

    override fun feedbackSuccess() {
        showTip("提交成功，感谢您的反馈")
        // finish is reached only from the success callback.
        finish()
    }
}
