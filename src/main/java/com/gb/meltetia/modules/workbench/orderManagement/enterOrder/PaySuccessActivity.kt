/*
 * Shows the screen after a cooperation application succeeds and sends the user onward: back to the
 * main screen, to the order details, or into a phone call. The start function passes orderId,
 * paySource and phone as intent extras, and init reads them back and uses paySource to pick the
 * texts and the details tab. A call goes through AxAutoPresenter: the popup callback asks it to
 * bind the logged-in mobile with the other party's number, and axAutoBindSuccess dials the number
 * that comes back.
 */
package com.gb.meltetia.modules.workbench.orderManagement.enterOrder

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
import com.gb.meltetia.widget.pop.PostOrderCallPopup
import com.lxj.xpopup.XPopup

/**
 * Implements AxAutoContact.View so that the presenter can report the bind result back to this
 * activity.
 */
class PaySuccessActivity : BaseActivity<BasePresenter>(), AxAutoContact.View {
    /**
     * A value of 0 shows texts for contacting the supplying party. Any other value, including the
     * -1 default for a missing extra, shows the recruiting-side texts.
     */
    private var mPaySource = 0
    /**
     * When this is null, tapping the call row does nothing.
     */
    private var mPhone: String? = null
    override fun getLayoutId(): Int {
        return R.layout.pay_success_activity
    }

    override fun init(savedInstanceState: Bundle?) {
        mPhone = intent.getStringExtra("phone")
        val orderId = intent.getStringExtra("orderId")
        mPaySource = intent.getIntExtra("paySource", -1)
        // Finishing here removes this screen from the back stack after MainActivity opens with
        // argument 1.
        findViewById<TextView>(R.id.tvGoHome).setOnClickListener {
            MainActivity.start(this, 1)
            finish()
        }
        findViewById<LinearLayout>(R.id.llCall).setOnClickListener {

            mPhone?.let {
                XPopup.Builder(this).asCustom(PostOrderCallPopup(this) {
                            // On success the presenter calls axAutoBindSuccess, which places the
                            // call.
                            mAxAutoPresenter.axAutoBind(UserInfoManager.getLoginMobile(), it)
                        }
                ).show()
            }
        }
        // For example, paySource 0 opens the details with tab argument 0. A paySource of 1, or a
        // missing one (-1), opens them with argument 1.
        if (mPaySource == 0) {
            findViewById<TextView>(R.id.tvCheckOrder).text = "查看订单"
            findViewById<TextView>(R.id.tvCall).text = "联系供人方"
            findViewById<TextView>(R.id.tvTipOne).text = "您已成功通过合作申请，请尽快联系供人人方支付保证金促成合作"
            findViewById<TextView>(R.id.tvTipTwo).text = "您可以在【工作台】招人-->【订单管理】查看订单进度"
            findViewById<TextView>(R.id.tvCheckOrder).setOnClickListener {
                OrderManagementDetailsActivity.start(this, orderId, 0)
                finish()
            }
        } else {
            findViewById<TextView>(R.id.tvCall).text = "联系招人方"
            findViewById<TextView>(R.id.tvCheckOrder).text = "查看订单"
            findViewById<TextView>(R.id.tvTipOne).text = "您已成功通过合作申请，请尽快联系招人方支付保证金促成合作"
            findViewById<TextView>(R.id.tvTipTwo).text = "您可以在【工作台】供人-->【订单管理】查看订单进度"
            findViewById<TextView>(R.id.tvCheckOrder).setOnClickListener {
                OrderManagementDetailsActivity.start(this, orderId, 1)
                finish()
            }
        }
    }


    /**
     * This is created on first use, with this activity passed as both the view and the context.
     */
    private val mAxAutoPresenter: AxAutoPresenter by lazy { AxAutoPresenter(this, this) }
    override fun axAutoBindSuccess(data: AxAutoBindInfo) {
        // This dials the number returned by the bind, not mPhone.
        PhoneUtils.dial(data.number)
    }


    companion object {
        /**
         * The phone argument may be null, which turns off the call action on the screen.
         */
        @JvmStatic
        fun start(context: Context, orderId: String, paySource: Int, phone: String?) {
            val intent = Intent(context, PaySuccessActivity::class.java)
            intent.putExtra("orderId", orderId)
            intent.putExtra("paySource", paySource)
            intent.putExtra("phone", phone)
            context.startActivity(intent)
        }

    }



}
