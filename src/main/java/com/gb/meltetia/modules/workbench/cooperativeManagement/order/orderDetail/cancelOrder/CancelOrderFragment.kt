/*
 * Shows a form for cancelling one order and sends it through the presenter. The order id and type
 * come from the arguments set by newInstance, the reason is picked from a fixed list into an input
 * view, and free text goes into a counted description box. Confirm passes all four values to
 * CancelOrderPresenter, whose success callback shows a tip, notifies the listener and pops this
 * fragment. What init registers is released in onDestroyView.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.order.orderDetail.cancelOrder

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.MzpDetector
import com.gb.meltetia.widget.listPicker.BasePickerData
import com.gb.meltetia.widget.listPicker.ListPickerManagerV3
import com.meltetia.commomodle.view.InfoInputView

class CancelOrderFragment : BaseFragment<CancelOrderContact.Presenter>(), CancelOrderContact.View,
    TextWatcher {
    /**
     * Set only by newInstance and kept outside the arguments bundle, so it is null on an instance
     * built any other way; cancelOrderSuccess checks for that.
     */
    private var mOnCancelOrderListener: OnCancelOrderListener? = null
    private var mOrderId: String? = null
    private var mOrderType: Int? = null
    private var mMzpDetector: MzpDetector? = null
    private var mPicker: ListPickerManagerV3<CancelReason>? = null
    override fun createPresenter(): CancelOrderContact.Presenter {
        return CancelOrderPresenter(this)
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // Both keys are written by newInstance; the non-null assertion throws if the fragment has
        // no arguments.
        mOrderId = arguments!!.getString("orderId")
        mOrderType = arguments!!.getInt("orderType")

        val etContent: EditText = requireView()
            .findViewById(R.id.et_content)
        etContent.addTextChangedListener(this)
        // The detector is given the confirm button and watches the reason field and the
        // description box; it is cleared in onDestroyView.
        val mzpDetector = MzpDetector(requireView().findViewById<TextView>(R.id.tv_confirm)).watch(requireView().findViewById<InfoInputView>(R.id.iiv_reason).editText)
            .watch(requireView()
                .findViewById<EditText>(R.id.et_content))
        this.mMzpDetector = mzpDetector

        val pickerData = arrayListOf(
            CancelReason("对接人员不足"),
            CancelReason("无法联系上需求方"),
            CancelReason("误操作")
            )
        // Each tap builds and shows a new picker, keeping only the latest in mPicker; choosing an
        // entry copies its text into the reason field, which confirm later sends as the reason.
        requireView().findViewById<InfoInputView>(R.id.iiv_reason).setOnForegroundForClickListener {
            mPicker = ListPickerManagerV3(mContext)
            mPicker!!.show()
            mPicker!!.setPickData(pickerData)
            mPicker!!.setOnItemSelectedListener(object :
                ListPickerManagerV3.OnItemSelectedListener<CancelReason> {
                override fun onItemSelected(
                    item: CancelReason,
                    position: Int
                ) {
                    requireView().findViewById<InfoInputView>(R.id.iiv_reason).setText(item.text)
                }

            })
        }

        // Type 0 maps to typeId 1 and a null or any other type to 2, so orderType 3 sends 2. The
        // reason comes from the picker-filled field and the remark from the description box.
        requireView()
            .findViewById<View>(R.id.tv_confirm).setOnClickListener { v ->
                mPresenter.cancelOrder(
                    mOrderId!!,
                    if (mOrderType == null || mOrderType != 0) 2 else 1,
                    requireView().findViewById<InfoInputView>(R.id.iiv_reason).getContent(),
                    requireView().findViewById<EditText>(R.id.et_content).text.toString()
                )
            }
    }

    override fun getLayoutId(): Int {
        return R.layout.cancel_order_fragment
    }

    /**
     * Reached from the presenter after the request succeeds; the tip and listener run before the
     * fragment is popped.
     */
    override fun cancelOrderSuccess() {
        showTip("取消订单成功")
        if (mOnCancelOrderListener != null) {
            mOnCancelOrderListener!!.onCancelOrderSuccess()
        }
        MyFragmentUtilsWrapper.pop(supportFragmentManager)
    }

    /**
     * Destroys the latest picker, clears the detector and removes this fragment as text watcher
     * from the description box, undoing what init registered.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mPicker?.destroy()
        if (mMzpDetector != null) {
            mMzpDetector!!.clear()
        }
        val etContent =
            requireView().findViewById<EditText>(R.id.et_content)
        etContent.removeTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }
    /**
     * 取消订单回调
     */
    interface OnCancelOrderListener {
        fun onCancelOrderSuccess()
    }

    /**
     * Rewrites the counter after each edit of the description box, so 12 characters shows
     * "12/200".
     */
    override fun afterTextChanged(s: Editable) {
        val tvDescriptionCount: TextView = requireView().findViewById<TextView>(R.id.tv_count)
        tvDescriptionCount.text = s.length.toString() + "/200"
    }

    class CancelReason(val value: String) : BasePickerData {

        override fun getText(): String? = value

        override fun getId(): String = ""
    }
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }
    companion object {
        /**
         * 取消订单
         */
        fun newInstance(
            orderId: String,
            orderType: Int,
            listener: OnCancelOrderListener
        ): CancelOrderFragment {
            // orderId and orderType go into the arguments under the same keys init reads them
            // from.
            val args = Bundle()
            args.putString("orderId", orderId)
            args.putInt("orderType", orderType)
            val fragment = CancelOrderFragment()
            fragment.arguments = args
            fragment.mOnCancelOrderListener = listener
            return fragment
        }
    }


}
