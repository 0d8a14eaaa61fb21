/*
 * Shows the details of one transaction, looked up by id. start puts the id into the intent, init
 * reads it back and asks the presenter to load the details, and the presenter reports the result
 * through getDetailsSuccess, which fills the text views. init must run before the callback,
 * because it assigns mId and starts the load.
 */
package com.gb.meltetia.modules.workbench.orderManagement.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.util.PriceUtils

class ZrTransactionDetailsActivity : BaseActivity<TransactionDetailsPresenter>(),
    TransactionDetailsContact.View {

    /**
     * Assigned only in init; reading it before then throws, as with any lateinit property.
     */
    private lateinit var mId: String

    companion object {
        @JvmStatic
        fun start(context: Context, id: String){
            val intent = Intent(context, ZrTransactionDetailsActivity::class.java)
            // The "id" key must match the key that init reads.
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId() = R.layout.zr_transaction_details_activity

    override fun createPresenter() = TransactionDetailsPresenter(this, this)

    override fun init(savedInstanceState: Bundle?) {
        mId = intent.getStringExtra("id")

        // Only starts the request; the views are filled later in getDetailsSuccess.
        Presenter.getZrDetails(mId)
    }

    override fun getDetailsSuccess(data: TransactionDetailsInfo) {
        findViewById<TextView>(R.id.tvDemandNumber).text = "${data.cooperationNum}人"
        // Only the exact string "1" counts as assured. Any other value shows the negative label
        // and removes the deposit row from the layout with GONE.
        if (data.isAssure == "1") {
            findViewById<TextView>(R.id.tvIsYdb).text = "是"
            findViewById<ConstraintLayout>(R.id.clDeposit).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvIsYdb).text = "否"
            findViewById<ConstraintLayout>(R.id.clDeposit).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tvLastTime).text = data.latestDeliveryTime
        // Surrounding spaces are trimmed before the percent sign is added, so " 80 " is shown as
        // "80%".
        findViewById<TextView>(R.id.tvRate).text =
            data.latestDeliveryRate.trim().toString() + "%"
        findViewById<TextView>(R.id.tvDeposit).text =
            PriceUtils.formatPriceInteger(data.performAmount.toString()) + "元/人"
        // TextUtils.isEmpty is true for null or an empty string, so the !! runs only on a
        // non-empty value. Missing values fall back to a placeholder label, and the same pattern
        // repeats for age and nation.
        findViewById<TextView>(R.id.tvSex).text =
            if (!TextUtils.isEmpty(data.peopleBl)) data.peopleBl!!.trim()
                .toString() else "面谈"
        findViewById<TextView>(R.id.tvAge).text =
            if (!TextUtils.isEmpty(data.ageRange)) data.ageRange!!.trim()
                .toString() else "面谈"
        findViewById<TextView>(R.id.tvNation).text =
            if (!TextUtils.isEmpty(data.nation)) data.nation!!.trim().toString() else "面谈"
        // Remarks use a different fallback label from the three fields above.
        findViewById<TextView>(R.id.tvRemark).text =
            if (!TextUtils.isEmpty(data.remarks)) data.remarks!!.trim().toString() else "暂无"
    }
}
