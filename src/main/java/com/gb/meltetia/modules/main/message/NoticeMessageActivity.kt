/*
 * Opens a screen showing the notice_message_activity layout; the static start launches it through
 * a plain Intent from the given Context.
 */
package com.gb.meltetia.modules.main.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BasePresenter

class NoticeMessageActivity : BaseActivity<BasePresenter>() {

    override fun getLayoutId() = R.layout.notice_message_activity

    /**
     * Left empty, so nothing is bound or loaded after the layout is set.
     */
    override fun init(savedInstanceState: Bundle?) {

    }
    companion object {

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, NoticeMessageActivity::class.java)
            context.startActivity(intent)
        }
    }
}
