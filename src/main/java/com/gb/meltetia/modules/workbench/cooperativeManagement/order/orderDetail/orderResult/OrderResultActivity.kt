/*
 * Hosts the order-result screen. start() puts the isFromPayOnline flag into the launching Intent.
 * init() reads it back, using false when it is absent, and places an OrderResultListFragment built
 * with that flag into R.id.container without animation. The extra key must be the same in both
 * places.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.order.orderDetail.orderResult

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.util.MyFragmentUtilsWrapper

class OrderResultActivity : BaseActivity<BasePresenter>() {

    override fun init(savedInstanceState: Bundle?) {
        MyFragmentUtilsWrapper.replaceWithNoAnim(
            supportFragmentManager,
            OrderResultListFragment.newInstance(intent.getBooleanExtra("isFromPayOnline", false)),
            R.id.container
        )
    }

    companion object {
        /**
         * @param context
         * @param isFromPayOnline 是否是从在线支付跳转
         */
        @JvmStatic
        fun start(context: Context, isFromPayOnline: Boolean) {
            val intent = Intent(context, OrderResultActivity::class.java).apply {
                putExtra("isFromPayOnline", isFromPayOnline)
            }
            context.startActivity(intent)
        }
    }
}
