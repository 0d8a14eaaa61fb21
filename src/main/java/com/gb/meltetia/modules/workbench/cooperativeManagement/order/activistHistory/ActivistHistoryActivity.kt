/*
 * Hosts the paged history list. The companion start builds an explicit intent for this activity
 * from any context. On init, a new ActivistHistoryListFragment is placed into the container view
 * with MyFragmentUtilsWrapper, without a transition animation.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.order.activistHistory

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.util.MyFragmentUtilsWrapper

class ActivistHistoryActivity :BaseActivity<BasePresenter>() {
    override fun init(savedInstanceState: Bundle?) {
        MyFragmentUtilsWrapper.replaceWithNoAnim(
            supportFragmentManager, ActivistHistoryListFragment.newInstance(), R.id.container)
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, ActivistHistoryActivity::class.java)
            context.startActivity(intent)
        }
    }
}
