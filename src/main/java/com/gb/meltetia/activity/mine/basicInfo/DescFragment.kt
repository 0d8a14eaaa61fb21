/*
 * Screen for editing a remark of up to 2000 characters as shown by its counter. init fills the
 * EditText from the "remark" argument and keeps a "count/2000" label in step on every edit. The
 * right title-bar button hides the keyboard, hands the current text to the callback and pops this
 * fragment. newInstance must be used to build it, because that is where both the argument and the
 * callback are set.
 */
package com.gb.meltetia.activity.mine.basicInfo

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.blankj.utilcode.util.KeyboardUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.widget.TitleBar
import kotlin.jvm.JvmStatic
import kotlinx.android.synthetic.main.basic_desc_fragment.*

class DescFragment : BaseFragment<BasePresenter>() {

    @LayoutRes
    override fun getLayoutId(): Int = R.layout.basic_desc_fragment

    override fun createPresenter(): BasePresenter? {
        return null
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        val remark = arguments?.getString("remark")
        etRemark.setText(remark)
        // A null or empty remark shows "0/2000". The !! cannot throw here because a non-empty
        // remark is not null; for "abc" the label reads "3/2000".
        if (TextUtils.isEmpty(remark)){
            tvNum.text = "0/2000"
        }else{
            tvNum.text = "${remark?.length!!}/2000"
        }
        titleBar.setOnRightClickListener {
            KeyboardUtils.hideSoftInput(requireActivity())
            // The isInitialized check stops an uninitialised lateinit from throwing when the
            // fragment was created without newInstance.
            if (::mCallback.isInitialized) mCallback(etRemark.text.toString())
            MyFragmentUtilsWrapper.pop(supportFragmentManager)
        }
        etRemark.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // s holds the whole current text, not just the changed part, so the label shows the
            // total length. The 2000 appears only in the label; this code does not cap the input.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(s)){
                    tvNum.text = "0/2000"
                }else{
                    tvNum.text = "${s?.length!!}/2000"
                }
            }
        })
    }

    /**
     * Set only in newInstance. A fragment built any other way has no callback, and the right
     * button then only hides the keyboard and pops the fragment.
     */
    private lateinit var mCallback: (String) -> Unit

    companion object {
        @JvmStatic
        fun newInstance(remark: String?, callback: (String) -> Unit): DescFragment {
            return DescFragment().apply {
                this.mCallback = callback
                // The remark travels in the arguments Bundle, which init reads back under the same
                // "remark" key.
                arguments = Bundle().apply {
                    putString("remark", remark)
                }
            }
        }
    }
}
