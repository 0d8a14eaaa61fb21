/*
 * Hosts the funding details list for one record type, which arrives as an intent extra and is
 * handed to the fragment that fills the content area.
 */
package com.gb.meltetia.modules.wallet.funding

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.util.MyFragmentUtilsWrapper

class FundingDetailsActivity : BaseActivity<BasePresenter>() {
    companion object {

        /**
         * Callers open the screen through this method; the type travels under the key "type",
         * which init reads back.
         */
        @JvmStatic
        fun start(context: Context, type: String) {
            val starter = Intent(context, FundingDetailsActivity::class.java)
                    .putExtra("type", type)
            context.startActivity(starter)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        val fragmentManager = supportFragmentManager
        // The non-null assertion throws if the activity was started without a "type" extra.
        val type = intent.getStringExtra("type")!!
        MyFragmentUtilsWrapper.replaceWithNoAnim(fragmentManager, FundingDetailsFragment.newInstance(type), android.R.id.content)
    }
}
