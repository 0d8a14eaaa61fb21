/*
 * Shows a review screen where the user approves or rejects an order application after the order's
 * details are loaded into the form. init reads the order number, id, phone and contact list from
 * the Intent and asks the transaction-details presenter for the record. getDetailsSuccess fills
 * the form and only then wires the pass, refuse and call buttons. Each button sets mFlag before
 * postData sends the form through the screen's own presenter, and reviewSuccess reads mFlag and
 * mIsYdb to choose between opening the payment screen and showing a tip. The call button asks the
 * AxAuto presenter to bind a number, and axAutoBindSuccess dials it.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v3.zrOrderReview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.TimeUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.workbench.factoryManagement.FactoryInfo
import com.gb.meltetia.modules.workbench.orderManagement.details.TransactionDetailsContact
import com.gb.meltetia.modules.workbench.orderManagement.details.TransactionDetailsInfo
import com.gb.meltetia.modules.workbench.orderManagement.details.TransactionDetailsPresenter
import com.gb.meltetia.modules.workbench.orderManagement.enterOrder.PayOrderActivity
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v2.SubmitFdInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.AxAutoBindInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.ContactInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v2.AxAutoContact
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v2.AxAutoPresenter
import com.gb.meltetia.util.PriceUtils
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.util.datePicker.DatePicker
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.gb.meltetia.widget.listPicker.ListPickerItem
import com.gb.meltetia.widget.listPicker.ListPickerManagerV4
import com.gb.meltetia.widget.pop.PostOrderCallPopup
import com.lxj.xpopup.XPopup

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

import kotlinx.android.synthetic.main.zr_order_review_activity.*

class ZrOrderReviewActivity : BaseActivity<ZrOrderReviewPresenter>(), ZrOrderReviewContact.View, TransactionDetailsContact.View, AxAutoContact.View {

    // Set from Intent extras in init, which start always supplies, and sent with every review.
    private lateinit var mOrderNum: String
    private lateinit var mOrderId: String
    // Filled only by getDetailsSuccess, which also wires the pass and refuse buttons, so it is set
    // before postData dereferences it with !!.
    private var mCurrentSelectedEnterpriseEntity: FactoryInfo? = null
    // Holds the rate without the percent sign, for example "85", while etRate shows "85%";
    // postData dereferences it with !!.
    private var mMinRote: String? = null
    // reviewSuccess reads it after the server answers, so it must keep the value set by the last
    // button pressed.
    private var mFlag = "0"//0:拒绝 1：通过
    // The server value and the radio group both overwrite it; checkData asks for a deposit only
    // when it is "1".
    private var mIsYdb = "1"//押单宝 0否 1是
    // Created on first use, each with this screen as both its context and its view callback.
    private val mTransactionDetailsPresenter: TransactionDetailsPresenter by lazy { TransactionDetailsPresenter(this, this) }
    internal val mAxAutoPresenter: AxAutoPresenter by lazy { AxAutoPresenter(this, this) }
    internal var mPhone: String? = null
    // Used only to decide whether the call button opens its popup; when it is null, a tap does
    // nothing.
    private var mPhones: ArrayList<ContactInfo>? = null

    override fun createPresenter(): ZrOrderReviewPresenter {
        return ZrOrderReviewPresenter(this, this)
    }

    override fun init(savedInstanceState: Bundle?) {
        mOrderNum = intent.getStringExtra("orderNum")
        mPhone = intent.getStringExtra("phone")
        mOrderId = intent.getStringExtra("orderId")
        mPhones = intent.getParcelableArrayListExtra("phones")
        // The answer arrives in getDetailsSuccess, which fills the form and enables the buttons.
        mTransactionDetailsPresenter.getZrDetails(mOrderNum)
        etDate.setOnClickListener{
            showEndDateDialog()
        }
        etRate.setOnClickListener{
            showRoteDialog()
        }
    }

    private fun showRoteDialog() {
        KeyboardUtils.hideSoftInput(this)
        val listItems = arrayListOf<ListPickerItem>()
        // Produces seven choices, 70 through 100 in steps of 5; each item's id is the bare number
        // and its text adds "%", for example id "85" and text "85%".
        for (i in 70..100 step 5){
            listItems.add(ListPickerItem(i.toString(),"$i%"))
        }
        ListPickerManagerV4<ListPickerItem>(this).build().show(listItems,ListPickerItem(etRate.text.toString())).setOnItemSelectedListener { item, _ ->
            item as ListPickerItem
            mMinRote = item.id
            etRate.text = item.text
        }
    }

    private fun showEndDateDialog() {
        KeyboardUtils.hideSoftInput(this)
        // The field's current yyyy-MM-dd text is parsed for the starting date, and the chosen date
        // is written back in the same pattern.
        DatePicker(
            this,
            TimeUtils.string2Millis(etDate.text.toString(), SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)),
            { time, _ ->
                etDate.text = TimeUtils.date2String(time, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
            })
            .setDateDisplayType(1)
            .setDateLimitedType(3).show()
    }

    override fun reviewSuccess() {
        // Approving with the deposit option goes on to payment with the order number and id; a
        // refusal or a plain approval only shows a tip. The screen finishes in every case.
        if (mFlag == "1" && mIsYdb == "1") {
            PayOrderActivity.start(this, SubmitFdInfo(mOrderNum, 0, mOrderId), 0, mPhone)
        }else if (mFlag == "0"){
            showTip("拒绝成功")
        }else{
            showTip("审核成功")
        }
        finish()
    }

    override fun getDetailsSuccess(data: TransactionDetailsInfo) {
        etPeopleNum.setText(data.cooperationNum.toString())
        mCurrentSelectedEnterpriseEntity =
            FactoryInfo(data.enterpriseCode, data.enterpriseName)
        etDate.text = data.latestDeliveryTime
        // A trimmed rate such as "85" is shown as "85%" here, and the bare number is kept in
        // mMinRote for sending.
        etRate.text = data.latestDeliveryRate.trim().toString() + "%"
        mMinRote = data.latestDeliveryRate.trim().toString()
        rg_ydb.setOnCheckedChangeListener { _, checkedId ->
            mIsYdb = if (checkedId == R.id.rb_ydb_no) {
                clBzj.visibility = View.GONE
                vBzj.visibility = View.GONE
                "0"
            } else {
                clBzj.visibility = View.VISIBLE
                vBzj.visibility = View.VISIBLE
                "1"
            }
        }
        if (data.isAssure == "0") {
            rg_ydb.check(R.id.rb_ydb_no)
            clBzj.visibility = View.GONE
            vBzj.visibility = View.GONE
        } else {
            rg_ydb.check(R.id.rb_ydb_yes)
            clBzj.visibility = View.VISIBLE
            vBzj.visibility = View.VISIBLE
            // The deposit field is filled only when the order is assured; otherwise it keeps its
            // layout value.
            etDeposit.setText(PriceUtils.formatPriceInteger(data.performAmount.toString()))
        }
        mIsYdb = data.isAssure

        // An empty field shows "面谈", and that text is sent back as the field's value when the
        // review is posted.
        etRatio.text = if (TextUtils.isEmpty(data.peopleBl)) "面谈" else data.peopleBl
        etNation.text = if (TextUtils.isEmpty(data.nation)) "面谈" else data.nation
        etRemark.text = if (TextUtils.isEmpty(data.remarks)) "面谈" else data.remarks
        etAge.text = if (TextUtils.isEmpty(data.ageRange)) "面谈" else data.ageRange
        tvPass.setOnClickListener {
            mFlag = "1"
            postData()
        }
        tvRefuse.setOnClickListener {
            mFlag = "0"
            postData()
        }
        tvCall.setOnClickListener {
            // The popup's callback binds the login mobile to mPhone, falling back to an empty
            // string.
            if (mPhones != null){
                XPopup.Builder(this).asCustom(PostOrderCallPopup(this) {
                    mAxAutoPresenter.axAutoBind(UserInfoManager.getLoginMobile(),mPhone?:"")
                }).show()
            }
        }
    }

    private fun postData() {
        // A refusal must pass checkData and a confirmation dialog before it is sent. An approval
        // is sent at once, with its text fields trimmed, while the refusal path sends them
        // untrimmed.
        if (mFlag == "0") {
            if (checkData()) {
                TipConfirmDialog(this).showCancelButton(true).setTitle("温馨提示").setDialogMessage("确认拒绝用户申请？").build()
                    .setOnConfirmListener {
                        Presenter.review(
                            mFlag,
                            mOrderNum,
                            etPeopleNum.text.toString(),
                            mCurrentSelectedEnterpriseEntity!!.enterpriseCode,
                            mMinRote!!,
                            etDate.text.toString(),
                            mIsYdb,
                            etDeposit.text.toString(),
                            etRatio.text?.toString(),
                            etAge.text?.toString(),
                            etNation.text?.toString(),
                            etRemark.text?.toString()
                        )
                    }.build().show()
            }
        } else {
            Presenter.review(
                mFlag,
                mOrderNum,
                etPeopleNum.text.toString(),
                mCurrentSelectedEnterpriseEntity!!.enterpriseCode,
                mMinRote!!,
                etDate.text.toString().trim(),
                mIsYdb,
                etDeposit.text.toString().trim(),
                etRatio.text?.toString()?.trim(),
                etAge.text?.toString()?.trim(),
                etNation.text?.toString()?.trim(),
                etRemark.text?.toString()?.trim()
            )
        }
    }

    // Checks run in order and stop at the first failure, which shows its tip. For example, a
    // deposit of "abc" parses to 0 and fails, while "5" passes.
    private fun checkData(): Boolean {
        if (TextUtils.isEmpty(etPeopleNum.text)) {
            showTip("请输入人数")
            return false
        }
        if (TextUtils.isEmpty(etDate.text)) {
            showTip("请选择人员最迟交付时间")
            return false
        }
        if (mIsYdb == "1") {
            if (TextUtils.isEmpty(etDeposit.text)) {
                showTip("请输入保证金")
                return false
            }
            if ((etDeposit.text.toString().toIntOrNull() ?: 0) <= 0){
                showTip("保证金范围1~999")
                return false
            }
        }
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.zr_order_review_activity
    }

    companion object{
        @JvmStatic
        fun start(context: Context, orderNum: String, orderId: String, phone: String?,phones:ArrayList<ContactInfo>? = null) {
            val intent = Intent(context, ZrOrderReviewActivity::class.java)
            intent.putExtra("orderNum", orderNum)
            intent.putExtra("phone", phone)
            intent.putExtra("orderId", orderId)
            intent.putParcelableArrayListExtra("phones",phones)
            context.startActivity(intent)
        }
    }

    override fun axAutoBindSuccess(data: AxAutoBindInfo) {
        // Opens the dialer with the number returned by the bind request, not with mPhone.
        PhoneUtils.dial(data.number)
    }
}
