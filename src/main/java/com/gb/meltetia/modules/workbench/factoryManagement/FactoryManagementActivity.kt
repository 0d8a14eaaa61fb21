/*
 * Entry screen for factory management; it only hosts FactoryListFragment, which fills the
 * activity's content area.
 */
package com.gb.meltetia.modules.workbench.factoryManagement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.util.MyFragmentUtilsWrapper

class FactoryManagementActivity : BaseActivity<BasePresenter>() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, FactoryManagementActivity::class.java)
            // Starts the activity with no extras; the fragment needs none.
            context.startActivity(starter)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        // Replaces rather than adds the fragment, with no animation.
        MyFragmentUtilsWrapper.replaceWithNoAnim(
            supportFragmentManager,
            FactoryListFragment.newInstance(),
            android.R.id.content
        )
    }

}
