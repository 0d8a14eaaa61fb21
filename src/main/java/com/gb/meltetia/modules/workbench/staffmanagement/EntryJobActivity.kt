/*
 * Host activity with no layout of its own: on init it places a StaffManagementFragment, built with
 * the argument 3, straight into the window's content view without animation.
 */
package com.gb.meltetia.modules.workbench.staffmanagement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.util.MyFragmentUtilsWrapper

class EntryJobActivity : BaseActivity<BasePresenter>() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            // No extras are passed, so the screen's setup comes only from the argument given in
            // init.
            context.startActivity(Intent(context, EntryJobActivity::class.java))
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        MyFragmentUtilsWrapper.addFragmentNoAnim(
            supportFragmentManager,
            StaffManagementFragment.newInstance(3),
            android.R.id.content
        )
    }
}
