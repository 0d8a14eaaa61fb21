/*
 * Collects an order's detailed requirements in one of two modes, either a free-text box (model 1)
 * or a structured template (model 3), and hands the result back through a callback before popping
 * itself. The host builds it with newInstance, and must call setPostOrderDescInfo and setDesc
 * before the view is created, because init reads both only once. init restores any earlier
 * template values through edit(), fills the custom box from the table items, and wires the mode
 * toggle and input listeners. The radio and checkbox listeners keep the selections in mutable
 * fields, and save() copies those fields plus the text inputs into a fresh PostOrderDescInfo.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v3

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.TableItemInfo
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.datePicker.DatePicker
import com.gb.meltetia.widget.TitleBar
import com.gb.meltetia.widget.dialog.TipConfirmDialog

import kotlinx.android.synthetic.main.order_desc_fragment_v2.*

import java.text.SimpleDateFormat
import java.util.Locale

class OrderDescFragmentV2 : BaseFragment<Nothing>() {

    /**
     * Receives the built description from save(); when it is null, save() still pops the fragment
     * without delivering anything.
     */
    private var mDescCallback: ((PostOrderDescInfo) -> Unit)? = null

    /**
     * Tracks which panel is visible and is flipped together with mModel by init and the mode
     * toggle.
     */
    private var mIsStandardMode = false

    /**
     * Holds values supplied by the host for edit() to restore; save() replaces it with a new
     * object.
     */
    private var mPostOrderDescInfo: PostOrderDescInfo? = null

    /**
     * Set to "1" or "2" by the rgJobType listener.
     */
    private var mJobType = "1"

    private var mJobBc = "1"

    /**
     * Set to "2" or "3" by the rgCloth listener.
     */
    private var mJobYf = "2"

    /**
     * Set to "1" or "0" by the rgSb listener.
     */
    private var mIsSb = "1"

    // 1 = custom text mode, 3 = standard template mode
    private var mModel = 1

    /**
     * Holds the checked accommodation labels in the order they were checked, with no duplicates;
     * save() joins it with ";".
     */
    private val mShiSuList = mutableListOf<String>()

    /**
     * Filled only through setDesc, so it is empty unless the host calls that before init.
     */
    private val mDesc: MutableList<TableItemInfo> by lazy {
        mutableListOf<TableItemInfo>()
    }

    /**
     * Reads the mode from the arguments, restores saved template values, chooses the visible
     * panel, then attaches listeners; edit() runs before the listeners exist, so its check() calls
     * do not pass through them.
     */
    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        arguments?.let {
            mModel = it.getInt("model")
            if (mModel == 3) {
                mIsStandardMode = true
            }
        }

        // Restores template fields only when the mode is 3; custom text from a previous
        // PostOrderDescInfo is not restored here.
        edit()

        // Builds the custom text from the table items as alternating title and value lines,
        // skipping items with an empty value. For example, two items with titles A and B where
        // only B has a value yield "B\nvalue" after trimming.
        if (!mIsStandardMode) {
            val span = SpanUtils()
            mDesc.forEach {
                if (!TextUtils.isEmpty(it.fieldValue)) {
                    span.append(it.fieldTitle ?: "")
                    span.append("\n")
                    span.append(it.fieldValue ?: "")
                    span.append("\n")
                }
            }
            etCustom.setText(span.create().trim())
            llTemplate.visibility = View.GONE
            clCustom.visibility = View.VISIBLE
            mModel = 1
            tvStandardMode.text = "自定义模式"
            tvQh.text = "切换标准模式"
            tvModelDescTxt.text = "可长按输入框粘贴信息"
            // In custom mode the keyboard opens at once so the user can type or paste into the
            // text box.
            KeyboardUtils.showSoftInput(requireActivity())
        } else {
            llTemplate.visibility = View.VISIBLE
            clCustom.visibility = View.GONE
            mIsStandardMode = true
            tvStandardMode.text = "标准模式"
            tvQh.text = "切换自定义模式"
            tvModelDescTxt.text = "模板信息可编辑更新"
            mModel = 3
        }

        titleBar.setOnLeftClickListener {
            back()
        }

        // Switches panels and flips mIsStandardMode and mModel together; what the user typed in
        // the hidden panel stays in its views, and save() reads only the panel matching mModel.
        tvQh.setOnClickListener {
            if (mIsStandardMode) {
                KeyboardUtils.showSoftInput(requireActivity())
                llTemplate.visibility = View.GONE
                clCustom.visibility = View.VISIBLE
                mIsStandardMode = false
                mModel = 1
                tvStandardMode.text = "自定义模式"
                tvQh.text = "切换标准模式"
                tvModelDescTxt.text = "可长按输入框粘贴信息"
            } else {
                KeyboardUtils.hideSoftInput(requireActivity())
                llTemplate.visibility = View.VISIBLE
                clCustom.visibility = View.GONE
                mIsStandardMode = true
                tvStandardMode.text = "标准模式"
                tvQh.text = "切换自定义模式"
                tvModelDescTxt.text = "模板信息可编辑更新"
                mModel = 3
            }

        }

        clAge.setOnClickListener {
            showAgeDialog()
        }

        tvDgTime.setOnClickListener {
            showDaoGangDialog()
        }

        // Hides the keyboard first so it does not stay open after the fragment is popped by
        // save().
        titleBar.setOnRightClickListener {
            KeyboardUtils.hideSoftInput(requireActivity())
            save()
        }

        rgJobType.setOnCheckedChangeListener { _, checkedId ->
           mJobType =  when(checkedId){
                R.id.rbJobTypeZhan -> "1"
                else -> "2"
            }
        }

        rgJobBc.setOnCheckedChangeListener { _, checkedId ->
            mJobBc = when(checkedId){
                R.id.rgJobBcCbb -> "1"
                else -> "2"
            }
        }

        rgCloth.setOnCheckedChangeListener { _, checkedId ->
            mJobYf = when(checkedId){
                R.id.rbClothPt -> "2"
                else -> "3"
            }
        }

        rgSb.setOnCheckedChangeListener { _, checkedId ->
            mIsSb = when(checkedId){
                R.id.rbSbYes -> "1"
                else -> "0"
            }
        }

        // Seeds the accommodation list from the checkbox states that edit() may already have set,
        // because the listeners below are attached only afterwards and would miss those changes.
        if (cbShiSuBc.isChecked) {
            mShiSuList.add(BOARD_BC)
        }

        if (cbShiSuBz.isChecked) {
            mShiSuList.add(BOARD_BZ)
        }

        if (cbShiSuFb.isChecked) {
            mShiSuList.add(BOARD_FB)
        }

        // Keeps the list free of duplicates, so its order follows the order of checking; for
        // example, checking 包住 and then 包吃 later saves "包住;包吃".
        cbShiSuBc.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                if (!mShiSuList.contains(BOARD_BC)) {
                    mShiSuList.add(BOARD_BC)
                }
            } else {
                if (mShiSuList.contains(BOARD_BC)) {
                    mShiSuList.remove(BOARD_BC)
                }
            }
        }

        cbShiSuBz.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                if (!mShiSuList.contains(BOARD_BZ)) {
                    mShiSuList.add(BOARD_BZ)
                }
            } else {
                if (mShiSuList.contains(BOARD_BZ)) {
                    mShiSuList.remove(BOARD_BZ)
                }
            }
        }

        cbShiSuFb.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                if (!mShiSuList.contains(BOARD_FB)) {
                    mShiSuList.add(BOARD_FB)
                }
            } else {
                if (mShiSuList.contains(BOARD_FB)) {
                    mShiSuList.remove(BOARD_FB)
                }
            }
        }

    }

    /**
     * Builds a new PostOrderDescInfo from whichever panel is active, sends it to the callback and
     * pops the fragment; in custom mode an empty text box shows a tip and returns early, without
     * calling the callback or popping.
     */
    private fun save() {
        mPostOrderDescInfo = PostOrderDescInfo()
        mPostOrderDescInfo?.apply {
            model = mModel

            if (mModel == 3) {

                workAge = tvAge.text.toString()
                peopleBl = etNvbl.text.toString()
                nation = etNation.text.toString()
                workDate = etZhiZhiTime.text.toString()

                dgDate = tvDgTime.text.toString()
                workType = mJobType
                wrokBc = mJobBc
                wrokFz = mJobYf

                salary = etMoney.text.toString()
                workHj = etJobHj.text.toString()

                // The ";" separator is what edit() splits on when the template is reopened.
                val accommodation = mShiSuList.joinToString(";") {
                    it
                }
                this.accommodation = accommodation
                isSb = mIsSb
                fldy = etFldy.text.toString()
                remarks = etIw.text.toString()

            } else {

                if (TextUtils.isEmpty(etCustom.text.toString())) {
                    showTip("请输入详细需求信息")
                    return
                }

                custom = etCustom.text.toString()

            }

        }

        // Non-null here because it was assigned at the start of this method.
        mDescCallback?.invoke(this.mPostOrderDescInfo!!)

        MyFragmentUtilsWrapper.pop(supportFragmentManager)

    }

    /**
     * Offers a two-column age picker whose left column holds 16 to 60 and right column holds 17 to
     * 61, 45 entries each, because the loop adds i and then the incremented i. Choosing left index
     * 5 (21) and right index 3 (20) is rejected since 21 >= 20, while indexes 0 and 0 give
     * "16~17岁".
     */
    private fun showAgeDialog() {
        KeyboardUtils.hideSoftInput(requireActivity())
        val age = mutableListOf<Int>()
        val age1 = mutableListOf<Int>()
        var i = 16
        while (i < 61){
            age.add(i)
            age1.add(++i)
        }

        val pvOptions = OptionsPickerBuilder(mContext
        ) { options1: Int, options2: Int, options3: Int, v: View? ->
            if (age[options1] >= age1[options2]){
                showTip("最小年龄必须小于最大年龄")
                return@OptionsPickerBuilder
            }

            tvAge.text = "${age[options1]}~${age1[options2]}岁"

        }.setTitleText("请选择年龄段")
            .setTitleColor(Color.parseColor("#cdcdcd"))
            .setLabels("至", "", "").isCenterLabel(true)
            .setSubmitColor(Color.parseColor("#FF730F"))
            .setCancelColor(Color.parseColor("#cdcdcd")).build<Int>()

        // The third column is null, so only two wheels are shown.
        pvOptions.setNPicker(age, age1, null)
        pvOptions.show()
    }

    /**
     * Opens the date picker at the date currently shown in tvDgTime, parsed as yyyy-MM-dd, and
     * writes the chosen date back in the same format so the next open and save() read the same
     * form.
     */
    private fun showDaoGangDialog() {
        KeyboardUtils.hideSoftInput(requireActivity())
        DatePicker(mContext, TimeUtils.string2Millis(tvDgTime.text.toString(), SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))) { date, tag ->
            tvDgTime.text = TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
        }.setDateDisplayType(1)
            .setDateLimitedType(3)
            .show()

    }

    /**
     * Leaving custom mode with text asks for confirmation before popping; an empty text box or
     * template mode pops at once. Returns early if the synthetic view reference is null.
     */
    fun back() {
        etCustom ?: return
        when (mModel) {
            1 -> {
                if (!TextUtils.isEmpty(etCustom.text)) {
                    KeyboardUtils.hideSoftInput(requireActivity())
                    TipConfirmDialog(mContext).setDialogMessage("确定要放弃已编辑内容吗")
                        .showCancelButton(true)
                        .setConfirmText("确认")
                        .setOnConfirmListener {
                            // Clears only the custom text of any held description; the callback is
                            // not invoked on this path.
                            mPostOrderDescInfo?.custom = null
                            MyFragmentUtilsWrapper.pop(supportFragmentManager)
                        }
                        .build()
                        .showDialog()
                } else {
                    MyFragmentUtilsWrapper.pop(supportFragmentManager)
                }
            }
            else -> MyFragmentUtilsWrapper.pop(supportFragmentManager)
        }
    }

    fun setDescCallback(callback: ((PostOrderDescInfo) -> Unit)?) {
        mDescCallback = callback
    }

    /**
     * Appends rather than replaces, so calling it twice duplicates the items in the custom text.
     */
    fun setDesc(desc: MutableList<TableItemInfo>) {
        mDesc.addAll(desc)
    }

    override fun createPresenter(): Nothing? = null

    override fun getLayoutId(): Int = R.layout.order_desc_fragment_v2

    fun setPostOrderDescInfo(postOrderDescInfo: PostOrderDescInfo) {
        mPostOrderDescInfo = postOrderDescInfo
    }

    /**
     * Writes a held description back into the template views, and only when the mode is 3; the
     * radio fields are set directly because the listeners are not attached yet.
     */
    private fun edit() {
        if (mPostOrderDescInfo != null) {
            mPostOrderDescInfo?.apply {
                if (mModel == 3) {
                    tvAge.text = workAge
                    etNvbl.setText(peopleBl)
                    etNation.setText(nation)
                    etZhiZhiTime.setText(workDate)
                    tvDgTime.text = dgDate
                    etIw.setText(remarks)
                    mIsSb = isSb ?: "1"
                    etMoney.setText(salary)
                    etJobHj.setText(workHj)
                    // The stored string is matched by entry count and content, in any order that
                    // save() wrote. A single entry that is neither 饭补 nor 包住 checks 包吃.
                    val day = accommodation?.split(";")?.filter { it.isNotEmpty() } ?: emptyList()
                    // No stored entries leave all three boxes unchecked, and three entries check
                    // all three regardless of their content.
                    if (day.isEmpty()) {
                        cbShiSuBc.isChecked = false
                        cbShiSuBz.isChecked = false
                        cbShiSuFb.isChecked = false
                    } else if (day.size == 3) {
                        cbShiSuBc.isChecked = true
                        cbShiSuBz.isChecked = true
                        cbShiSuFb.isChecked = true
                    } else {
                        // With two entries, any pair that is not 包吃 with 包住 or 包吃 with 饭补 falls
                        // through and checks 包住 and 饭补.
                        if (day.size == 2) {
                            if (day.contains(BOARD_BC) && day.contains(BOARD_BZ)) {
                                cbShiSuBc.isChecked = true
                                cbShiSuBz.isChecked = true
                            } else if (day.contains(BOARD_BC) && day.contains(BOARD_FB)){
                                cbShiSuBc.isChecked = true
                                cbShiSuFb.isChecked = true
                            } else {
                                cbShiSuBz.isChecked = true
                                cbShiSuFb.isChecked = true
                            }
                        } else if (day[0] == BOARD_FB) {
                            cbShiSuFb.isChecked = true
                        } else if (day[0] == BOARD_BZ) {
                            cbShiSuBz.isChecked = true
                        } else {
                            cbShiSuBc.isChecked = true
                        }

                    }
                    mJobType = workType ?: "1"
                    mJobBc = wrokBc ?: "1"
                    // A null value here becomes "1", which the check below maps to rbClothWc, the
                    // same button the listener maps to "3".
                    mJobYf = wrokFz ?: "1"

                    if (mJobType == "1") {
                        rgJobType.check(R.id.rbJobTypeZhan)
                    } else {
                        rgJobType.check(R.id.rbJobTypeZuo)
                    }

                    if (mJobBc == "1") {
                        rgJobBc.check(R.id.rgJobBcCbb)
                    } else {
                        rgJobBc.check(R.id.rgJobBcLbb)
                    }

                    if (mJobYf == "2") {
                        rgCloth.check(R.id.rbClothPt)
                    } else {
                        rgCloth.check(R.id.rbClothWc)
                    }

                    if (mIsSb == "1") {
                        rgSb.check(R.id.rbSbYes)
                    } else {
                        rgSb.check(R.id.rbSbNo)
                    }

                }
            }
        }
    }


    companion object {
        @JvmStatic
        fun newInstance(model: Int) = OrderDescFragmentV2().apply {
            arguments = Bundle().apply {
                putInt("model", model)
            }
        }

        /**
         * These labels are both the stored accommodation values and the strings edit() matches
         * when restoring the checkboxes.
         */
        private const val BOARD_BC = "包吃"

        private const val BOARD_BZ = "包住"

        private const val BOARD_FB = "饭补"
    }
}
