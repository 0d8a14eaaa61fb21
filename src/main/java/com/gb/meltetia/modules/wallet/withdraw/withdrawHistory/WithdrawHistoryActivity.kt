/*
 * Hosts the withdrawal history screen. On init it swaps a new WithdrawHistoryListFragment into
 * R.id.container without animation, and the static start helper launches the screen from any
 * Context.
 */
package com.gb.meltetia.modules.wallet.withdraw.withdrawHistory

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.util.MyFragmentUtilsWrapper

class WithdrawHistoryActivity : BaseActivity<BasePresenter>() {
    override fun init(savedInstanceState: Bundle?) {
        MyFragmentUtilsWrapper.replaceWithNoAnim(
            supportFragmentManager,
            WithdrawHistoryListFragment.newInstance(),
            R.id.container
        )
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // No extras are passed, so the fragment loads all its data on its own.
            context.startActivity(Intent(context, WithdrawHistoryActivity::class.java))
        }
    }
}
