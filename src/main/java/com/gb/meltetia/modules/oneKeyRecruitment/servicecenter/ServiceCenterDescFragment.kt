/*
 * Shows a screen for editing a description of up to 2000 characters, with a live count, and
 * returns the text through a callback. init fills the field and the count from the "desc"
 * argument. onStart and onStop add and remove the text watcher that keeps the count current. On
 * confirm, a non-empty text goes to the callback set by setInfoCallback, and then the fragment
 * hides the keyboard and pops itself.
 */
package com.gb.meltetia.modules.oneKeyRecruitment.servicecenter

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.widget.EditText

import com.blankj.utilcode.util.KeyboardUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import kotlinx.android.synthetic.main.create_factory_desc_fragment.*

class ServiceCenterDescFragment : BaseFragment<BasePresenter>(), TextWatcher {

    private var mDescString: String? = null

    // If no callback is set, confirming still closes the screen and the text is lost.
    private var callBackInfo: ((String) -> Unit)? = null

    companion object {
        @JvmStatic
        fun newInstance(desc: String? = null): ServiceCenterDescFragment {
            with(ServiceCenterDescFragment()) {
                arguments = Bundle().apply {
                    putString("desc",desc)
                }
                return this
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.create_factory_desc_fragment
    }

    override fun init(view: android.view.View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)

        initializeEditText()

        titleBar.setTitle("介绍")
        tvNum.text = "0/2000"
        mDescString = arguments?.getString("desc")
        etCustom.setText(mDescString)
        if (TextUtils.isEmpty(mDescString)) {
            tvNum.text = "0/2000"
        } else {
            // A 35-character desc shows "35/2000".
            tvNum.text = "${mDescString!!.length}/2000"
        }

        // The filter is applied after setText, so an initial text longer than 2000 characters is
        // not trimmed by it.
        etCustom.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(2000))
        clCustom.visibility = android.view.View.VISIBLE

        titleBar.setOnRightClickListener {
            mDescString = etCustom.text.toString()
            if (TextUtils.isEmpty(mDescString)) {
                showTip("请输入职位描述")
                return@setOnRightClickListener
            }
            // Safe to unwrap because the empty check above returned early.
            callBackInfo?.invoke(mDescString!!)
            KeyboardUtils.hideSoftInput(requireActivity())
            MyFragmentUtilsWrapper.pop(supportFragmentManager)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (TextUtils.isEmpty(s)) {
            tvNum.text = "0/2000"
        } else {
            // The length filter keeps typed text within 2000, so this guard matters only for
            // longer starting text.
            if (s!!.length <= 2000) {
                tvNum.text = "${s.length}/2000"
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {}

    // The fragment has no presenter.
    override fun createPresenter(): Nothing? = null

    override fun onStart() {
        super.onStart()
        // Attached here and removed in onStop, so the listener is not added twice when the
        // fragment restarts.
        etCustom.addTextChangedListener(this)
    }

    override fun onStop() {
        super.onStop()
        etCustom.removeTextChangedListener(this)
    }

    private fun initializeEditText() {

        etCustom.setOnTouchListener { v, event ->
            if (v.id == etCustom.id) {
                if (canVerticalScroll(etCustom)) {
                    // While the field can scroll, the parent is asked not to intercept, so a drag
                    // scrolls the text instead of the page. This is released on ACTION_UP.
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    if (event.action == MotionEvent.ACTION_UP) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            // Returning false lets the EditText still handle the touch itself, including cursor
            // placement and scrolling.
            return@setOnTouchListener false
        }
    }

    // 监听输入框是否滑动到顶部或者底部
    private fun canVerticalScroll(editText: EditText): Boolean {
        val s = editText.scrollY
        // The result is the content height minus the visible inner height. For content 600, view
        // 400 and padding 20+20, that is 600 - 360 = 240.
        val scrollRange = editText.layout.height -
                (editText.height - editText.compoundPaddingTop - editText.compoundPaddingBottom)
        // For a range of 240 and scrollY 0, 0 < 239 gives true. Content of 300 gives a range of
        // -60, and scrollY 0 gives false.
        return scrollRange != 0 && (s > 0 || s < scrollRange - 1)
    }

    fun setInfoCallback(callBackInfo: ((String) -> Unit)) {
        this.callBackInfo = callBackInfo
    }
}
