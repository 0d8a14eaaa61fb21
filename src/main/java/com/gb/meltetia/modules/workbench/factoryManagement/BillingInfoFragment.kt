/*
 * A form fragment for four billing fields: method, bank name, bank number and identifier number.
 * newInstance puts the incoming BillInfo in the arguments and keeps the confirm callback in a
 * field. init reads the arguments to pre-fill the form and wires the confirm button to pass a
 * newly built BillInfo to that callback. BillInfo moves its four strings through a Parcel so it
 * can travel in a Bundle.
 */
package com.gb.meltetia.modules.workbench.factoryManagement

import android.app.Activity
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.KeyEvent
import android.view.View

import com.blankj.utilcode.util.KeyboardUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.base.BasePresenter
import kotlinx.android.synthetic.main.factory_create_billing_info_fragment.*

class BillingInfoFragment : BaseFragment<BasePresenter?>() {
    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.keyboardEnable(true).init()
    }

    private var mOnConfirmListener: OnConfirmListener? = null
    private var mCurBillInfo: BillInfo? = null

    companion object {
        @JvmStatic
        fun newInstance(billInfo: BillInfo?, listener: OnConfirmListener): BillingInfoFragment {
            val fragment = BillingInfoFragment()
            // The listener is kept only in this field, not in the arguments bundle.
            fragment.mOnConfirmListener = listener
            val bundle = Bundle()
            bundle.putParcelable("data", billInfo)
            fragment.arguments = bundle
            return fragment
        }
    }

    // No presenter is used; the form only collects input and reports it through the listener.
    override fun createPresenter(): BasePresenter? {
        return null
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        KeyboardUtils.hideSoftInput(mContext as Activity)
        // Requires creation through newInstance, because the !! throws when no arguments are set.
        // A null BillInfo leaves the fields empty.
        mCurBillInfo = arguments!!.getParcelable("data")
        csbConfirm.setOnClickListener {
            if (mOnConfirmListener != null) {
                // Each confirm builds a new BillInfo from the current field contents rather than
                // returning the object passed in.
                mOnConfirmListener!!.onConfirm(
                    BillInfo(
                        iivBillingMethod.getContent(),
                        iivBankName.getContent(),
                        iivBankNo.getContent(),
                        iivIdentifierNo.getContent()
                    )
                )
            }
        }
        // On Enter in the last field, the keyboard is hidden and the key event is consumed, so the
        // field does not receive it.
        iivIdentifierNo.editText.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                KeyboardUtils.hideSoftInput(mContext as Activity)
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        if (mCurBillInfo != null) {
            iivBillingMethod.setText(mCurBillInfo!!.method)
            iivBankName.setText(mCurBillInfo!!.bankName)
            iivBankNo.setText(mCurBillInfo!!.bankNo)
            iivIdentifierNo.setText(mCurBillInfo!!.identifierNo)
        }
    }

    interface OnConfirmListener {
        fun onConfirm(info: BillInfo?)
    }

    class BillInfo(
        var method: String,
        var bankName: String,
        var bankNo: String,
        var identifierNo: String
    ) : Parcelable {
        /**
         * Reads the strings in the same order that writeToParcel writes them; changing either
         * order would swap fields.
         */
        constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!
        )

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(method)
            writeString(bankName)
            writeString(bankNo)
            writeString(identifierNo)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BillInfo> = object : Parcelable.Creator<BillInfo> {
                override fun createFromParcel(source: Parcel): BillInfo = BillInfo(source)
                override fun newArray(size: Int): Array<BillInfo?> = arrayOfNulls(size)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.factory_create_billing_info_fragment
    }
}
