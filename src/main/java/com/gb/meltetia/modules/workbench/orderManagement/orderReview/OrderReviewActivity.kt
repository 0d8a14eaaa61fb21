/*
 * Runs the review screen for one order: it loads the order's transaction details by order number,
 * fills an editable form with them, and lets the reviewer pass or refuse the order or call the
 * parties involved. The form's buttons are only wired once the details arrive, so the details
 * presenter has to succeed before anything can be submitted. Pass and refuse set the shared mFlag
 * and then go through postData and checkData before OrderReviewPresenter.review is called.
 * reviewSuccess reads mFlag and mIsYdb again to decide between opening the payment screen and
 * showing a tip. The call button asks AxAutoPresenter to bind a number, and axAutoBindSuccess
 * dials whatever number comes back.
 */
package com.gb.meltetia.modules.workbench.orderManagement.orderReview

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
import com.gb.meltetia.widget.addressChoose.City
import com.gb.meltetia.widget.addressChoose.Province
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.gb.meltetia.widget.listPicker.ListPickerItem
import com.gb.meltetia.widget.listPicker.ListPickerManagerV4
import com.gb.meltetia.widget.pop.PostOrderCallPopup
import com.gb.meltetia.widget.pop.PostOrderContactPopup
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.order_review_activity.*
import java.text.SimpleDateFormat
import java.util.Locale

class OrderReviewActivity : BaseActivity<OrderReviewPresenter>(), OrderReviewContact.View, TransactionDetailsContact.View, AxAutoContact.View {

    companion object {
        @JvmStatic
        fun start(context: Context, orderNum: String, orderId: String, phone: String?, phones: ArrayList<ContactInfo>? = null) {
            val intent = Intent(context, OrderReviewActivity::class.java)
            intent.putExtra("orderNum", orderNum)
            intent.putExtra("phone", phone)
            intent.putExtra("orderId", orderId)
            intent.putParcelableArrayListExtra("phones", phones)
            context.startActivity(intent)
        }
    }

    /**
     * The stored value matches the visible unit label. It is replaced by the details' unitType and
     * by the unit picker, and checkData rejects an empty value.
     */
    private var mUnit = "元/时"
    /**
     * Stays null until getDetailsSuccess builds it. checkData tests it for null, so the !! uses in
     * postData only run once it is set.
     */
    private var mCurrentSelectedEnterpriseEntity: FactoryInfo? = null
    private var mJobProvince: Province? = null
    private var mJobCity: City? = null
    /**
     * Holds the bare rate number while etRate shows it with a percent sign. For example, the value
     * is "80" while the field shows "80%".
     */
    private var mMinRote: String? = null
    /**
     * "1" means a deposit is required and the deposit row is shown; "0" hides that row. It is set
     * by the radio group listener and then by the details' isAssure value.
     */
    private var mIsYdb: String = "1"
    private lateinit var mOrderId: String
    private lateinit var mOrderNum: String
    /**
     * Holds the requester's phone. It is used to call the requester and is passed on to
     * PayOrderActivity after a passing review.
     */
    var mPhone: String? = null
    private var mPhones: ArrayList<ContactInfo>? = null

    /**
     * Both presenters are created on first use and get this activity as both context and view.
     */
    private val mTransactionDetailsPresenter by lazy { TransactionDetailsPresenter(this, this) }
    private val mAxAutoPresenter by lazy { AxAutoPresenter(this, this) }

    override fun createPresenter() = OrderReviewPresenter(this, this)

    override fun init(savedInstanceState: Bundle?) {
        // Reads back the extras with the same keys that start writes.
        mOrderNum = intent.getStringExtra("orderNum")
        mPhone = intent.getStringExtra("phone")
        mOrderId = intent.getStringExtra("orderId")
        mPhones = intent.getParcelableArrayListExtra("phones")

        // Only this request's success fills the form and sets the pass, refuse and call listeners.
        // The pickers below work right away.
        mTransactionDetailsPresenter.getDetails(mOrderNum)

        tvUnit.setOnClickListener { showUnitDialog() }
        etDate.setOnClickListener { showEndDateDialog() }
        etRate.setOnClickListener { showRoteDialog() }

    }

    private fun showRoteDialog() {
        KeyboardUtils.hideSoftInput(this)
        val list = ArrayList<ListPickerItem>()

        // Produces seven entries, 70, 75, 80, 85, 90, 95 and 100. Each entry's id is the bare
        // number and its text adds a percent sign.
        for (i in 70..100 step 5) {
            list.add(ListPickerItem(i.toString(), "$i%"))
        }
        // The current etRate text is passed to the picker as its initial item.
        ListPickerManagerV4<ListPickerItem>(this)
            .build()
            .show(list, ListPickerItem(etRate.text.toString())).let {
                it.setOnItemSelectedListener { item1, _ ->
                    item1 as ListPickerItem
                    // The id is kept apart from the displayed text so that review receives a
                    // number without the percent sign.
                    mMinRote = item1.id
                    etRate.text = item1.text
                }
            }
    }

    /**
     * 选择最后交付日期
     */
    private fun showEndDateDialog() {
        KeyboardUtils.hideSoftInput(this)
        // The field text is parsed with the same yyyy-MM-dd pattern that the callback writes back,
        // so a picked date is read correctly the next time the dialog opens.
        DatePicker(
            this, TimeUtils.string2Millis(etDate.text.toString(), SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)),
            { date, _ ->
                etDate.text = TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
            }
        ).apply {
            setDateDisplayType(1)
            setDateLimitedType(3)
            show()
        }
    }

    /**
     * 选择单位Dialog
     */
    private fun showUnitDialog() {
        KeyboardUtils.hideSoftInput(this)
        val list = ArrayList<ListPickerItem>()
        // Each unit's id and text are identical, so mUnit always equals what tvUnit shows.
        list.add(ListPickerItem("元/时", "元/时"))
        list.add(ListPickerItem("元/日", "元/日"))
        list.add(ListPickerItem("元/月", "元/月"))
        ListPickerManagerV4<ListPickerItem>(this)
            .build()
            .show(list, ListPickerItem(tvUnit.text.toString())).let {
                it.setOnItemSelectedListener { item, _ ->
                    item as ListPickerItem
                    mUnit = item.id
                    tvUnit.text = item.text
                }
            }
    }

    override fun reviewSuccess() {
        // Only a pass with a deposit opens PayOrderActivity, using the order number, 0 and the
        // order id. A refusal and a pass without a deposit each show a tip instead. The activity
        // finishes in every case.
        if (mFlag == "1" && mIsYdb == "1") {
            PayOrderActivity.start(this, SubmitFdInfo(mOrderNum, 0, mOrderId), 1, mPhone)
        } else if (mFlag == "0") {
            showTip("拒绝成功")
        } else {
            showTip("审核成功")
        }
        finish()
    }

    override fun getDetailsSuccess(data: TransactionDetailsInfo) {
        etPeopleNum.setText(data.cooperationNum.toString())
        etUnitPrice.setText(PriceUtils.formatPriceInteger(data.unitPrice.toString()))
        tvUnit.text = data.unitType
        mUnit = data.unitType
        etEnterprise.text = data.enterpriseName
        // Builds the company and the job location from the details' codes and names, so checkData
        // passes without the reviewer choosing them again.
        mCurrentSelectedEnterpriseEntity = FactoryInfo(data.enterpriseCode, data.enterpriseName)
        etAddress.text = data.provinceName + "-" + data.cityName
        mJobProvince = Province(data.provinceCode, data.provinceName, true)
        mJobCity = City(data.cityCode, data.cityName)

        etDate.text = data.latestDeliveryTime
        // The server rate is trimmed once for display and once for storage. For example, " 80 "
        // shows as "80%" and is stored as "80".
        etRate.text = data.latestDeliveryRate.trim() + "%"
        mMinRote = data.latestDeliveryRate.trim()

        rg_ydb.setOnCheckedChangeListener { _, checkedId ->
            mIsYdb = when (checkedId) {
                R.id.rb_ydb_no -> {
                    clBzj.visibility = View.GONE
                    vBzj.visibility = View.GONE
                    "0"
                }
                else -> {
                    clBzj.visibility = View.VISIBLE
                    vBzj.visibility = View.VISIBLE
                    "1"
                }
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
            // The deposit field is only filled when the order is assured; otherwise it keeps its
            // current content.
            etDeposit.setText(PriceUtils.formatPriceInteger(data.performAmount.toString()))
        }
        mIsYdb = data.isAssure
        // Empty optional fields show "面谈". The text is sent to review as it appears, so an
        // untouched empty field is submitted as that word.
        etModel.setText(if (TextUtils.isEmpty(data.workMode)) "面谈" else data.workMode)
        etShift.setText(if (TextUtils.isEmpty(data.workBc)) "面谈" else data.workBc)
        etRatio.setText(if (TextUtils.isEmpty(data.peopleBl)) "面谈" else data.peopleBl)
        etNation.setText(if (TextUtils.isEmpty(data.nation)) "面谈" else data.nation)
        etRemark.setText(if (TextUtils.isEmpty(data.remarks)) "面谈" else data.remarks)
        etAge.setText(if (TextUtils.isEmpty(data.ageRange)) "面谈" else data.ageRange)

        // mFlag must be set before postData runs, because postData chooses the confirm path from
        // it and reviewSuccess reads it later.
        tvPass.setOnClickListener {
            mFlag = "1"
            postData()
        }

        tvRefuse.setOnClickListener {
            mFlag = "0"
            postData()
        }

        tvCall.setOnClickListener {
            // With a contact list, the reviewer first chooses between the requester and the
            // resident contacts. Without one, a call to mPhone is bound straight away, with an
            // empty string used when mPhone is null.
            if (mPhones != null) {
                XPopup.Builder(this)
                    .asBottomList(
                        "请选择", arrayOf("联系需求方", "联系驻厂")
                    ) { _, text ->
                        if (text == "联系需求方") {
                            val popup = XPopup.Builder(this)
                                .asCustom(PostOrderCallPopup(this) {
                                    // Binds the logged-in user's mobile to the requester's phone.
                                    // The call itself starts in axAutoBindSuccess.
                                    mAxAutoPresenter.axAutoBind(UserInfoManager.getLoginMobile(), mPhone!!)
                                }
                                ).show() as PostOrderCallPopup

                        } else if (text == "联系驻厂") {
                            val popup = XPopup.Builder(this@OrderReviewActivity)
                                .asCustom(
                                    PostOrderContactPopup(this@OrderReviewActivity, mPhones ?: ArrayList()) {
                                        // The contact list is closed before a second call popup
                                        // opens for the chosen contact.
                                        dismiss()
                                        val popup1 = XPopup.Builder(this@OrderReviewActivity)
                                            .asCustom(PostOrderCallPopup(this@OrderReviewActivity) {
                                                // it is the ContactInfo picked from the list, and
                                                // its mobile is the number that gets bound.
                                                mAxAutoPresenter.axAutoBind(UserInfoManager.getLoginMobile(), it.mobile)
                                            }
                                            ).show() as PostOrderCallPopup
                                    }
                                ).show() as PostOrderContactPopup
                        }
                    }.show()
            } else {
                val popup = XPopup.Builder(this)
                    .asCustom(PostOrderCallPopup(this) {
                        mAxAutoPresenter.axAutoBind(UserInfoManager.getLoginMobile(), mPhone ?: "")
                    }
                    ).show() as PostOrderCallPopup
            }
        }
    }

    /**
     * Defaults to "0". The pass and refuse buttons overwrite it just before each submission.
     */
    private var mFlag = "0"

    /**
     * Both branches send the same arguments in the same order and go through checkData. Only a
     * rejection ("0") adds a confirm dialog. The !! fields are filled by getDetailsSuccess, which is also
     * where the pass and refuse buttons get their listeners.
     */
    private fun postData() {
        if (mFlag == "0") {
            if (checkData()) {
                TipConfirmDialog(this)
                    .showCancelButton(true)
                    .setTitle("温馨提示")
                    .setDialogMessage("确认拒绝用户申请？")
                    .build()
                    .setOnConfirmListener {
                        // The review is only sent if the confirm button is pressed; cancelling the
                        // dialog sends nothing.
                        Presenter.review(
                            mFlag,
                            mOrderNum,
                            etPeopleNum.text.toString(),
                            mCurrentSelectedEnterpriseEntity!!.enterpriseCode,
                            mMinRote!!,
                            etDate.text.toString(),
                            mIsYdb,
                            etDeposit.text.toString(),
                            etModel.text?.toString(),
                            etShift.text?.toString(),
                            etRatio.text?.toString(),
                            etAge.text?.toString(),
                            etNation.text?.toString(),
                            etRemark.text?.toString(),
                            etUnitPrice.text.toString(),
                            mUnit,
                            mJobProvince!!.provinceCode,
                            mJobProvince!!.provinceName,
                            mJobCity!!.cityCode,
                            mJobCity!!.cityName
                        )
                    }
                    .build()
                    .show()
            }
        } else if (checkData()) {
            // A pass is sent right away without a confirmation step.
            Presenter.review(
                mFlag,
                mOrderNum,
                etPeopleNum.text.toString(),
                mCurrentSelectedEnterpriseEntity!!.enterpriseCode,
                mMinRote!!,
                etDate.text.toString(),
                mIsYdb,
                etDeposit.text.toString(),
                etModel.text?.toString(),
                etShift.text?.toString(),
                etRatio.text?.toString(),
                etAge.text?.toString(),
                etNation.text?.toString(),
                etRemark.text?.toString(),
                etUnitPrice.text.toString(),
                mUnit,
                mJobProvince!!.provinceCode,
                mJobProvince!!.provinceName,
                mJobCity!!.cityCode,
                mJobCity!!.cityName
            )
        }
    }

    /**
     * Runs its checks in order and stops at the first failure, showing that field's tip. It
     * guarantees that the company, province and city are non-null, as postData's !! requires. The
     * work mode, shift, ratio, age, nation and remark fields are not checked.
     */
    private fun checkData(): Boolean {
        if (TextUtils.isEmpty(etPeopleNum.text)) {
            showTip("请输入人数")
            return false
        }
        if (TextUtils.isEmpty(etUnitPrice.text)) {
            showTip("请输入单价")
            return false
        }
        if (TextUtils.isEmpty(mUnit)) {
            showTip("请选择单位")
            return false
        }
        if (mCurrentSelectedEnterpriseEntity == null) {
            showTip("请选择用工企业")
            return false
        }
        if (mJobProvince == null || mJobCity == null) {
            showTip("请选择工作地址")
            return false
        }
        if (TextUtils.isEmpty(etDate.text)) {
            showTip("请选择人员最迟交付时间")
            return false
        }
        // The deposit is only validated when a deposit is required.
        if (mIsYdb == "1") {
            if (TextUtils.isEmpty(etDeposit.text)) {
                showTip("请输入保证金")
                return false
            }
            // The deposit text is parsed as an integer, and values of 0 or below are rejected. For
            // example, "0" shows the range tip.
            if (etDeposit.text.toString().toInt() <= 0) {
                showTip("保证金范围1~999")
                return false
            }
        }

        return true
    }

    override fun axAutoBindSuccess(data: AxAutoBindInfo) {
        // Dials the number returned by the binding, not the contact's mobile itself.
        PhoneUtils.dial(data.number)
    }

    override fun getLayoutId(): Int = R.layout.order_review_activity
}
