/*
 * Bottom sheet for approving an advance. It shows the requested amount, prefills an editable
 * amount, and hands the entered text to the caller on confirm. The sheet stays open after confirm;
 * only the close icon dismisses it.
 */
package com.gb.meltetia.widget.pop.advance

import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import com.gb.meltetia.R
import com.gb.meltetia.util.PriceUtils
import com.gb.meltetia.widget.MzpInputFilterMinMax
import com.meltetia.commomodle.util.ToastUtils
import com.lxj.xpopup.core.BottomPopupView
import kotlinx.android.synthetic.main.advance_approve_pop.view.*

class AdvanceApprovePop(
    val mContext: Context,
    private val money: String,
    val callback: (String) -> Unit,
) : BottomPopupView(mContext) {
    override fun getImplLayoutId(): Int = R.layout.advance_approve_pop

    override fun onCreate() {
        super.onCreate()
        // formatPrice is used for the display label, while the edit box gets formatPriceSmart, so
        // the two can format the same money string differently.
        tvTip.text = "申请预支金额：${PriceUtils.formatPrice(money)}元"
        tvEnter.setOnClickListener {
            kotlin.run {
                // The return@setOnClickListener exits the whole click lambda, not just run, so an
                // empty field shows a toast and skips the callback.
                if (TextUtils.isEmpty(etMoney.text.toString())) {
                    ToastUtils.showCenterToast(context, "金额不能为空")
                    return@setOnClickListener
                }
            }
            // The raw text goes to the caller unparsed, so any numeric checks beyond emptiness
            // belong to the caller.
            callback.invoke(etMoney.text.toString())
        }
        // TextView applies filters inside setText, so setting the text before the filters are
        // installed means the prefilled amount is never run through the 1 to 9999 filter. Only
        // later edits are.
        etMoney.setText(PriceUtils.formatPriceSmart(money))
        etMoney.filters = arrayOf<InputFilter>(MzpInputFilterMinMax(1, 9999))
        ivClose.setOnClickListener {
            dismiss()
        }
    }
}
