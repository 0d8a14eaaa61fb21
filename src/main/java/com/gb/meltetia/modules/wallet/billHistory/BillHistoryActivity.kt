/*
 * Hosts the bill history screen. start launches it with a plain Intent that has no extras, and
 * init puts a new BillHistoryListFragment into R.id.container without an animation.
 */
package com.gb.meltetia.modules.wallet.billHistory

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.util.MyFragmentUtilsWrapper

class BillHistoryActivity : BaseActivity<BasePresenter>() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, BillHistoryActivity::class.java))
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        MyFragmentUtilsWrapper.replaceWithNoAnim(supportFragmentManager,BillHistoryListFragment.newInstance(), R.id.container)
    }
}
