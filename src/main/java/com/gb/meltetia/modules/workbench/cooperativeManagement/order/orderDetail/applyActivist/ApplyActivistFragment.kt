/*
 * Lets the user submit an activist application for one order by picking a reason from a fixed list
 * and writing detail text. init wires the reason picker, the character counter and the confirm
 * button, and the confirm button hands the order id and both inputs to the presenter. On success
 * the fragment shows a tip, notifies the optional listener and pops itself. onDestroyView undoes
 * the listeners and helpers that init attached.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.order.orderDetail.applyActivist

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.MzpDetector
import com.gb.meltetia.widget.listPicker.BasePickerData
import com.gb.meltetia.widget.listPicker.ListPickerManagerV3
import kotlinx.android.synthetic.main.apply_activist_fragment.*

class ApplyActivistFragment : BaseFragment<ApplyActivistContact.Presenter>(), ApplyActivistContact.View, TextWatcher {
    // Created anew on every tap of the reason field, and the latest instance is the one destroyed
    // in onDestroyView.
    private var mPicker: ListPickerManagerV3<ApplyReason>? = null

    private var mMzpDetector: MzpDetector? = null

    private var mOrderId: String? = null
    private var mOnApplyActivistListener: OnApplyActivistListener? = null

    override fun getLayoutId(): Int = R.layout.apply_activist_fragment

    override fun createPresenter(): ApplyActivistContact.Presenter = ApplyActivistPresenter(this)

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        val args = arguments!!
        mOrderId = args.getString("orderId")
        et_content.addTextChangedListener(this)

        // Built around the confirm button and fed both input fields; cleared in onDestroyView.
        mMzpDetector = MzpDetector(tv_confirm).watch(iiv_reason.editText).watch(et_content)

        // Fixed reason choices; the picker shows their text and the chosen text becomes the
        // submitted reason.
        val reasonList = arrayListOf(ApplyReason("对接人员不足"), ApplyReason("无法联系上需求方"), ApplyReason("误操作"))

        iiv_reason.setOnForegroundForClickListener {
            mPicker = ListPickerManagerV3(mContext)
            mPicker!!.show()

            mPicker!!.setPickData(reasonList)

            mPicker!!.setOnItemSelectedListener { d1, _ ->
                iiv_reason.setText(d1.text)
            }
        }

        tv_confirm.setOnClickListener {
            // mOrderId is force-unwrapped, so the "orderId" argument must be present when confirm
            // is tapped.
            presenter.applyActivist(mOrderId!!, iiv_reason.content, et_content.text.toString())
        }
    }


    // The listener is called before popping, so the caller can react while this fragment is still
    // on the stack.
    override fun applyActivistSuccess() {
        showTip("维权提交成功")
        mOnApplyActivistListener?.onApplyActivistSuccess()
        MyFragmentUtilsWrapper.pop(supportFragmentManager)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        // Shows the current length against 200, for example 37 typed characters display "37/200";
        // the count is display only and does not limit input.
        tv_count.text = "${s.length}/200"
    }

    // Releases the picker and the detector and removes this fragment as a text watcher, so no
    // callbacks reach a destroyed view.
    override fun onDestroyView() {
        super.onDestroyView()
        if (mPicker != null) {
            mPicker!!.destroy()
        }
        mMzpDetector?.clear()
        et_content.removeTextChangedListener(this)
    }

    // Adapts a plain reason string to the picker's data interface, with the string serving as the
    // displayed text.
    private class ApplyReason constructor(val value: String) : BasePickerData {
        override fun getText(): String {
            return value
        }

        override fun getId(): String {
            return ""
        }
    }

    companion object {
        fun newInstance(orderId: String, listener: OnApplyActivistListener): ApplyActivistFragment {
            return ApplyActivistFragment().apply {
                arguments = Bundle().apply {
                    putString("orderId", orderId)
                }
                // The listener is kept in a field rather than in the bundle, unlike the order id.
                mOnApplyActivistListener = listener
            }
        }
    }

    interface OnApplyActivistListener {
        fun onApplyActivistSuccess()
    }
}
