/*
 * Shows the screen after a post order is created. It reads the order id from the launching intent.
 * From there the user can go back to the main screen, dial a fixed service number, or open the new
 * order in PostManagerDetailsActivityV3. Both navigation buttons finish this activity, so pressing
 * back never returns here.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v3

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.blankj.utilcode.util.PhoneUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.modules.main.MainActivity
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v3.PostManagerDetailsActivityV3
import com.gb.meltetia.widget.CommonShapeButton
import kotlin.jvm.JvmStatic

class PostOrderSuccessActivity : BaseActivity<BasePresenter>() {
    private lateinit var mId: String
    override fun init(savedInstanceState: Bundle?) {
        // The id must be put in the intent by start() under the key "id", before any click handler
        // reads it.
        mId = intent.getStringExtra("id")
        findViewById<TextView>(R.id.tvGoBack).setOnClickListener{
            // Passes tab index 1, whereas PostOrderApplySuccessActivity passes 0.
            MainActivity.start(this, 1, null)
            finish()
        }
        findViewById<TextView>(R.id.tvService).setOnClickListener {
            PhoneUtils.dial("4001234567")
        }
        findViewById<CommonShapeButton>(R.id.csbCheckOrder).setOnClickListener {
            // Opens the details page for mId with flags false, true and false in that order, then
            // closes this screen.
            PostManagerDetailsActivityV3.start(this,mId,false,true,false)
            finish()
        }
    }

    override fun getLayoutId(): Int = R.layout.post_order_success_activity

    companion object {
        @JvmStatic
        fun start(context: Context,id:String) {
            val starter = Intent(context, PostOrderSuccessActivity::class.java)
            starter.putExtra("id",id)
            context.startActivity(starter)
        }
    }
}
