/*
 * Shows the card replacement screen: an otherwise empty activity that places
 * CardRelpacementFragment over its content view and is opened through start.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.cardRelpacement

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.util.MyFragmentUtilsWrapper

class CardRelpacementActivity : BaseActivity<BasePresenter>() {

    override fun init(savedInstanceState: Bundle?) {
        // Added without animation into android.R.id.content, so the fragment fills the activity's
        // content area.
        MyFragmentUtilsWrapper.addFragmentNoAnim(
            supportFragmentManager,
            CardRelpacementFragment.newInstance(), android.R.id.content
        )
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, CardRelpacementActivity::class.java)
            context.startActivity(starter)
        }
    }
}
