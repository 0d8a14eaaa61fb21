/*
 * Hosts ReleaseSuccessFragment in a layout container and offers a static start helper, so a caller
 * can show the release-complete screen with only a Context.
 */
package com.gb.meltetia.modules.workbench.releaseDemand

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.util.MyFragmentUtilsWrapper

class ReleaseSuccessActivity : BaseActivity<BasePresenter>() {
    override fun init(savedInstanceState: Bundle?) {
        // The empty money and false flag make the fragment take its "publish complete" branch, so
        // the deposit text is never shown from this entry point.
        MyFragmentUtilsWrapper.replaceWithNoAnim(supportFragmentManager, ReleaseSuccessFragment.newInstance("", false), R.id.fl_container)
    }

    override fun getLayoutId(): Int {
        return R.layout.release_success_activity
    }


    companion object {
        /**
         * No extras are added, so the fragment's content depends only on the fixed arguments
         * passed in init.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ReleaseSuccessActivity::class.java))
        }
    }
}
