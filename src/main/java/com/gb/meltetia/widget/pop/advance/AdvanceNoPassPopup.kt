/*
 * Centered confirmation dialog with a remark box. The isZf flag selects one of two texts: voiding
 * the record or rejecting it. On confirm the caller gets the remark, and a live counter shows the
 * remark length out of 50. Lifecycle registration follows the same show/dismiss/ON_DESTROY pattern
 * as the other popups.
 */
package com.gb.meltetia.widget.pop.advance

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.gb.meltetia.R
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.android.synthetic.main.pop_no_pass.view.*

class AdvanceNoPassPopup(
    context: Context,
    private val isZf: Boolean,
    private val callback: (String?) -> Unit
) : CenterPopupView(context), LifecycleObserver {
    override fun getImplLayoutId(): Int = R.layout.pop_no_pass

    init {
        if (context is AppCompatActivity) {
            context.lifecycle.addObserver(this)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The flag changes only the tip visibility and the question text; confirm and cancel
        // behave the same in both modes.
        if (isZf) {
            tvZfTip.visibility=View.VISIBLE
            idRemark.text = "确定要将该记录作废吗？"
        } else {
            tvZfTip.visibility=View.GONE
            idRemark.text = "确定要将该记录审批不通过吗？"
        }
        // The remark is passed as text, possibly empty and without trimming; the callback runs
        // before the dialog closes.
        tvEnter.setOnClickListener {
            callback.invoke(etRemark.text?.toString())
            dismiss()
        }
        tvCancel.setOnClickListener {
            dismiss()
        }
        etRemark.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // isEmpty covers null, so s is non-null in the else branch. A 7-character remark
                // shows "7/50".
                if (TextUtils.isEmpty(s)) {
                    tvNum.text = "0/50"
                } else {
                    // The count is characters, not bytes. The 50 here is only the displayed
                    // maximum and is not enforced by this listener.
                    tvNum.text = "${s!!.length}/50"
                }
            }

            override fun afterTextChanged(s: Editable?) {}

        })
    }

    // Reached both by the cancel and confirm clicks and by the activity's ON_DESTROY, so the
    // observer is always removed when the dialog closes.
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun dismiss() {
        (context as? AppCompatActivity)?.lifecycle?.removeObserver(this)
        super.dismiss()
    }

    override fun onShow() {
        super.onShow()
        (context as? AppCompatActivity)?.lifecycle?.addObserver(this)
    }
}
