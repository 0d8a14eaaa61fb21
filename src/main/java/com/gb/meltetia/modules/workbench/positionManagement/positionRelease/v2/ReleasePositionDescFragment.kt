/*
 * Edits a job description in one of two modes and hands the result back to the opener through a
 * callback. newInstance puts an optional StandardInfo in the arguments. init reads it, picks the
 * mode from its model (falling back to STANDARD), fills either the single custom field or the
 * three standard fields, and wires the radio group to swap panels. The title bar's right button
 * checks the current mode's fields, builds a new StandardInfo, passes it to the callback from
 * setInfoCallback if one was set, then hides the keyboard and pops the fragment. While started,
 * the fragment watches the custom field to keep its character counter current.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.blankj.utilcode.util.KeyboardUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import kotlinx.android.synthetic.main.job_desc_fragment.*

/**
 * 描述
 *
 * 最多4000字
 */
class ReleasePositionDescFragment : BaseFragment<BasePresenter>(), TextWatcher {

    // Holds the custom text from the arguments, and later the text read from the field on save; it
    // is used only in CUSTOM mode.
    private var mDescString: String? = null

    // Always CUSTOM or STANDARD; it decides which panel is shown and which fields the right button
    // reads.
    private lateinit var mModel: String

    private var mStandardInfo: StandardInfo? = null

    // Set through setInfoCallback. A fragment built without it (e.g. recreated by the system) only
    // closes on the title bar's right button.
    private lateinit var callBackInfo: ((StandardInfo) -> Unit)

    override fun createPresenter(): Nothing? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.job_desc_fragment
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)

        mStandardInfo = arguments?.getParcelable("standardInfo")

        // 默认为标准
        mModel = mStandardInfo?.model ?: STANDARD


        // The counter is filled in by hand from the stored desc, so a 12-character desc shows
        // 12/4000, since the watcher only updates it while attached between onStart and onStop.
        if (mModel == CUSTOM) {

            mDescString = mStandardInfo?.desc

            initializeEditText()

            etCustom.setText(mDescString)
            if (TextUtils.isEmpty(mDescString)) {
                tvNum.text = "0/4000"
            } else {
                tvNum.text = "${mDescString!!.length}/4000"
            }

            svStandard.visibility = View.GONE
            clCustom.visibility = View.VISIBLE
            // check() runs before the radio group listener is set below, so it selects the button
            // without firing the mode switch.
            rg_Recruiters.check(R.id.rb_customize)

        } else {


            mStandardInfo?.apply {
                etZpyq.setText(zpyq)
                etXzfl.setText(xzfl)
                etGznr.setText(gznr)
            }

            svStandard.visibility = View.VISIBLE
            clCustom.visibility = View.GONE
            rg_Recruiters.check(R.id.rb_standard)
        }


        // Failed checks return early and leave the fragment open; only a successful save reaches
        // the keyboard hide and pop at the end.
        titleBar.setOnRightClickListener {

            if (mModel == CUSTOM) {

                mDescString = etCustom.text.toString()

                if (TextUtils.isEmpty(mDescString)) {
                    showTip("请输入职位描述")
                    return@setOnRightClickListener
                }

                // A custom result carries only model and desc; the three standard fields stay
                // null.
                mStandardInfo = StandardInfo(model = mModel, desc = mDescString)

                if (::callBackInfo.isInitialized) callBackInfo.invoke(mStandardInfo!!)

            } else {

                // 页面非空判断

                if (TextUtils.isEmpty(etZpyq.text.toString())
                    || TextUtils.isEmpty(etXzfl.text.toString())
                    || TextUtils.isEmpty(etGznr.text.toString())
                ) {
                    showTip("招聘要求、薪资福利、工作内容不能为空")
                    return@setOnRightClickListener
                }


                // 判断@gwy& 字符串

                val isContains =
                    etZpyq.text.toString().contains("@gwy&")
                            || etXzfl.text.toString().contains("@gwy&")
                            || etGznr.text.toString().contains("@gwy&")

                // The save is blocked if any of the three fields contains the reserved marker
                // @gwy&.
                if (isContains) {
                    showTip("招聘要求、薪资福利、工作内容包含了保留字符@gwy&，请修改后保存")
                    return@setOnRightClickListener
                }

                // A standard result leaves desc null, so StandardInfo.toString falls back to the
                // comma-joined fields.
                mStandardInfo = StandardInfo(
                    model = mModel,
                    zpyq = etZpyq.text.toString(),
                    xzfl = etXzfl.text.toString(),
                    gznr = etGznr.text.toString()
                )

                if (::callBackInfo.isInitialized) callBackInfo.invoke(mStandardInfo!!)

            }

            KeyboardUtils.hideSoftInput(requireActivity())
            MyFragmentUtilsWrapper.pop(supportFragmentManager)
        }


        // Switching only swaps panels and mode; text typed in the hidden panel stays in its fields
        // but is not read on save.
        rg_Recruiters.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rb_standard) {
                svStandard.visibility = View.VISIBLE
                clCustom.visibility = View.GONE
                mModel = STANDARD
            } else {
                svStandard.visibility = View.GONE
                clCustom.visibility = View.VISIBLE
                mModel = CUSTOM
            }
        }
    }


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    // Shows the current character count out of 4000, so 25 characters give 25/4000; the limit
    // itself is not checked here.
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        if (TextUtils.isEmpty(s)) {
            tvNum.text = "0/4000"
        } else {
            tvNum.text = "${s!!.length}/4000"
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }


    override fun onStart() {
        super.onStart()
        // The watcher is added here and removed in onStop, so the counter only follows typing
        // while the fragment is started.
        etCustom.addTextChangedListener(this)
    }

    override fun onStop() {
        super.onStop()
        etCustom.removeTextChangedListener(this)
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun initializeEditText() {
        // While the field can scroll, it asks its parent not to intercept touches, so a drag
        // scrolls the text rather than the enclosing container; the request is lifted on
        // ACTION_UP. Returning false lets the EditText still handle the event itself.
        etCustom.setOnTouchListener { v: View, event: MotionEvent ->
            if (v.id == etCustom.id) {
                if (canVerticalScroll(etCustom)) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    if (event.action == MotionEvent.ACTION_UP) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            false
        }
    }

    // The range is the text layout height minus the visible content height. With layout 600, view
    // 300 and paddings 10 and 10, the range is 600-280=320, and at scrollY 0 the check 0<319 gives
    // true. Text that fits, such as layout 200, gives -80, and scrollY 0 fails both checks, so the
    // result is false.
    private fun canVerticalScroll(editText: EditText): Boolean {
        val scrollY = editText.scrollY
        val scrollRange =
            editText.layout.height - (editText.height - editText.compoundPaddingTop - editText.compoundPaddingBottom)
        return scrollRange != 0 && (scrollY > 0 || scrollY < scrollRange - 1)
    }


    // Must be called after creation for the saved info to reach the opener.
    fun setInfoCallback(callBackInfo: (StandardInfo) -> Unit) {
        this.callBackInfo = callBackInfo
    }

    companion object {

        /**
         * With no argument a null parcelable is stored, and init then opens in STANDARD mode with
         * empty fields.
         */
        @JvmStatic
        fun newInstance(standardInfo: StandardInfo? = null) =
            ReleasePositionDescFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("standardInfo", standardInfo)
                }
            }

        /**
         * Compared with StandardInfo.model to choose the mode.
         */
        const val CUSTOM = "0"
        const val STANDARD = "1"
    }

    // Carries the result to the opener and the starting values through the arguments; model is
    // required, and which other fields are filled depends on the mode.
    data class StandardInfo(
        val model: String,
        val zpyq: String? = null,
        val xzfl: String? = null,
        val gznr: String? = null,
        val desc: String? = null
    ) : Parcelable {

        /**
         * The write order must match the read order in createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(model)
            parcel.writeString(zpyq)
            parcel.writeString(xzfl)
            parcel.writeString(gznr)
            parcel.writeString(desc)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Returns the custom text when present; otherwise the three standard fields joined with
         * commas, with null ones printed as null.
         */
        override fun toString(): String {
            return if (TextUtils.isEmpty(desc)) {
                "$zpyq,$xzfl,$gznr"
            } else {
                desc!!
            }
        }

        companion object CREATOR : Parcelable.Creator<StandardInfo> {
            /**
             * model is written from a non-null property, so its read is asserted non-null.
             */
            override fun createFromParcel(parcel: Parcel): StandardInfo {
                return StandardInfo(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<StandardInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
