/*
 * Lets the user edit a description of up to 500 characters with a live counter, and hands it back
 * through a callback when the title bar's right button is tapped. newInstance stores the starting
 * text in the arguments, and init reads it back, fills the field and sets the counter. The
 * fragment listens to text changes only between onStart and onStop. An empty entry shows a tip and
 * keeps the screen open. Otherwise the text goes to the callback, the keyboard is hidden and the
 * fragment is popped.
 */
package com.gb.meltetia.modules.oneKeyRecruitment.servicecenter

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.KeyboardUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.widget.TitleBar

class CreateStationDescFragment : BaseFragment<BasePresenter>(), TextWatcher {
    /**
     * Stays null until setInfoCallback is called; in that case confirming only closes the screen.
     */
    private var callBackInfo: ((String) -> Unit)? = null
    private var mDescString: String? = null

    companion object {
        @JvmStatic
        fun newInstance(desc: String? = null): CreateStationDescFragment {
            return CreateStationDescFragment().apply {
                arguments = Bundle().apply {
                    putString("desc", desc)
                }
            }
        }
    }

    override fun createPresenter(): Nothing? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.create_factory_desc_fragment
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        initializeEditText()
        mDescString = arguments?.getString("desc")
        getView()!!.findViewById<EditText>(R.id.etCustom).setText(mDescString)
        // init writes the counter itself because the watcher is not relied on for the starting
        // text; a 12-character starting text shows 12/500.
        if (TextUtils.isEmpty(mDescString)) {
            getView()!!.findViewById<TextView>(R.id.tvNum).setText("0/500")
        } else {
            getView()!!.findViewById<TextView>(R.id.tvNum).setText("${mDescString!!.length}/500")
        }
        // The length filter caps input at 500, so the counter never passes 500/500.
        getView()!!.findViewById<EditText>(R.id.etCustom)
            .setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(500)))
        getView()!!.findViewById<ConstraintLayout>(R.id.clCustom).visibility = View.VISIBLE
        getView()!!.findViewById<TitleBar>(R.id.titleBar).setOnRightClickListener {
            // The field is read again on confirm, so the starting argument value is replaced by
            // whatever is now typed.
            mDescString = getView()!!.findViewById<EditText>(R.id.etCustom).text.toString()
            if (TextUtils.isEmpty(mDescString)) {
                showTip("请输入职位描述")
                return@setOnRightClickListener
            }
            callBackInfo?.invoke(mDescString!!)
            KeyboardUtils.hideSoftInput(requireActivity())
            MyFragmentUtilsWrapper.pop(supportFragmentManager)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (TextUtils.isEmpty(s)) {
            getView()!!.findViewById<TextView>(R.id.tvNum).setText("0/500")
        } else {
            if (s!!.length <= 500) {
                getView()!!.findViewById<TextView>(R.id.tvNum).setText("${s.length}/500")
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the removal in onStop, so counter updates happen only while the fragment is
        // started.
        getView()!!.findViewById<EditText>(R.id.etCustom).addTextChangedListener(this)

    }

    override fun onStop() {
        super.onStop()
        getView()!!.findViewById<EditText>(R.id.etCustom).removeTextChangedListener(this)

    }

    /**
     * 输入框处理标记滑动
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initializeEditText() {
        // While the field can scroll, the parent is told not to intercept, so a drag scrolls the
        // text; on ACTION_UP the parent may intercept again. Returning false keeps the EditText's
        // normal touch handling.
        getView()!!.findViewById<EditText>(R.id.etCustom).setOnTouchListener { v, event ->
            if (v.id == getView()!!.findViewById<EditText>(R.id.etCustom).id && canVerticalScroll(getView()!!.findViewById(R.id.etCustom))) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                when (event.action) {
                    MotionEvent.ACTION_UP -> v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            return@setOnTouchListener false
        }
    }

    /**
     * Edittext判断是否需要处理滑动
     */
    private fun canVerticalScroll(editText: EditText): Boolean {
        val scrollY: Int = editText.scrollY
        val scrollRange: Int =
            editText.layout.height - (editText.height - editText.compoundPaddingTop - editText.compoundPaddingBottom)
        // The range is the text layout height minus the visible content height: a layout of 600
        // with 400 visible gives 200, so the field counts as scrollable while scrollY is above 0
        // or below 199. A range of 0 means the text fits.
        return scrollRange != 0 && (scrollY > 0 || scrollY < scrollRange - 1)
    }

    override fun afterTextChanged(s: Editable?) {
    }

    fun setInfoCallback(callBackInfo: (String) -> Unit) {
        this.callBackInfo = callBackInfo
    }
}
