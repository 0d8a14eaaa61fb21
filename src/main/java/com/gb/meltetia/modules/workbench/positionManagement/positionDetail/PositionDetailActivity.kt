/*
 * Opens a screen that hosts PositionDetailFragment for one job, whose id start() passes in the
 * intent under the key "id".
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionDetail

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.util.MyFragmentUtilsWrapper

@Deprecated("用这个PositionDetailActivityV2")
class PositionDetailActivity : BaseActivity<BasePresenter>() {

    companion object {
        @JvmStatic
        fun start(context: Context, jobId: String) {
            Intent(context, PositionDetailActivity::class.java).apply {
                // This key must match the one read in init, or the fragment gets an empty id.
                putExtra("id", jobId)
                context.startActivity(this)
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {

        // A missing extra becomes an empty string through orEmpty; the fragment replaces the
        // contents of R.id.container without animation, with null as its second argument.
        MyFragmentUtilsWrapper.replaceWithNoAnim(
            supportFragmentManager,
            PositionDetailFragment.newInstance(intent.getStringExtra("id").orEmpty(), null),
            R.id.container
        )

    }
}
