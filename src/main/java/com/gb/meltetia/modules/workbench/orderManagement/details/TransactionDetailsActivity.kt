/*
 * Shows a transaction's details. The screen is launched through start with an id extra. init reads
 * that id and asks the presenter for details, and getDetailsSuccess then fills the layout's text
 * views. Most text fields fall back to the same placeholder text when the server value is empty.
 * The deposit row is shown only for guaranteed transactions.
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

import kotlin.jvm.JvmStatic

class TransactionDetailsActivity : BaseActivity<TransactionDetailsPresenter>(), TransactionDetailsContact.View {


    /**
     * Assigned in init from the launch intent; because it is lateinit, reading it before init
     * throws.
     */
    private lateinit var mId: String

    override fun createPresenter(): TransactionDetailsPresenter {
        return TransactionDetailsPresenter(this, this)
    }

    override fun init(savedInstanceState: Bundle?) {
        // This key must match the one that start writes.
        mId = intent.getStringExtra("id")
        Presenter.getDetails(mId)
    }

    override fun getDetailsSuccess(data: TransactionDetailsInfo) {
        findViewById<TextView>(R.id.tvDemandNumber).text = "${data.cooperationNum}人"//需求人数
        findViewById<TextView>(R.id.tvPrice).text = "${data.unitPrice}${data.unitType}"//单价
        findViewById<TextView>(R.id.tvEnterprise).text = data.enterpriseName//企业名称
        // An empty province shows the placeholder. Otherwise the city is appended, and a null city
        // adds nothing, e.g. province "A" with a null city gives "A".
        if (TextUtils.isEmpty(data.provinceName)) {
            findViewById<TextView>(R.id.tvWorkPlace).text = "面谈"//工作地点
        } else {
            findViewById<TextView>(R.id.tvWorkPlace).text = "${data.provinceName}${data.cityName ?: ""}"//工作地点
        }
        // Only the exact string "1" counts as guaranteed. Any other value, including null, shows
        // the negative text and hides the deposit row.
        if (data.isAssure == "1") {//是否担保
            findViewById<TextView>(R.id.tvIsYdb).text = "是"
            findViewById<ConstraintLayout>(R.id.clDeposit).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvIsYdb).text = "否"
            findViewById<ConstraintLayout>(R.id.clDeposit).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tvLastTime).text = data.latestDeliveryTime//最后配送时间
        // Whitespace around the value is trimmed before the percent sign is added, e.g. " 95 "
        // becomes "95%".
        findViewById<TextView>(R.id.tvRate).text = "${data.latestDeliveryRate.trim()}%"//最后配送率
        // The deposit amount is turned into a string and formatted by PriceUtils, and then the
        // per-person unit suffix is appended.
        findViewById<TextView>(R.id.tvDeposit).text = "${PriceUtils.formatPriceInteger(data.performAmount.toString())}${"元/人"}"//履约担保
        // This field and the ones after it use TextUtils.isEmpty, so both null and empty values
        // show the placeholder.
        findViewById<TextView>(R.id.tvJobType).text = if (!TextUtils.isEmpty(data.workMode)) {
            data.workMode
        } else {
            "面谈"
        }//工作形式

        findViewById<TextView>(R.id.tvShift).text = if (!TextUtils.isEmpty(data.workBc)) {
            data.workBc
        } else {
            "面谈"
        }//班次安排
        findViewById<TextView>(R.id.tvSex).text = if (!TextUtils.isEmpty(data.peopleBl)) {
            data.peopleBl
        } else {
            "面谈"
        }//人员比例
        findViewById<TextView>(R.id.tvAge).text = if (!TextUtils.isEmpty(data.ageRange)) {
            data.ageRange
        } else {
            "面谈"
        }//年龄要求
        findViewById<TextView>(R.id.tvNation).text = if (!TextUtils.isEmpty(data.nation)) {
            data.nation
        } else {
            "面谈"
        }//民族要求
        findViewById<TextView>(R.id.tvRemark).text = if (!TextUtils.isEmpty(data.remarks)) {
            data.remarks
        } else {
            "面谈"
        }//备注
    }

    override fun getLayoutId(): Int {
        return R.layout.transaction_details_activity
    }


    companion object {
        @JvmStatic
        fun start(context: Context, id: String) {
            val intent = Intent(context, TransactionDetailsActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }


}
