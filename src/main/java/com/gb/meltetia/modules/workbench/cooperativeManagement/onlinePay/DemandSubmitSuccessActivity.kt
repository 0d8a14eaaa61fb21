/*
 * Shows the demand_submit_success_activity layout, opened through the static start helper. Its
 * tvCheck control opens OrderActivity with argument 0 and then closes this screen.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.onlinePay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.modules.workbench.cooperativeManagement.order.OrderActivity

class DemandSubmitSuccessActivity : BaseActivity<BasePresenter>() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, DemandSubmitSuccessActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tvCheck).setOnClickListener {
            OrderActivity.start(this, 0)
            // Calling finish() takes this screen off the back stack, so going back from
            // OrderActivity does not return here.
            finish()
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.demand_submit_success_activity
    }

}
