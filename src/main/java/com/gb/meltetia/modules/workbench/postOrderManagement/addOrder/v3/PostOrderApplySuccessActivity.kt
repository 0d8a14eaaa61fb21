/*
 * Shows the screen after a cooperation application succeeds. It reads the other party's phone and
 * the order id from the launching intent. From there the user can go back to the main screen, open
 * the order's details, dial a fixed service number, or place a bound call. For that call, a
 * confirmation popup starts axAutoBind with the logged-in mobile and the stored phone. The
 * presenter then reports back through axAutoBindSuccess, which dials the number it receives.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v3

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.PhoneUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.modules.main.MainActivity
import com.gb.meltetia.modules.workbench.orderManagement.details.OrderManagementDetailsActivity
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.AxAutoBindInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v2.AxAutoContact
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v2.AxAutoPresenter
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.widget.CommonShapeButton
import com.gb.meltetia.widget.pop.PostOrderCallPopup
import com.lxj.xpopup.XPopup
import kotlin.jvm.JvmStatic

class PostOrderApplySuccessActivity : BaseActivity<BasePresenter>(),AxAutoContact.View {
    /**
     * Both lateinit fields are filled in init from the extras that start() writes; the click
     * handlers read them later.
     */
    private lateinit var mPhone: String
    private lateinit var mId: String
    /**
     * Created on first use, so the presenter only exists once the user confirms a call in the
     * popup.
     */
    private val mAxAutoPresenter: AxAutoPresenter by lazy {
        AxAutoPresenter(this, this)
    }

    override fun init(savedInstanceState: Bundle?) {
        mPhone = intent.getStringExtra("phone")
        mId = intent.getStringExtra("id")
        findViewById<TextView>(R.id.tvGoBack).setOnClickListener{
            // Passes tab index 0, whereas PostOrderSuccessActivity passes 1. Finishing afterwards
            // keeps this screen off the back stack.
            MainActivity.start(this, 0, null)
            finish()
        }
        findViewById<LinearLayout>(R.id.csbCall).setOnClickListener {
            // Nothing is bound until the popup's callback runs; closing the popup without
            // confirming sends no request.
            XPopup.Builder(this).asCustom(PostOrderCallPopup(this) {
                mAxAutoPresenter.axAutoBind(UserInfoManager.getLoginMobile(),mPhone)
            }).show() as PostOrderCallPopup
        }
        findViewById<TextView>(R.id.tvService).setOnClickListener {
            PhoneUtils.dial("4001234567")
        }
        findViewById<CommonShapeButton>(R.id.csbCheckOrder).setOnClickListener {
            // Opens the details for the id read in init, with mode argument 1, and closes this
            // screen.
            OrderManagementDetailsActivity.start(this,mId,1)
            finish()
        }
    }

    override fun getLayoutId(): Int = R.layout.post_order_apply_success_activity

    /**
     * Dials the number returned by the bind request, not mPhone itself.
     */
    override fun axAutoBindSuccess(data: AxAutoBindInfo) {
        PhoneUtils.dial(data.number)
    }

    companion object {
        @JvmStatic
        fun start(context: Context,phone:String,id:String) {
            val starter = Intent(context, PostOrderApplySuccessActivity::class.java)
            starter.putExtra("phone",phone)
            starter.putExtra("id",id)
            context.startActivity(starter)
        }
    }
}
