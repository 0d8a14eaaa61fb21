/*
 * Centered popup that asks for two integer counts, labelled male and female, and hands them to a
 * listener. The cancel button only dismisses. The confirm button checks that both fields parse as
 * Int, then notifies the listener and dismisses; otherwise it does nothing.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.order

import android.content.Context
import android.widget.TextView
import com.gb.meltetia.R
import com.google.android.material.textfield.TextInputEditText
import com.lxj.xpopup.core.CenterPopupView

class OrderConfirmPop(context: Context) : CenterPopupView(context) {

    /**
     * Null until setOnConfirmOrderListener is called; confirming with no listener still dismisses
     * the popup.
     */
    private var mOnConfirmOrderListener : OnConfirmOrderListener? = null

    override fun onCreate() {
        super.onCreate()

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // Blank, non-numeric or out-of-range input leaves the popup open with no message; for
            // example, "12" and "abc" pass this check and return at the next one.
            if (findViewById<TextInputEditText>(R.id.et_male).text.toString().toIntOrNull() == null){
                return@setOnClickListener
            }
            if (findViewById<TextInputEditText>(R.id.et_female).text.toString().toIntOrNull() == null){
                return@setOnClickListener
            }
            // The fields are parsed again here, and the two checks above mean toInt succeeds for
            // both.
            mOnConfirmOrderListener?.onConfirmOrder(findViewById<TextInputEditText>(R.id.et_male).text.toString().toInt(), findViewById<TextInputEditText>(R.id.et_female).text.toString().toInt())
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.order_cinfirm_pop
    }

    interface OnConfirmOrderListener{
        fun onConfirmOrder(maleCount:Int, femaleCount: Int)
    }

    fun setOnConfirmOrderListener(listener: OnConfirmOrderListener){
        this.mOnConfirmOrderListener = listener
    }

}
