/*
 * Edits an order's description in one of two layouts, a five-field standard form or one free-text
 * box, and returns the result through a callback before popping itself. The caller sets the
 * starting mode through newInstance and the existing items through setDesc, and init then fills
 * the fields from those items and picks a layout. switch_ toggles the layout and records the
 * matching mode in mTempModel. submit rebuilds the list from the visible layout, rejects it when
 * every value is empty, and reports it with mTempModel as the new mode.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v2

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.TableItemInfo
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.widget.TitleBar

class OrderDescFragment : BaseFragment<BasePresenter>() {
    /**
     * Receives the rebuilt list and the mode: 1 after custom input, 2 after the standard form. The
     * list passed is this fragment's own mDesc instance.
     */
    private var mDescCallback: ((MutableList<TableItemInfo>, Int) -> Unit)? = null
    private val mDesc by lazy { mutableListOf<TableItemInfo>() }
    //默认标准模式
    private var mModel = 2
    //默认标准模式
    private var mTempModel = 2
    /**
     * True while the standard form is shown. init first sets it to the opposite of the wanted
     * layout, because the switch_ call at the end of init flips it.
     */
    private var mIsStandardMode = false

    override fun getLayoutId(): Int {
        return R.layout.order_desc_fragment
    }

    override fun createPresenter(): Nothing? {
        return null
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // mModel keeps 2 only when no arguments Bundle exists; a Bundle lacking "model" makes
        // getInt return 0.
        arguments?.let { mModel = it.getInt("model") }
        Log.d("mModel", mModel.toString())
        requireView().findViewById<TitleBar>(R.id.titleBar).setOnRightClickListener {
            submit()
        }
        requireView().findViewById<TextView>(R.id.tvQh).setOnClickListener {
            switch_()
        }
        if (mModel == 0)
            //标准降级为自定义
        {
            // Mode 0 flattens every item with a non-empty value into title, newline, value,
            // newline. For example, two filled items give "T1\nV1\nT2\nV2\n", and a null title or
            // value becomes an empty string.
            var builder = SpanUtils()
            mDesc.forEach {
                if (!TextUtils.isEmpty(it.fieldValue)) {
                    builder = builder.append(it.fieldTitle ?: "").append("\n").append(it.fieldValue ?: "").append("\n")
                }
            }
            requireView().findViewById<EditText>(R.id.etCustom).setText(builder.create())
        } else if (mModel == 1)
            //保持自定义
        {
            // Each item overwrites the box, so only the last item's value stays shown.
            mDesc.forEach {
                requireView().findViewById<EditText>(R.id.etCustom).setText(it.fieldValue)
            }
        } else
            //保持标准或者升级为标准
        {
            // Other modes fill the form only when exactly five items exist, reading them by index
            // in the order submit writes them. With any other count the fields stay empty.
            if (mDesc.size == 5) {
                requireView().findViewById<EditText>(R.id.etRequirements).setText(mDesc[0].fieldValue.toString())
                requireView().findViewById<EditText>(R.id.etJobDesc).setText(mDesc[1].fieldValue.toString())
                requireView().findViewById<EditText>(R.id.etSalary).setText(mDesc[2].fieldValue.toString())
                requireView().findViewById<EditText>(R.id.etIw).setText(mDesc[3].fieldValue.toString())
                requireView().findViewById<EditText>(R.id.etRemark).setText(mDesc[4].fieldValue.toString())
            }
        }
        // Modes 0 and 1 end in the custom box and every other value ends in the standard form,
        // once switch_ below inverts this flag.
        mIsStandardMode = (mModel == 0 || mModel == 1)
        Log.d("OrderDescFragment", "mIsStandardMode$mIsStandardMode")
        switch_()
    }

    /**
     * Shows one layout and hides the other based on the current flag. It then flips the flag and
     * sets mTempModel to 1 for custom or 2 for standard, and the tvQh label always names the
     * layout not shown.
     */
    private fun switch_() {
        if (mIsStandardMode) {
            requireView().findViewById<Group>(R.id.gpInput).visibility = View.GONE
            requireView().findViewById<EditText>(R.id.etCustom).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvStandardMode).text = "自定义模式"
            mIsStandardMode = false
            requireView().findViewById<TextView>(R.id.tvQh).text = "切换标准模式"
            //切换到了自定义模式
            mTempModel = 1
        } else {
            requireView().findViewById<Group>(R.id.gpInput).visibility = View.VISIBLE
            requireView().findViewById<EditText>(R.id.etCustom).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvStandardMode).text = "标准模式"
            requireView().findViewById<TextView>(R.id.tvQh).text = "切换自定义模式"
            mIsStandardMode = true
            //切换到了标准模式
            mTempModel = 2
        }
    }

    /**
     * Without a callback, submit still pops the fragment but the result goes nowhere.
     */
    fun setDescCallback(callback: ((MutableList<TableItemInfo>, Int) -> Unit)?) {
        mDescCallback = callback
    }

    /**
     * Appends rather than replaces, so calling it twice duplicates items. It must be called before
     * init runs, since init reads the list only once.
     */
    fun setDesc(desc: MutableList<TableItemInfo>) {
        mDesc.addAll(desc)
    }

    private fun submit() {
        KeyboardUtils.hideSoftInput(requireActivity())
        // The list is cleared before validation, so a rejected submit has already dropped the
        // caller's original items from mDesc.
        mDesc.clear()
        if (!mIsStandardMode) {
            // The custom layout yields a single item with no title and the box text as its value.
            // Every item built here sets only the first two constructor arguments.
            mDesc.add(
                TableItemInfo(
                    null,
                    requireView().findViewById<EditText>(R.id.etCustom).text.toString(),
                    null, null, null, null, null, null
                )
            )
        } else {
            // The standard layout yields five titled items in a fixed order, which init relies on
            // when reading them back by index.
            mDesc.add(
                TableItemInfo(
                    "招聘要求",
                    requireView().findViewById<EditText>(R.id.etRequirements).text.toString(),
                    null, null, null, null, null, null
                )
            )
            mDesc.add(
                TableItemInfo(
                    "工作说明",
                    requireView().findViewById<EditText>(R.id.etJobDesc).text.toString(),
                    null, null, null, null, null, null
                )
            )
            mDesc.add(
                TableItemInfo(
                    "薪资待遇",
                    requireView().findViewById<EditText>(R.id.etSalary).text.toString(),
                    null, null, null, null, null, null
                )
            )
            mDesc.add(
                TableItemInfo(
                    "面试说明",
                    requireView().findViewById<EditText>(R.id.etIw).text.toString(),
                    null, null, null, null, null, null
                )
            )
            mDesc.add(
                TableItemInfo(
                    "备注",
                    requireView().findViewById<EditText>(R.id.etRemark).text.toString(),
                    null, null, null, null, null, null
                )
            )
        }
        // Stops when no item has a non-empty value, for example when all five standard fields are
        // blank. In that case the callback is not invoked and the fragment stays open.
        if (mDesc.firstOrNull { !TextUtils.isEmpty(it.fieldValue) } == null) {
            showTip("至少选择其中一项进行说明")
            return
        }
        // Only a successful submit commits the toggled layout into mModel.
        mModel = mTempModel
        mDescCallback?.invoke(mDesc, mModel)
        MyFragmentUtilsWrapper.pop(supportFragmentManager)
    }

    companion object {
        /**
         * Stores the starting mode under "model" for init. 0 and 1 open the custom box, with 0
         * flattening the items into it, and other values open the standard form.
         */
        @JvmStatic
        fun newInstance(model: Int) = OrderDescFragment().apply {
            arguments = Bundle().apply {
                putInt("model", model)
            }
        }
    }

}
