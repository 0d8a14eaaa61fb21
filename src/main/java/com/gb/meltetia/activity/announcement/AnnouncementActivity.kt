/*
 * Hosts the announcement list screen. start() puts an integer type into the intent, and init()
 * reads it back to choose the title bar text. init() then passes the same type to an
 * AnnouncementFragment placed in the container view.
 */
package com.gb.meltetia.activity.announcement

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.widget.TitleBar

class AnnouncementActivity : BaseActivity<BasePresenter>() {

    companion object {

        fun start(context: Context, type: Int) {
            val intent = Intent(context, AnnouncementActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.announcement_activity)
    }

    override fun getLayoutId() = R.layout.announcement_activity

    override fun init(savedInstanceState: Bundle?) {
        initImmersionBar()
        // A missing extra reads as 0 and lands in the else branch. Only type 1 gets the first
        // title, so start(ctx, 2) and an intent without the extra show the same title.
        val type = intent.getIntExtra("type", 0)
        if (type == 1) {
            findViewById<TitleBar>(R.id.titleBar).setTitle("公告")
        } else {
            findViewById<TitleBar>(R.id.titleBar).setTitle("系统通知")
        }
        MyFragmentUtilsWrapper.replaceWithNoAnim(supportFragmentManager, AnnouncementFragment.newInstance(type), R.id.fl_container)
    }
}
