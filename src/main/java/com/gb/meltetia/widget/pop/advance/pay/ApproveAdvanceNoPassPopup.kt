/*
 * Centered confirmation dialog for rejecting an approval record, with an optional remark.
 * Confirming passes the remark text to callback and dismisses, while cancelling only dismisses. A
 * text watcher keeps a character counter out of 50, and the popup ties itself to the host
 * activity's lifecycle so that destroying the activity dismisses it.
 */
package com.gb.meltetia.widget.pop.advance.pay

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.gb.meltetia.R
import com.lxj.xpopup.core.CenterPopupView

class ApproveAdvanceNoPassPopup(context: Context, private val callback: (String?) -> Unit) : CenterPopupView(context), LifecycleObserver {
    init {
        if (context is AppCompatActivity) {
            context.lifecycle.addObserver(this)
        }
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<TextView>(R.id.idRemark).text = "确定要将该记录审批不通过吗？"

        findViewById<TextView>(R.id.tvEnter).setOnClickListener {
            // The remark is optional, so callback may receive an empty string.
            callback.invoke(findViewById<EditText>(R.id.etRemark).text?.toString())
            dismiss()
        }

        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }

        findViewById<EditText>(R.id.etRemark).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // The counter shows the current length; for example, 12 typed characters read 12/50.
            // Here the 50 is only display text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(s)) {
                    findViewById<TextView>(R.id.tvNum).text = "0/50"
                } else {
                    findViewById<TextView>(R.id.tvNum).text = "${s!!.length}/50"
                }

            }

        })
    }

    override fun getImplLayoutId(): Int {
        return R.layout.approve_pop_no_pass
    }


    /**
     * The activity's ON_DESTROY calls dismiss, which unregisters the observer before closing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun dismiss() {
        (context as? AppCompatActivity)?.lifecycle?.removeObserver(this)
        super.dismiss()
    }

    override fun onShow() {
        // Re-adds the observer that a previous dismiss removed, so a reshown dialog still closes
        // with the activity.
        super.onShow()
        (context as? AppCompatActivity)?.lifecycle?.addObserver(this)
    }
}
