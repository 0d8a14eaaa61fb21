/*
 * Collects the terms of a cooperation application (headcount, age range, gender ratio, nation,
 * remarks, latest delivery date and rate, and whether the guarantee option is on) and submits them
 * through PostOrderApplyCooperationPresenter.apply. start() packs the id, phone and optional order
 * number into the intent, and init reads them back. When an order number is present,
 * TransactionDetailsPresenter loads that order and getDetailsSuccess prefills the form. Picker
 * dialogs write their choices into the form's TextViews and into mMinRote, which postData reads
 * together with mIsYdb at submit time. applySuccess opens the success screen with the phone and
 * the new order id.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v3

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.workbench.orderManagement.details.TransactionDetailsContact
import com.gb.meltetia.modules.workbench.orderManagement.details.TransactionDetailsInfo
import com.gb.meltetia.modules.workbench.orderManagement.details.TransactionDetailsPresenter
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v3.PostManagerDetailsActivityV3
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.util.datePicker.DatePicker
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.gb.meltetia.widget.listPicker.ListPickerItem
import com.gb.meltetia.widget.listPicker.ListPickerManagerV4
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale

class PostOrderApplyCooperationActivity : BaseActivity<PostOrderApplyCooperationPresenter>(), PostOrderApplyCooperationContact.View, TransactionDetailsContact.View {

    /**
     * Both are read with !! in init, so launching this screen without the ID or PHONE extra
     * throws; start() always supplies them.
     */
    private lateinit var mId: String
    private lateinit var mPhone: String
    /**
     * Null for a new application; when set, it triggers the prefill in init and is sent as
     * orderNo.
     */
    private var mOrderNumber: String? = null

    /**
     * Sent as isAssure: starts at "1" (guarantee on) and becomes "0" when rb_ydb_no is checked or
     * when the loaded details say so.
     */
    private var mIsYdb = "1"
    /**
     * Minimum delivery rate as a bare number (for example "90"), without the % sign that etRate
     * shows; postData sends this value rather than the etRate text.
     */
    private var mMinRote = "90"

    /**
     * Lazy, so the details presenter is built only when init has an order number to load.
     */
    private val mTransactionDetailsPresenter by lazy { TransactionDetailsPresenter(this, this) }


    override fun getLayoutId(): Int {
        return R.layout.post_order_apply_cooperation_activty
    }

    override fun createPresenter(): PostOrderApplyCooperationPresenter {
        return PostOrderApplyCooperationPresenter(this, this)
    }

    override fun init(savedInstanceState: Bundle?) {
        mId = intent.getStringExtra(ID)!!
        mPhone = intent.getStringExtra(PHONE)!!
        mOrderNumber = intent.getStringExtra(ORDER_NUMBER)
        // Only an existing order number loads details; the result comes back through
        // getDetailsSuccess.
        mOrderNumber?.apply {
            mTransactionDetailsPresenter.getZrDetails(this)
        }

        // Shows an explanation with a single confirm button and changes no state.
        this.findViewById<TextView>(R.id.tvIsJumpYdb).setOnClickListener {
            TipConfirmDialog(this)
                .setDialogMessage("”云单保“服务又称之为诚信保证计划，用于为发单人及接单人在交易过程中共同履行约定及义务提供担保服务。如使用”云单保“服务，发单人及接单人均需缴纳保证金，保证金将由平台拖管，在交易结束后，根据实际交付情况结算后返还。\n")
                .setConfirmText("知道了")
                .build()
                .showDialog()
        }

        this.findViewById<TextView>(R.id.etDate).setOnClickListener {
            showEndDateDialog()
        }

        this.findViewById<TextView>(R.id.etRate).setOnClickListener {
            showRoteDialog()
        }

        this.findViewById<TextView>(R.id.etAge).setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            val options1Items: MutableList<Int> = mutableListOf()
            val options2Items: MutableList<Int> = mutableListOf()
            // The second column is the first shifted by one: 16..60 and 17..61, so index j in the
            // second column is age j + 17.
            for (index in 16..60) {
                options1Items.add(index)
                options2Items.add(index + 1)
            }


            // The picker returns column indexes, which are mapped back to ages. For example,
            // indexes 4 and 10 give 20 and 27, shown as "20 ~ 27岁". Indexes 10 and 4 give 26 and
            // 21, which only shows a tip and leaves etAge unchanged.
            val builder = OptionsPickerBuilder(this) { options1, options2, _, _ ->
                val startAge = options1Items[options1]
                val ageAt = options2Items[options2]
                if (startAge >= ageAt) {
                    this.showTip("最小年龄必须小于最大年龄")
                } else {
                    val age = "$startAge ~ ${ageAt}岁"
                    this.findViewById<TextView>(R.id.etAge).text = age
                }
            }
                .setTitleText("请选择年龄段")
                .setTitleColor(Color.parseColor("#cdcdcd"))
                .setLabels("至", "", "")
                .isCenterLabel(true)
                .setSubmitColor(Color.parseColor("#FF730F"))
                .setCancelColor(Color.parseColor("#cdcdcd"))
                .build<Int>()

            // The two columns scroll independently, and the third column is not used.
            builder.setNPicker(options1Items, options2Items, null)
            builder.show()
        }

        // Choosing the guarantee option shows the deposit row again and resets etDeposit to "1",
        // discarding any earlier entry. Choosing no hides the row but keeps its text, which
        // postData still sends as performAmount.
        findViewById<RadioGroup>(R.id.rg_ydb).setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rb_ydb_no) {
                mIsYdb = "0"
                this.findViewById<ConstraintLayout>(R.id.clBzj).visibility = View.GONE
                this.findViewById<View>(R.id.vBzj).visibility = View.GONE
            } else {
                mIsYdb = "1"
                this.findViewById<ConstraintLayout>(R.id.clBzj).visibility = View.VISIBLE
                this.findViewById<View>(R.id.vBzj).visibility = View.VISIBLE
                this.findViewById<EditText>(R.id.etDeposit).setText("1")
            }
        }

        this.findViewById<TextView>(R.id.csbAdd).setOnClickListener {
            val args = HashMap<String, String>()
            if (UserInfoManager.getLoginInfo().openAccountType == 3) {
                args["role"] = "个体"
            } else {
                args["role"] = "机构"
            }
            postData()
        }
    }

    /**
     * Reads every field at submit time, so prefilled and picker-set text is sent as displayed.
     */
    private fun postData() {
        if (checkData()) {
            presenter.apply(
                id = mId,
                cooperationNum = this.findViewById<EditText>(R.id.etPeopleNum).text.toString().trim(),
                latestDeliveryRate = mMinRote,
                latestDeliveryTime = this.findViewById<TextView>(R.id.etDate).text.toString().trim(),
                isAssure = mIsYdb,
                performAmount = this.findViewById<EditText>(R.id.etDeposit).text?.toString()?.trim(),
                peopleBl = this.findViewById<EditText>(R.id.etRatio).text?.toString()?.trim(),
                ageRange = this.findViewById<TextView>(R.id.etAge).text?.toString()?.trim(),
                nation = this.findViewById<EditText>(R.id.etNation).text?.toString()?.trim(),
                remarks = this.findViewById<EditText>(R.id.etRemark).text?.toString()?.trim(),
                orderNo = mOrderNumber
            )
        }
    }


    /**
     * Stops at the first empty field and shows a single tip for it. Remarks, deposit and delivery
     * date are not checked here. Only emptiness is tested, so a headcount of "0" passes.
     */
    private fun checkData(): Boolean {
        if (TextUtils.isEmpty(this.findViewById<EditText>(R.id.etPeopleNum).text)) {
            showTip("请输入人数")
            return false
        }
        if (TextUtils.isEmpty(this.findViewById<TextView>(R.id.etAge).text)) {
            showTip("请选择人员范围年龄段")
            return false
        }
        if (TextUtils.isEmpty(this.findViewById<TextView>(R.id.etAge).text)) {
            showTip("请选择人员范围年龄段")
            return false
        }
        if (TextUtils.isEmpty(this.findViewById<EditText>(R.id.etRatio).text)) {
            showTip("请输入男女比例")
            return false
        }
        if (TextUtils.isEmpty(this.findViewById<EditText>(R.id.etNation).text)) {
            showTip("请输入民族")
            return false
        }
        if (TextUtils.isEmpty(mMinRote)) {
            showTip("请选择最低交付率")
            return false
        }

        return true
    }


    /**
     * Seeds the picker with the current etDate text parsed as yyyy-MM-dd. The chosen date is
     * written back in the same format, and postData sends that text as latestDeliveryTime.
     */
    private fun showEndDateDialog() {
        KeyboardUtils.hideSoftInput(this)
        DatePicker(
            this,
            TimeUtils.string2Millis(findViewById<TextView>(R.id.etDate).text.toString(), SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)),
            { date, _ ->
                this@PostOrderApplyCooperationActivity.findViewById<TextView>(R.id.etDate).text = TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
            })
            .setDateDisplayType(1)
            .setDateLimitedType(3)
            .show()
    }

    /**
     * Offers 70% to 100% in steps of 5, which is seven items (70, 75, ..., 100). Each item's id is
     * the bare number and its text carries the %, so mMinRote and etRate stay in step.
     */
    private fun showRoteDialog() {
        KeyboardUtils.hideSoftInput(this)
        val listData = arrayListOf<ListPickerItem>()
        for (i in 70..100 step 5) {
            listData.add(ListPickerItem(i.toString(), "$i%"))
        }
        ListPickerManagerV4<ListPickerItem>(this)
            .build()
            .show(listData, ListPickerItem(findViewById<TextView>(R.id.etRate).text.toString()))
            .setOnItemSelectedListener { pickerData, position ->
                pickerData as ListPickerItem
                mMinRote = pickerData.id
                findViewById<TextView>(R.id.etRate).text = pickerData.text
            }
    }

    override fun applySuccess(orderId: String) {
        // The success screen receives the phone passed in at start and the id of the newly created
        // order.
        PostOrderApplySuccessActivity.start(this, mPhone, orderId)
        // 拦截到申请界面后关闭发单详情界面
        ActivityUtils.finishActivity(PostManagerDetailsActivityV3::class.java)
        finish()

    }

    /**
     * Fills the form from an existing order. The rate is kept twice: with % appended in etRate for
     * display, and bare in mMinRote for submission. For example, " 85 " becomes "85%" and "85".
     */
    override fun getDetailsSuccess(data: TransactionDetailsInfo) {
        this.findViewById<EditText>(R.id.etPeopleNum).setText("${data.cooperationNum}")
        this.findViewById<TextView>(R.id.etAge).text = data.ageRange?.trim()
        this.findViewById<EditText>(R.id.etRatio).setText(data.peopleBl?.trim())
        this.findViewById<EditText>(R.id.etNation).setText(data.nation?.trim())
        this.findViewById<EditText>(R.id.etRemark).setText(data.remarks?.trim())
        this.findViewById<TextView>(R.id.etDate).text = data.latestDeliveryTime
        this.findViewById<TextView>(R.id.etRate).text = "${data.latestDeliveryRate.trim()}" + "%"
        mMinRote = data.latestDeliveryRate.trim()
        // mIsYdb takes the loaded string verbatim, but only "0" moves the radio group. Checking
        // rb_ydb_no fires the change listener in init, which hides the deposit row and sets mIsYdb
        // to "0" again.
        mIsYdb = data.isAssure
        if (data.isAssure == "0") {
            this.findViewById<RadioGroup>(R.id.rg_ydb).check(R.id.rb_ydb_no)
        }
    }

    companion object {
        private const val PHONE = "phone"
        private const val ID = "id"
        private const val ORDER_NUMBER = "orderNumber"

        @JvmStatic
        fun start(context: Context, id: String, phone: String, orderNumber: String? = null) {
            Intent(context, PostOrderApplyCooperationActivity::class.java).run {
                putExtra(ID, id)
                putExtra(PHONE, phone)
                putExtra(ORDER_NUMBER, orderNumber)
                context.startActivity(this)
            }
        }
    }
}
