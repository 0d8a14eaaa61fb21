/*
 * Shows the screen that confirms an order was released. Its check-order link opens
 * PostOrderManagerActivity with the arguments 1 and true and then closes this screen. The title
 * bar's right icon dials a fixed number through PhoneUtils.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.blankj.utilcode.util.PhoneUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderManagerActivity
import com.gb.meltetia.widget.TitleBar

//发单成功
class AddOrderReleaseSuccessActivity : BaseActivity<BasePresenter>() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, AddOrderReleaseSuccessActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tvCheckOrder).setOnClickListener {
            PostOrderManagerActivity.start(this, 1, true)
            // Finishing here removes this screen from the back stack, so backing out of the order
            // list does not return to it.
            finish()
        }

        findViewById<TitleBar>(R.id.titleBar).setOnIvRightClickListener {
            PhoneUtils.dial("4000000000")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.add_order_release_success_activity
    }
}
