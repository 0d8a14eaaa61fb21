/*
 * Hosts the punch-in record list: on init it adds a PunchInRecordFragment, without animation, into
 * the window's content container, and the static start helper opens this activity from any
 * Context.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.punchinrecord

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.util.MyFragmentUtilsWrapper

/**
 * 打卡记录
 */
class PunchInRecordActivity : BaseActivity<BasePresenter>() {

    override fun init(savedInstanceState: Bundle?) {
        MyFragmentUtilsWrapper.addFragmentNoAnim(
            supportFragmentManager,
            PunchInRecordFragment.newInstance(),
            android.R.id.content
        )
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // A plain intent with no extras is enough, because the fragment is created with an
            // empty arguments bundle.
            context.startActivity(Intent(context, PunchInRecordActivity::class.java))
        }
    }

}
