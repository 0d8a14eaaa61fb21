/*
 * Collects the final delivery terms of a recruitment order on top of an AddOrderDraft that arrives
 * as JSON: the minimum order count, latest delivery date, delivery percentage, optional
 * performance deposit and delivery standard. init chooses edit mode or new-order mode; new-order
 * mode may restore these fields from a private draft file, and setOnListener then wires the
 * pickers, the validation and the dialogs. submit copies the form into mAddOrderDraft and post
 * passes the whole draft to Presenter.submitInfo. The presenter callbacks submitInfoSuccess and
 * orderDeleteSuccess clear the draft files and navigate, while leaving a new order before success
 * writes the draft back through saveDraftTip.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v2

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.web.X5WebActivity
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderManagerActivity
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderManagerConst
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v3.PostManagerDetailsActivityV3
import com.gb.meltetia.util.PriceUtils
import com.gb.meltetia.util.datePicker.DatePicker
import com.gb.meltetia.widget.MzpInputFilterMinMax
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import kotlinx.android.synthetic.main.add_order_submit_activity.*
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class AddOrderSubmitActivity : BaseActivity<AddOrderInfoPresenterV2>(), AddOrderInfoContactV2.View {

    /**
     * Parsed from the "addOrderDraft" extra in init; every later step reads and mutates this one
     * object, so it must be assigned before setOnListener runs.
     */
    private lateinit var mAddOrderDraft: AddOrderDraft

    /**
     * True when the last action was a draft save or a delete rather than a publish;
     * submitInfoSuccess reads it to choose where to go next.
     */
    private var mIsDraft = false

    override fun createPresenter(): AddOrderInfoPresenterV2 {
        return AddOrderInfoPresenterV2(this, this)
    }

    /**
     * Read from the "isRest" extra; when true the screen uses new-order mode even if the draft
     * already carries an id.
     */
    private var isRest = false
    override fun init(savedInstanceState: Bundle?) {
        isRest = intent.getBooleanExtra("isRest", false)
        mAddOrderDraft = GsonUtils.fromJson(intent.getStringExtra("addOrderDraft"), AddOrderDraft::class.java)
        // Edit mode applies only when the draft has an id and isRest is false; otherwise the else
        // branch sets up publish and save-as-draft buttons.
        if (null != mAddOrderDraft.mId && !isRest) {
            titleBar.setTitle("编辑招人需求")
            titleBar.setRightText("删除")
            // An order in ANNOUNCING status has the deposit choice and delivery percentage
            // disabled, and an overlay is shown over the end-date field.
            if (mAddOrderDraft.status == PostOrderManagerConst.ANNOUNCING) {
                //发布中状态，保证金/佣金期望字段不能编辑
                rg_commission.isEnabled = false
                tvSubmit.text = "保存"
                rb_commission_yes.isEnabled = false
                rb_commission_no.isEnabled = false
                tvDeliverPercentVal.isEnabled = false
                vtvEndDeliverVal.visibility = View.VISIBLE

            }
            // Both "0" and an empty value show an empty field, so the user must type a count; the
            // submit check rejects an empty etNum.
            if (!TextUtils.isEmpty(mAddOrderDraft.minOrderNum)) {
                if ("0" != mAddOrderDraft.minOrderNum) {
                    etNum.setText(mAddOrderDraft.minOrderNum)
                } else {
                    etNum.setText(null)
                }
            } else {
                etNum.setText(null)
            }

            tvEndDeliverVal.text = mAddOrderDraft.latestDeliveryTime

            if (!TextUtils.isEmpty(mAddOrderDraft.latestDeliveryRate)) {
                // mPer keeps the raw rate without "%" for submit. For example, " 85" is trimmed to
                // "85" and the label shows "85%"; a rate of "0" still goes into mPer, but the
                // label is cleared.
                mPer = mAddOrderDraft.latestDeliveryRate?.trim() ?: mPer
                if ("0" != mAddOrderDraft.latestDeliveryRate) {
                    tvDeliverPercentVal.text = mAddOrderDraft.latestDeliveryRate?.trim() + "%"
                } else {
                    tvDeliverPercentVal.text = null
                }
            } else {
                tvDeliverPercentVal.text = null
            }
            // An isAssure of 1 selects "yes" and shows the deposit row; any other value selects
            // "no" and hides it.
            if (mAddOrderDraft.isAssure == 1) {
                rg_commission.check(com.gb.gongwuyuanqiyeduan.R.id.rb_commission_yes)
                tvGuarantee.visibility = View.VISIBLE
                etGuarantee.visibility = View.VISIBLE
                tvPeopleYau.visibility = View.VISIBLE

            } else {
                rg_commission.check(com.gb.gongwuyuanqiyeduan.R.id.rb_commission_no)
                tvGuarantee.visibility = View.GONE
                etGuarantee.visibility = View.GONE
                tvPeopleYau.visibility = View.GONE

            }
            // Which overlay is shown depends on the deposit row's visibility, which the isAssure
            // branch just above sets, so these two blocks must keep this order.
            if (mAddOrderDraft.status == PostOrderManagerConst.ANNOUNCING) {
                if (etGuarantee.visibility == View.GONE) {
                    vBzjEnabled2.visibility = View.VISIBLE
                    vBzjEnabled2.setOnClickListener {
                        showTip("发布中状态，不可编辑")
                    }
                } else {
                    vBzjEnabled.visibility = View.VISIBLE
                    vBzjEnabled.setOnClickListener {
                        showTip("发布中状态，不可编辑")
                    }
                }
            }
            etGuarantee.setText(PriceUtils.formatPriceInteger(mAddOrderDraft.performAmount))

            // Falls back to a fixed default standard text when the draft has none.
            tvStandardVal.text = mAddOrderDraft.deliveryStandard ?: "按面试通过人数为准"

            // Delete in edit mode: the right button stays disabled after confirming until
            // orderDeleteSuccess enables it again, and mIsDraft is set before the dialog opens.
            titleBar.setOnRightClickListener {
                mIsDraft = true
                TipConfirmDialog(this)
                    .setDialogMessage("您确定删除该订单吗？")
                    .setCancelText("取消").setConfirmText("确定").setOnConfirmListener {
                        titleBar.tvRight.isEnabled = false
                        Presenter.orderDelete(mAddOrderDraft.mId!!)
                    }.showCancelButton(true).build().show()
            }
        } else {
            tvSubmit.text = "立即发布"
            titleBar.setRightText("保存")
            // In new-order mode the right button saves a draft: submit(true) sends notAdd = true,
            // and the button stays disabled until submitInfoSuccess enables it again.
            titleBar.setOnRightClickListener {
                titleBar.tvRight.isEnabled = false
                mIsDraft = true
                submit(mIsDraft)
            }
            // Only new orders are restored from the local draft file; edit mode shows the server
            // draft from the intent.
            isHasDraft()
        }
        // The input filters are built with 0 to 1000 for the deposit and 1 to 100 for the order
        // count; the submit handler separately enforces a deposit of at least 10.
        etGuarantee.filters = arrayOf<InputFilter>(
            MzpInputFilterMinMax(
                0,
                1000
            )
        )
        etNum.filters = arrayOf<InputFilter>(
            MzpInputFilterMinMax(
                1,
                100
            )
        )
        setOnListener()
    }

    private fun setOnListener() {
        // Backing out of an existing order just closes the screen; a new order goes through
        // saveDraftTip, which stores the typed fields and then finishes.
        tvBack.setOnClickListener {
            if (null != mAddOrderDraft.mId) {
                finish()
            } else {
                saveDraftTip()
            }
        }

        tvEndDeliverVal.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            // The picker opens at the currently shown date, parsed as yyyy-MM-dd, and writes its
            // result back in the same pattern, so the next opening and submit read a consistent
            // string.
            DatePicker(
                this,
                TimeUtils.string2Millis(tvEndDeliverVal.text.toString(), SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
            ) { date, _ ->
                tvEndDeliverVal.text =
                    TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
            }.apply {
                setDateDisplayType(1)
                setDateLimitedType(3)
            }.show()
        }

        tvDeliverPercentVal.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            // The options are 70, 75 and so on up to 100, seven entries in all; the picked index
            // maps back into the list, so index 3 gives 85, stored as "85" and shown as "85%".
            val list = mutableListOf<Int>()
            for (i in 70..100 step 5) {
                list.add(i)
            }
            OptionsPickerBuilder(
                this
            ) { options1, _, _, _ ->
                mPer = list[options1].toString()
                tvDeliverPercentVal.text = "${list[options1]}%"
            }.setTitleText("请选择百分比").setTitleColor(Color.parseColor("#cdcdcd"))
                .setSubmitColor(Color.parseColor("#FF730F"))
                .setCancelColor(Color.parseColor("#cdcdcd"))
                .build<Int>().apply {
                    setPicker(list)
                }.show()
        }

        tvSubmit.setOnClickListener {
            // Checks run in a fixed order: order count, delivery date, then the deposit only when
            // its row is visible; the first failure shows a tip and stops.
            if (TextUtils.isEmpty(etNum.text)) {
                showTip("请输入最低接单量")
                return@setOnClickListener
            }


            if (TextUtils.isEmpty(tvEndDeliverVal.text)) {
                showTip("请选择供人方最迟交付时间")
                return@setOnClickListener
            }

            if (etGuarantee.visibility == View.VISIBLE) {
                if (TextUtils.isEmpty(etGuarantee.text)) {
                    showTip("请输入履约保证金")
                    return@setOnClickListener
                } else if (etGuarantee.text.toString().toInt() < 10 || etGuarantee.text.toString()
                        .toInt() > 1000
                ) {
                    showTip("履约保证金范围10~1000")
                    return@setOnClickListener
                }
            }

            // Marks this as a publish, so success takes the isPay / detail-page path instead of
            // the draft path.
            mIsDraft = false

            // ANNOUNCING orders, and orders without a deposit, ask for confirmation first; an
            // order with a visible deposit row submits at once.
            if (mAddOrderDraft.status == PostOrderManagerConst.ANNOUNCING) {
                TipConfirmDialog(this)
                    .setDialogMessage("是否发布该订单？")
                    .setCancelText("取消").setConfirmText("确定").setOnConfirmListener {
                        submit(mIsDraft)
                    }.showCancelButton(true).build().show()
            } else {
                if (etGuarantee.visibility == View.GONE) {
                    TipConfirmDialog(this)
                        .setDialogMessage("是否发布该需求？")
                        .setCancelText("取消").setConfirmText("确定").setOnConfirmListener {
                            submit(mIsDraft)
                        }.showCancelButton(true).build().show()
                } else {
                    submit(mIsDraft)
                }
            }


        }
        // Choosing "no" hides the deposit row and resets its text to "100"; submit then sends an
        // empty performAmount because the row is hidden.
        rg_commission.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == com.gb.gongwuyuanqiyeduan.R.id.rb_commission_yes) {
                etGuarantee.isEnabled = true

                tvGuarantee.visibility = View.VISIBLE
                etGuarantee.visibility = View.VISIBLE
                tvPeopleYau.visibility = View.VISIBLE
            } else {
                tvGuarantee.visibility = View.GONE
                etGuarantee.visibility = View.GONE
                tvPeopleYau.visibility = View.GONE
                etGuarantee.setText("100")
            }
        }
        // Uses the same leave logic as tvBack: existing orders close, new ones save a draft first.
        titleBar.setOnLeftClickListener {
            if (null != mAddOrderDraft.mId) {
                finish()
            } else {
                saveDraftTip()
            }
        }
        ivTip.setOnClickListener {
            TipConfirmDialog(this).setDialogMessage("”云单保“服务又称之为诚信保证计划，用于为发单人及接单人在交易过程中共同履行约定及义务提供担保服务。如使用”云单保“服务，发单人及接单人均需缴纳保证金，保证金将由平台托管，在交易结束后，根据实际交付情况结算后返还。\n")
                .setConfirmText("知道了").build().showDialog()
        }
        // SpanUtils applies the color to the segment appended just before setForegroundColor, so
        // only the agreement title is colored.
        tvTip2.text = SpanUtils().append("发布即表示同意").append("《云单保服务协议》").setForegroundColor(
            Color.parseColor("#1C9FE3")
        )
            .create()
        tvTip3.text = SpanUtils().append("如有疑问，请联系 ").append("我的客服").setForegroundColor(
            Color.parseColor("#1C9FE3")
        )
            .create()
        tvTip2.setOnClickListener {
            X5WebActivity.start(this, "http://org.example/content/app/bill-issuing-agreement.html")
        }
        tvTip3.setOnClickListener {
            PhoneUtils.dial("4000000000")
        }
    }

    /**
     * Copies the form into the shared draft, removing every space, so "1 0" is sent as "10".
     * notAdd is passed on as submitInfo's second argument, and callers pass mIsDraft.
     */
    private fun submit(notAdd: Boolean) {
        mAddOrderDraft.minOrderNum = etNum.text.toString().trim().replace(" ", "")
        mAddOrderDraft.latestDeliveryTime =  tvEndDeliverVal.text.toString().trim().replace(" ", "")
        mAddOrderDraft.latestDeliveryRate = mPer.trim().replace(" ", "")
        // The deposit is sent only while its row is visible; otherwise an empty string replaces
        // any earlier amount.
        if(etGuarantee.visibility == View.VISIBLE){
            mAddOrderDraft.performAmount =  etGuarantee.text.toString().trim().replace(" ", "")
        }else{
            mAddOrderDraft.performAmount =  ""
        }

        mAddOrderDraft.deliveryStandard =  tvStandardVal.text.toString().trim().replace(" ", "")

        // The checked radio button gives the flag: 1 for the "yes" option, 0 for anything else,
        // including no selection.
        mAddOrderDraft.isAssure = if (rg_commission.checkedRadioButtonId == com.gb.gongwuyuanqiyeduan.R.id.rb_commission_yes) {
            1
        } else {
            0
        }
        post(mAddOrderDraft,notAdd)
    }

    /**
     * Acts only for new orders, closing both this screen and AddOrderActivityV2; when the draft
     * has an id, nothing happens.
     */
    private fun pay(submitFdInfo: SubmitFdInfo) {
        if (null == mAddOrderDraft.mId) {
            finish()
            ActivityUtils.finishActivity(AddOrderActivityV2::class.java)
        }
    }

    /**
     * Set once a submission succeeds, so saveDraftTip no longer writes a draft file that
     * submitInfoSuccess has just deleted.
     */
    private var mIsSuccess = false
    private fun post(draft: AddOrderDraft, notAdd: Boolean) {
        // Arguments are positional and must match submitInfo's parameter order; draft.desc!!
        // throws a NullPointerException if the description is null.
        Presenter.submitInfo(
            draft.mId,
            notAdd,
            draft.jobTags,
            draft.title,
            draft.plantId,
            null,
            draft.recruitQuantity,
            draft.provinceCode,
            draft.cityCode,
            draft.districtCode,
            draft.address,
            draft.provinceWorkCode,
            draft.cityWorkCode,
            draft.districtWorkCode,
            draft.workAddress,
            draft.deadLine,
            draft.dispatchType,
            draft.visibleType,
            draft.unitPriceFrom,
            draft.desc!!,
            draft.model,
            0.0,
            draft.unitType,
            draft.workIsDisplay,
            draft.minOrderNum,
            draft.latestDeliveryTime,
            draft.performAmount,
            draft.deliveryStandard,
            draft.jobType,
            draft.jobTName,
            draft.latestDeliveryRate,
            draft.isAssure
        )

    }

    /**
     * Enables the right button that save or delete disabled, and removes both draft files so the
     * next new order starts empty.
     */
    override fun submitInfoSuccess(id: SubmitFdInfo) {
        titleBar.tvRight.isEnabled = true
        mIsSuccess = true
        val dirFile = File(filesDir, "draft_post_order_submit")
        val file = File(filesDir, "draft_post_order")
        if (dirFile.exists()) {
            dirFile.deleteRecursively()
        }
        if (file.exists()) {
            file.deleteRecursively()
        }
        // A draft save goes back to the order manager list with a success tip and skips the
        // payment and detail branches.
        if (mIsDraft) {
            PostOrderManagerActivity.start(this, 0, true)
            showTip("提交成功")
            return
        }

        // An isPay of 1 goes to pay; otherwise an existing order opens its detail page and a new
        // one opens the manager list.
        if (id.isPay == 1) {
            pay(id)
        } else {
            if (!TextUtils.isEmpty(mAddOrderDraft.mId)) {
                PostManagerDetailsActivityV3.start(this, mAddOrderDraft.mId!!, false, true)
                finish()
            } else {
                PostOrderManagerActivity.start(this, 0, true)
                showTip("提交成功")
            }
        }
    }

    /**
     * Reads the draft file line by line, builds the text with SpanUtils and parses it with Gson.
     * Only this screen's fields are copied, so the rest of the intent draft is kept.
     */
    private fun isHasDraft() {
        val dirFile = File(filesDir, "draft_post_order_submit")

        if (dirFile.exists()) {
            openFileInput("draft_post_order_submit").bufferedReader(Charsets.UTF_8)
                .useLines {

                    var json = ""

                    val draft = GsonUtils.fromJson(
                        SpanUtils().create()
                            .apply {
                                it.forEach {
                                    append(it)
                                    json += "\n$it"
                                }
                            }.toString(), AddOrderDraft::class.java
                    )
                    mAddOrderDraft.minOrderNum = draft.minOrderNum
                    mAddOrderDraft.latestDeliveryTime = draft.latestDeliveryTime
                    mAddOrderDraft.latestDeliveryRate = draft.latestDeliveryRate
                    mAddOrderDraft.performAmount = draft.performAmount
                    mAddOrderDraft.deliveryStandard = draft.deliveryStandard
                    // The lock here uses the status saved in the file, not the intent draft's
                    // status as in init.
                    if (draft.status == PostOrderManagerConst.ANNOUNCING) {
                        //编辑时，发布中状态
                        rg_commission.isEnabled = false
                        rb_commission_yes.isEnabled = false
                        rb_commission_no.isEnabled = false
                        etGuarantee.isEnabled = false
                        tvDeliverPercentVal.isEnabled = false
                        vtvEndDeliverVal.visibility = View.VISIBLE
                        if (etGuarantee.visibility == View.GONE) {
                            vBzjEnabled2.visibility = View.VISIBLE
                            vBzjEnabled2.setOnClickListener {
                                showTip("发布中状态，不可编辑")
                            }
                        } else {
                            vBzjEnabled.visibility = View.VISIBLE
                            vBzjEnabled.setOnClickListener {
                                showTip("发布中状态，不可编辑")
                            }
                        }
                    }
                    mAddOrderDraft.isAssure = draft.isAssure
                    // A missing rate falls back to "90", and the label uses the same value, so the
                    // saved rate and the shown rate stay in step.
                    mPer = mAddOrderDraft.latestDeliveryRate ?:"90"
                    etNum.setText(mAddOrderDraft.minOrderNum)
                    tvEndDeliverVal.text = mAddOrderDraft.latestDeliveryTime
                    tvDeliverPercentVal.text = (mAddOrderDraft.latestDeliveryRate?:mPer).trim() + "%"
                    tvStandardVal.text = mAddOrderDraft.deliveryStandard
                }
        }
    }

    /**
     * The default rate is used until init, a restored draft or the picker replaces it.
     */
    private var mPer = "90"
    private var mGuarantee = "100"
    private fun saveDraftTip() {

        // Skipped after a successful submit; otherwise only the fields this screen edits are
        // written into the draft before it is saved.
        if (!mIsSuccess) {
            mAddOrderDraft.minOrderNum = etNum.text.toString().trim().replace(" ", "")
            mAddOrderDraft.latestDeliveryTime =  tvEndDeliverVal.text.toString().trim().replace(" ", "")
            mAddOrderDraft.latestDeliveryRate = mPer.trim().replace(" ", "")

            mAddOrderDraft.deliveryStandard =  tvStandardVal.text.toString().trim().replace(" ", "")

            mAddOrderDraft.isAssure = if (rg_commission.checkedRadioButtonId == com.gb.gongwuyuanqiyeduan.R.id.rb_commission_yes) {
                1
            } else {
                0
            }

            // An existing file is deleted first and rewritten only if the deletion succeeds; with
            // no file, the JSON is written directly in private mode.
            val dirFile = File(filesDir, "draft_post_order_submit")
            if (dirFile.exists()) {
                if (dirFile.deleteRecursively()) {
                    val json = GsonUtils.toJson(mAddOrderDraft)
                    openFileOutput("draft_post_order_submit", Context.MODE_PRIVATE).use { os ->
                        os.write(json.toByteArray())
                    }
                }
            } else {
                val json = GsonUtils.toJson(mAddOrderDraft)
                openFileOutput("draft_post_order_submit", Context.MODE_PRIVATE).use { os ->
                    os.write(json.toByteArray())
                }
            }
        }
        finish()
    }

    /**
     * Enables the delete button again, opens the manager list and closes this screen.
     */
    override fun orderDeleteSuccess() {
        titleBar.tvRight.isEnabled = true
        PostOrderManagerActivity.start(this, 0, true)
        showTip("删除成功")
        finish()
    }

    /**
     * Existing orders close at once, while new ones save their draft first through saveDraftTip.
     */
    override fun onBackPressed() {
        if (!TextUtils.isEmpty(mAddOrderDraft.mId)) {
            finish()
        } else {
            saveDraftTip()
        }
        super.onBackPressed()
    }

    override fun getLayoutId(): Int {
        return R.layout.add_order_submit_activity
    }

    companion object {
        @JvmStatic
        fun start(context: Context, addOrderDraft: String, isRest: Boolean) {
            val starter = Intent(context, AddOrderSubmitActivity::class.java)
            starter.putExtra("addOrderDraft", addOrderDraft)
            starter.putExtra("isRest", isRest)
            context.startActivity(starter)
        }
    }
}
