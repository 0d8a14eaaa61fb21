/*
 * Shows an order's current deadline, lets the user pick a new date, and sends the order id and
 * chosen date to the presenter. The order id and default deadline arrive as fragment arguments
 * from newInstance. The success listener is assigned directly on the instance and is not put in
 * the bundle. On success the fragment shows a tip, notifies the listener, then pops itself off the
 * fragment manager. The detector and date picker made in init are released in onDestroyView.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.order.orderDetail.delayDocking

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.util.CustomTimerPickerView
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.MzpDetector
import com.meltetia.commomodle.view.InfoInputView
import kotlinx.android.synthetic.main.delay_docking_fragment.*
import java.text.SimpleDateFormat
import java.util.Locale

class DelayDockingFragment : BaseFragment<DelayDockingContact.Presenter>(), DelayDockingContact.View {

    companion object {
        fun newInstance(orderId: String, defaultDeadline: String, onDelayDockingSuccessListener: OnDelayDockingSuccessListener): DelayDockingFragment {
            val fragment = DelayDockingFragment()
            val bundle = Bundle()
            bundle.putString("orderId", orderId)
            bundle.putString("deadline", defaultDeadline)
            fragment.arguments = bundle
            fragment.mOnDelayDockingSuccessListener = onDelayDockingSuccessListener
            return fragment
        }
    }

    private var mOrderId: String? = null

    private var mDefaultDeadline: String? = null

    private var mOnDelayDockingSuccessListener: OnDelayDockingSuccessListener? = null

    override fun createPresenter(): DelayDockingContact.Presenter = DelayDockingPresenter(this)

    override fun getLayoutId() = R.layout.delay_docking_fragment

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // Throws if the fragment was created without arguments, so it must be built through
        // newInstance.
        val arguments = arguments!!
        mOrderId = arguments.getString("orderId")
        mDefaultDeadline = arguments.getString("deadline")

        // Kept in a field so onDestroyView can clear it.
        mMzpDetector = MzpDetector(tv_confirm).watch(iiv_new_deadline.editText)

        iiv_default_deadline.setText(mDefaultDeadline)
        iiv_new_deadline.setOnForegroundForClickListener {
            // A new picker is built on every tap and stored so onDestroyView can destroy it. The
            // picked date is written as year-month-day in the default locale.
            mDatePicker = CustomTimerPickerView(mContext, "延期到", false, 1, true, { date, v ->
                iiv_new_deadline.setText(TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())))

            }, null)
            mDatePicker!!.show()
        }
        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            val newDeadline = iiv_new_deadline.content
            // The field's text is sent as it stands, and no check is made here. The double-bang
            // requires init to have read a non-null orderId argument.
            Presenter.delayDocking(mOrderId!!, newDeadline)
        }
    }

    private var mDatePicker: CustomTimerPickerView? = null

    override fun delayDockingSuccess() {
        showTip("延期成功")
        mOnDelayDockingSuccessListener?.onDelayDockingSuccess()
        // Popping comes after the listener call, so the listener runs while this fragment is still
        // on the stack.
        MyFragmentUtilsWrapper.pop(supportFragmentManager)
    }

    private var mMzpDetector: MzpDetector? = null

    override fun onDestroyView() {
        super.onDestroyView()
        mMzpDetector?.clear()
        mDatePicker?.destroy()
    }

    interface OnDelayDockingSuccessListener {
        fun onDelayDockingSuccess()
    }
}
