/*
 * Shows an order confirmation screen and places the order. start packs an EnterOrderInfo parcel
 * and an optional phone into the intent, and init unpacks them to render the price, the deposit
 * terms and the totals. init also wires the pay button to the presenter's placeOrder. When the
 * presenter reports success through placeOrderSuccess, the screen closes.
 */
package com.gb.meltetia.modules.workbench.orderManagement.enterOrder

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SpanUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.web.X5WebActivity
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v2.SubmitFdInfo
import com.gb.meltetia.util.PriceUtils
import com.gb.meltetia.util.glide.GlideUtils

class EnterOrderActivity : BaseActivity<PlaceOrderPresenter>(),
        PlaceOrderContact.View {

    companion object {
        @JvmStatic
        fun start(context: Context, enterOrderInfo: EnterOrderInfo, phone: String?) {
            val intent = Intent(context, EnterOrderActivity::class.java)
            // EnterOrderInfo travels as a Parcelable extra, and init reads it back under the same
            // key.
            intent.putExtra("enterOrderInfo", enterOrderInfo)
            intent.putExtra("phone", phone)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in init before any view or click listener reads it.
     */
    private lateinit var mEnterOrderInfo: EnterOrderInfo
    private var mPhone: String? = null

    override fun getLayoutId() = R.layout.enter_order_activity

    override fun createPresenter(): PlaceOrderPresenter {
        return PlaceOrderPresenter(this, this)
    }

    override fun init(savedInstanceState: Bundle?) {
        mEnterOrderInfo = intent.getParcelableExtra("enterOrderInfo")
        mPhone = intent.getStringExtra("phone")

        findViewById<TextView>(R.id.tvName).text = mEnterOrderInfo.serverUserName
        findViewById<TextView>(R.id.tvTitle).text = mEnterOrderInfo.title

        findViewById<TextView>(R.id.tvPrice).text = PriceUtils.formatPrice(mEnterOrderInfo.unitPrice.toString())
        findViewById<TextView>(R.id.tvUnit).text = mEnterOrderInfo.unitType
        // One summary line joins the per-person deposit, the trimmed minimum delivery rate and the
        // delivery deadline.
        findViewById<TextView>(R.id.tvBjzDesc).text = "保证金" + PriceUtils.formatPrice(mEnterOrderInfo.performAmount.toString()) + "元/人|交付率≥" + mEnterOrderInfo.latestDeliveryRate?.trim() + "%|" + mEnterOrderInfo.latestDeliveryTime + "截止交付"

        findViewById<TextView>(R.id.tvOrderNum).text = mEnterOrderInfo.orderNum.toString() + '人'
        // Both the deposit total and the payable total come from allPerformAmount. The payable
        // line only adds a currency prefix.
        findViewById<TextView>(R.id.tvAllBzj).text =
            PriceUtils.formatPrice(mEnterOrderInfo.allPerformAmount.toString()) + "元"
        findViewById<TextView>(R.id.tvTotal).text = "¥" + PriceUtils.formatPrice(mEnterOrderInfo.allPerformAmount.toString())

        // When id is null, nothing is sent. Otherwise placeOrder gets the id, the order count and
        // the per-person deposit, with 0.0 used when performAmount is null.
        findViewById<TextView>(R.id.tvMechanism).setOnClickListener {
            mEnterOrderInfo.id?.let {
                Presenter.placeOrder(
                    it,
                    mEnterOrderInfo.orderNum,
                    mEnterOrderInfo.performAmount?.toDouble() ?: 0.0
                )
            }
        }

        GlideUtils.loadAvatar(this, mEnterOrderInfo.head, findViewById<ImageView>(R.id.ivHead))

        // SpanUtils applies setForegroundColor to the segment appended just before it, so only the
        // bracketed agreement title is colored, not the leading text.
        findViewById<TextView>(R.id.tvAgreeFd).text = SpanUtils().apply {
            append("•支付即表示同意")
            append("《云单保服务协议》")
            setForegroundColor(Color.parseColor("#3296FA"))
        }.create()

        findViewById<TextView>(R.id.tvService).text = SpanUtils().apply {
            append("•如有疑问，请联系 ")
            append("我的客服")
            setForegroundColor(Color.parseColor("#3296FA"))
        }.create()

        // Tapping the agreement line opens the agreement page in the in-app web activity.
        findViewById<TextView>(R.id.tvAgreeFd).setOnClickListener {
            X5WebActivity.start(this, "http://service.example/Content/h5/app/bill-issuing-agreement.html")
        }

        findViewById<TextView>(R.id.tvService).setOnClickListener {
            // PhoneUtils.dial opens the dialer with the number filled in rather than placing the
            // call directly.
            PhoneUtils.dial("4000000000")
        }
    }

    /**
     * The returned SubmitFdInfo is not used; success only closes this screen.
     */
    override fun placeOrderSuccess(placeOrderInfo: SubmitFdInfo) {
        finish()
    }
}
