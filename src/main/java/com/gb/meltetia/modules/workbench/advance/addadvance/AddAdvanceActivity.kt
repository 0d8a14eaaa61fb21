/*
 * Lets the user fill in and submit a new advance request: pick an employer, then an advance
 * recipient within it, enter an amount and a remark, and post it as JSON through the presenter.
 * The form lives in a SubmitParams object that onStart restores from the SPUtils key "ADVANCE_ADD"
 * and onStop saves back unless the submit succeeded, so an unfinished draft survives leaving the
 * screen. Choosing a recipient calls getMonthApprovedAmount, whose success callback then calls
 * getMaxAmountConfig, and that second result sets the limit the amount is checked against.
 */
package com.gb.meltetia.modules.workbench.advance.addadvance

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SpanUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeInfo
import com.gb.meltetia.modules.workbench.advance.AdvanceDetails
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.PriceUtils
import com.gb.meltetia.widget.CommonShapeButton
import com.gb.meltetia.widget.ViewHelper
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 新增预支
 */
class AddAdvanceActivity : BaseActivity<AddAdvancePresenter>(), AddAdvanceContact.View {
    /**
     * Draft of the request, assigned only in onStart (from saved JSON or fresh) and then changed
     * by the two pickers, submit and onStop.
     */
    lateinit var params: SubmitParams
    /**
     * Upper bound for the entered amount, set only in getMaxAmountConfigSuccess; until then it is
     * 0.0, so any positive amount fails the limit check in submit.
     */
    private var mMonthMoney = 0.0
    /**
     * When true, onStop stops writing the draft back.
     */
    private var mIsSubmit = false //是否已经提交成功

    override fun init(savedInstanceState: Bundle?) {

        // Each required label gets a red asterisk appended.
        findViewById<TextView>(R.id.tvEmployerTxt).text = SpanUtils().append("用工单位")
            .append("*").setForegroundColor(Color.parseColor("#FFFA3333"))
            .create()
        findViewById<TextView>(R.id.tvAdvanceTxt).text = SpanUtils().append("预支人")
            .append("*").setForegroundColor(Color.parseColor("#FFFA3333"))
            .create()
        findViewById<TextView>(R.id.tvContact).text = SpanUtils().append("申请预支金额")
            .append("*").setForegroundColor(Color.parseColor("#FFFA3333"))
            .create()

        // The input rule for the amount field is applied through ViewHelper with the arguments 0
        // and 6.
        ViewHelper.setPricePointWithInteger(findViewById(R.id.inContact), 0, 6)

        // mMoneyTw is attached to the remark field and only drives the tvNum length counter.
        findViewById<EditText>(R.id.etRemark).addTextChangedListener(
            mMoneyTw
        )

        findViewById<TextView>(R.id.tvEmployer).setOnClickListener {
            // Opens the employer picker from the bottom over android.R.id.content; the callback
            // receives a ChooseRoleTypeInfo as JSON.
            MyFragmentUtilsWrapper.addDefaultFromBottom(
                supportFragmentManager,
                AdvanceChooseRoleTypeFragment.newInstance {
                    val typeInfo = GsonUtils.fromJson<ChooseRoleTypeInfo>(it, ChooseRoleTypeInfo::class.java)
                    params.enterpriseName = typeInfo?.title
                    params.enterpriseId = typeInfo?.id
                    findViewById<TextView>(R.id.tvEmployer).text = typeInfo?.title

                    // A new employer invalidates the chosen recipient, so the recipient, the ID
                    // card, both displayed limits and the amount are cleared on screen and in
                    // params.
                    findViewById<TextView>(R.id.tvAdvance).text = null
                    findViewById<TextView>(R.id.tvIdCard).text = null
                    findViewById<TextView>(R.id.tvMaxMoney).text = null
                    findViewById<TextView>(R.id.tvMonthMoney).text = null
                    findViewById<EditText>(R.id.inContact).setText(null)
                    params.employeeId = null
                    params.userName = null
                    params.idCard = null
                    params.amount = null
                    // Closes the picker once the selection has been applied.
                    MyFragmentUtilsWrapper.pop(supportFragmentManager)
                }, android.R.id.content
            )
        }

        findViewById<TextView>(R.id.tvAdvance).setOnClickListener {

            // The recipient picker is scoped to the chosen employer, so it does not open without
            // one.
            if (TextUtils.isEmpty(params.enterpriseId)) {
                showTip("请先选择用工单位")
                return@setOnClickListener
            }

            MyFragmentUtilsWrapper.addDefaultFromBottom(
                supportFragmentManager,
                AdvanceChooseRoleTypeFragment.newInstance(params.enterpriseId) {
                    val typeInfo = GsonUtils.fromJson<ChooseRoleTypeInfo>(it, ChooseRoleTypeInfo::class.java)
                    findViewById<TextView>(R.id.tvAdvance).text = typeInfo?.title
                    params.employeeId = typeInfo?.id
                    params.userName = typeInfo?.title
                    params.idCard = typeInfo?.bid
                    findViewById<TextView>(R.id.tvIdCard).text = typeInfo?.bid
                    // Starts the limit chain: the monthly approved amount, then the max amount
                    // config from its success callback.
                    Presenter.getMonthApprovedAmount(params.employeeId!!)
                    MyFragmentUtilsWrapper.pop(supportFragmentManager)
                }, android.R.id.content
            )
        }

        findViewById<CommonShapeButton>(R.id.csbAdd).setOnClickListener {
            submit()
        }

    }

    /**
     * Checks run in order: employer, recipient, a non-empty amount, the amount not above
     * mMonthMoney, then the amount not zero. The first check that fails shows a tip and returns.
     * With mMonthMoney at 500.0, the input "600" stops at the limit check, while "0" passes it and
     * stops at the zero check.
     */
    fun submit() {

        if (TextUtils.isEmpty(params.enterpriseId)) {
            showTip("用工单位不能为空")
            return
        }
        if (TextUtils.isEmpty(params.employeeId)) {
            showTip("预支人不能为空")
            return
        }

        if (TextUtils.isEmpty(findViewById<EditText>(R.id.inContact).text)) {
            showTip("请输入申请预支金额")
            return
        }

        if (findViewById<EditText>(R.id.inContact).text.toString().toDouble() > mMonthMoney) {
            showTip("预支金额不可大于单笔最大可预支金额")
            return
        }

        if (findViewById<EditText>(R.id.inContact).text.toString().toDouble() == 0.0) {
            showTip("申请预支金额不可为0")
            return
        }

        // The raw field text, not the parsed number, is sent as the amount.
        params.amount = findViewById<EditText>(R.id.inContact).text.toString()
        params.applyRemarks = findViewById<EditText>(R.id.etRemark).text.toString()

        // params is serialized as a whole with Gson and sent as a JSON body.
        Presenter.addAdvance(
            GsonUtils.toJson(params).toRequestBody("application/json;charset=utf-8".toMediaType())
        )
    }

    /**
     * Runs on every return to the foreground. With a saved employee it requests the limits again,
     * because mMonthMoney is not stored in the draft.
     */
    override fun onStart() {
        super.onStart()
        val addString = SPUtils.getInstance().getString("ADVANCE_ADD")
        if (!addString.isNullOrEmpty()) {
            params = GsonUtils.fromJson<SubmitParams>(addString, SubmitParams::class.java)
            if (!TextUtils.isEmpty(params.employeeId)) {
                Presenter.getMonthApprovedAmount(params.employeeId!!)
            }

            findViewById<TextView>(R.id.tvEmployer).text = params.enterpriseName
            findViewById<TextView>(R.id.tvAdvance).text = params.userName
            findViewById<TextView>(R.id.tvIdCard).text = params.idCard
            // Only a parsable positive amount is shown again, formatted by PriceUtils. "0" or
            // unparsable text leaves the field unchanged.
            if (!params.amount.isNullOrEmpty() && (params.amount!!.toDoubleOrNull() ?: 0.0) > 0) {
                findViewById<EditText>(R.id.inContact).setText(PriceUtils.formatPrice(params.amount.toString()))
            }
            findViewById<EditText>(R.id.etRemark).setText(params.applyRemarks)
        } else {
            // Without a saved draft the form starts from an empty SubmitParams.
            params = SubmitParams()
        }
    }

    /**
     * Copies both text fields into params and stores the draft unless the request already
     * succeeded. isAllEmpty stops an untouched form from being written.
     */
    override fun onStop() {
        super.onStop()
        if (!mIsSubmit) {
            params.amount = findViewById<EditText>(R.id.inContact).text.toString()
            params.applyRemarks = findViewById<EditText>(R.id.etRemark).text.toString()
            if (!params.isAllEmpty()) {
                SPUtils.getInstance().put("ADVANCE_ADD", GsonUtils.toJson(params))
            }
        }
    }

    override fun createPresenter(): AddAdvancePresenter {
        return AddAdvancePresenter(this, this)
    }

    override fun getAdvanceDetailsSuccess(advanceInfo: AdvanceDetails) {

    }

    /**
     * Shows the monthly figure, then requests the max config, so the two calls run one after the
     * other.
     */
    override fun getMonthApprovedAmountSuccess(advanceInfo: String) {
        Presenter.getMaxAmountConfig()
        findViewById<TextView>(R.id.tvMonthMoney).text = "${PriceUtils.formatPrice(advanceInfo)}元"
    }

    override fun getMaxAmountConfigSuccess(advanceInfo: String) {
        // The formatted string is parsed back to a double to become the limit used by submit.
        mMonthMoney = PriceUtils.formatPrice(advanceInfo).toDouble()
        findViewById<TextView>(R.id.tvMaxMoney).text = "${PriceUtils.formatPrice(advanceInfo)}元"
    }

    /**
     * mIsSubmit is set before finish so that onStop does not save again the draft removed on the
     * next line.
     */
    override fun addAdvanceSuccess() {
        mIsSubmit = true
        SPUtils.getInstance().remove("ADVANCE_ADD")
        showTip("提交成功")
        finish()
    }

    override fun getLayoutId(): Int = R.layout.add_advance_activity

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    AddAdvanceActivity::class.java
                )
            )
        }
    }

    private val mMoneyTw=object :TextWatcher{
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        // Shows the remark length out of 50; for example, 12 characters gives "12/50".
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if(TextUtils.isEmpty(s)){
                findViewById<TextView>(R.id.tvNum).text="0/50"
            }else{
                findViewById<TextView>(R.id.tvNum).text ="${s!!.length}/50"
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the remark watcher added in init.
        findViewById<EditText>(R.id.etRemark).removeTextChangedListener(mMoneyTw)
    }
}
