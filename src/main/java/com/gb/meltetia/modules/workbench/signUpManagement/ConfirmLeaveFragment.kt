/*
 * Collects a leave date, a radio choice and an optional reason for one sign-up record, then passes
 * them to the presenter's confirmLeave. The record id travels in the fragment arguments. The
 * listener is kept only in a field that newInstance sets, so an instance built any other way has a
 * null listener. When the presenter reports success, confirmLeaveSuccess shows the server message,
 * notifies the listener and pops the fragment through MyFragmentUtilsWrapper.
 */
package com.gb.meltetia.modules.workbench.signUpManagement

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.datePicker.DatePicker
import kotlinx.android.synthetic.main.signup_management_confirm_leave_fragment.*
import java.text.SimpleDateFormat
import java.util.Locale

class ConfirmLeaveFragment : BaseFragment<ConfirmLeaveContact.Presenter>(), ConfirmLeaveContact.View {

    /**
     * Set only by newInstance and not saved in the arguments; confirmLeaveSuccess reads it with a
     * null-safe call, so a null listener is skipped.
     */
    private var mListener: ConfirmLeaveFragment.OnConfirmLeaveListener? = null

    companion object {
        @JvmStatic
        fun newInstance(id: String?, listener: OnConfirmLeaveListener): ConfirmLeaveFragment {
            val fragment = ConfirmLeaveFragment()
            fragment.mListener = listener
            fragment.arguments = Bundle().apply { putString("id", id) }
            return fragment
        }
    }

    override fun createPresenter(): ConfirmLeaveContact.Presenter = ConfirmLeavePresenter(this, mContext)

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.keyboardEnable(true).init()
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)

        iivLeaveDate.setOnForegroundForClickListener() {
            // The picker opens on the date currently shown, parsed with the same yyyy-MM-dd
            // pattern that the callback writes back, so a chosen date reopens where it was left.
            DatePicker(mContext,
                TimeUtils.string2Millis(iivLeaveDate.content, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
            ) { date, _ ->
                iivLeaveDate.setText(TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)))
            }.setDateDisplayType(1).setDateLimitedType(2).show()
        }

        iivReason.editText.setOnKeyListener { _: View?, keyCode: Int, _: KeyEvent? ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                // Enter hides the keyboard and drops focus instead of adding a line, and returning
                // true consumes the key. mContext must be an Activity or the cast throws.
                KeyboardUtils.hideSoftInput(mContext as Activity)
                val view = (mContext as Activity).currentFocus
                view?.clearFocus()
                true
            } else false
        }

        tvConfirm.setOnClickListener {
            val leaveDate = iivLeaveDate.content
            // The date is the only required input. The reason is sent as null when left empty.
            if (leaveDate.isEmpty()) {
                showTip("请选择离职时间")
                return@setOnClickListener
            }
            // The id is wrapped in a one-item list. If newInstance got a null id, getString
            // returns its default, so an empty string is sent. The checked state of rb_positive
            // becomes isLeave.
            mPresenter.confirmLeave(
                arrayListOf(arguments!!.getString("id", "")),
                rb_positive.isChecked,
                iivLeaveDate.content,
                iivReason.editText.text.toString().takeIf { it.isNotEmpty() }
            )
        }
    }

    override fun getLayoutId(): Int = R.layout.signup_management_confirm_leave_fragment

    override fun confirmLeaveSuccess(message: String?) {
        showTip(message)
        mListener?.confirmLeaveSuccess()
        MyFragmentUtilsWrapper.popDelay(supportFragmentManager)
    }

    interface OnConfirmLeaveListener {
        fun confirmLeaveSuccess()
    }
}
