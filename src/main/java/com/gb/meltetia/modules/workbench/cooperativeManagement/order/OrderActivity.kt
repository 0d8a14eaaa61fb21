/*
 * Opens a screen that only hosts MyOrderFragment. start puts the order type in the "type" extra,
 * and init reads it back, with a default of 0, and places the fragment in R.id.container without
 * animation.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.util.MyFragmentUtilsWrapper

class OrderActivity : BaseActivity<BasePresenter>() {
    companion object {
        /**
         * @param type 0：我的订单，1：对接订单
         */
        @JvmStatic
        fun start(context: Context, type: Int) {
            Intent(context, OrderActivity::class.java).apply {
                putExtra("type", type)
            }.run { context.startActivity(this) }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        // The extra is passed straight to MyOrderFragment.newInstance, which compares it with
        // OrderType.MY_ORDER to choose the title and the list endpoints.
        MyFragmentUtilsWrapper.replaceWithNoAnim(
            supportFragmentManager,
            MyOrderFragment.newInstance(intent.getIntExtra("type", 0)),
            R.id.container
        )
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
