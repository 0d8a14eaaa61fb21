/*
 * Lets the user edit a description of up to 2000 characters and hands the result back through a
 * callback. The starting text comes from the "desc" argument, and a counter label shows the
 * current length against the 2000 limit. The counter is kept up to date by this fragment's own
 * TextWatcher, which is attached only between onStart and onStop. Tapping the title bar's right
 * button rejects empty input with a tip. Otherwise it passes the text to the callback, hides the
 * keyboard and pops the fragment.
 */
package com.gb.meltetia.modules.workbench.factoryManagement.v2

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

import com.blankj.utilcode.util.KeyboardUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import kotlinx.android.synthetic.main.create_factory_desc_fragment.*

class CreateFactoryDescFragment: BaseFragment<Nothing?>(), TextWatcher {

    companion object {

        /**
         * Puts the optional starting text under the "desc" key, which init reads back; a null desc
         * gives an empty field and a "0/2000" counter.
         */
        @JvmStatic
        fun newInstance(desc: String? = null): CreateFactoryDescFragment {
            return CreateFactoryDescFragment().apply {
                val bundle = Bundle()
                bundle.putString("desc", desc)
                arguments = bundle
            }
        }
    }

    // Holds the starting text at first, then the submitted text once the right button is tapped.
    private var mDescString: String? = null

    // 存放事件点击回调
    private var callBackInfo: ((String) -> Unit)? = null

    override fun createPresenter() = null

    override fun getLayoutId(): Int {
        return R.layout.create_factory_desc_fragment
    }

    override fun init(view: View, bundle: Bundle?) {
        super.init(view, bundle)

        initializeEditText()

        // The counter is set by hand here because the watcher is only attached in onStart, after
        // this setText runs.
        mDescString = arguments?.getString("desc")
        etCustom.setText(mDescString)

        if (mDescString.isNullOrEmpty()) { // 判空，为空则显示0/2000
            tvNum.text = "0/2000"
        } else {
            val num = "${mDescString?.length}/2000"
            tvNum.text = num
        }

        clCustom.visibility = View.VISIBLE
        // The text is read at tap time, so it reflects every edit rather than the starting
        // argument.
        titleBar.setOnRightClickListener{
            mDescString = etCustom.text.toString()

            if (TextUtils.isEmpty(mDescString)) {
                showTip("请输入职位描述")
                return@setOnRightClickListener
            }

            // The value is non-null here because TextUtils.isEmpty returned false; with no
            // callback set, the text is dropped but the fragment still closes.
            callBackInfo?.invoke(mDescString!!)
            KeyboardUtils.hideSoftInput(requireActivity())
            MyFragmentUtilsWrapper.pop(supportFragmentManager)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    // Mirrors the init logic, so "abc" shows "3/2000"; at lengths above 2000 this branch leaves
    // the label unchanged.
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s.isNullOrEmpty()) { // 判空，为空则显示0/2000
            tvNum.text = "0/2000"
        } else if (s.length <= 2000) {
            tvNum.text = "${s.length}/2000"
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

    // Attaching in onStart and detaching in onStop pairs each add with one remove, so the watcher
    // is never registered twice.
    override fun onStart() {
        super.onStart()
        etCustom.addTextChangedListener(this)
    }

    override fun onStop() {
        super.onStop()
        etCustom.removeTextChangedListener(this)
    }

    private fun initializeEditText() {
        // While the text can scroll, the parent is asked not to take the touch, so the gesture
        // scrolls the text instead of the surrounding container.
        etCustom.setOnTouchListener { view, motionEvent ->
            if (view.id == etCustom.id) {
                if (canVerticalScroll(etCustom)) {
                    view.parent.requestDisallowInterceptTouchEvent(true)
                    if (motionEvent.action == MotionEvent.ACTION_UP) {
                        // On lift the request is released, so the parent can intercept the next
                        // gesture again.
                        view.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            // Returning false lets the EditText still handle the event itself, keeping cursor
            // placement and its own scrolling.
            false
        }
    }

    private fun canVerticalScroll(editText: EditText): Boolean {
        val scrollY = editText.scrollY
        // Laid-out text height minus the visible content height; for example, 900 − (500 − 60 −
        // 40) = 500 pixels of overflow. A negative value means the text fits in the view.
        val scrollRange = editText.layout.height - (editText.height - editText.compoundPaddingTop - editText.compoundPaddingBottom)
        // With a range of 500, scrollY 0 gives true because 0 < 499; with a range of −200, scrollY
        // 0 gives false.
        return scrollRange != 0 && (scrollY > 0 || scrollY < scrollRange - 1)
    }

    // Must be called before the user submits; only the latest callback is kept.
    fun setInfoCallback(callBackInfo: (String) -> Unit) {
        this.callBackInfo = callBackInfo
    }

}
