/*
 * Centre dialog that collects a free-text remark and returns it through `clickCallback` on
 * confirm, or closes without calling it on cancel. The class is its own `TextWatcher` and keeps
 * the `tvNum` counter in step with the remark. It adds itself as a lifecycle observer in `init`
 * and in `onShow`, and removes itself in `dismiss`.
 */
package com.gb.meltetia.widget.pop.attendance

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

class CancelCardRelpacePop(context: Context, private val clickCallback: (String) -> Unit) : CenterPopupView(context),
    LifecycleObserver, TextWatcher {

    init {
        if (context is AppCompatActivity) {
            context.lifecycle.addObserver(this)
        }
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tvEnter).setOnClickListener {
            // The remark is passed even when empty, and the callback runs before the dialog
            // closes.
            clickCallback(findViewById<EditText>(R.id.etRemark).text.toString())
            dismiss()
        }

        // The watcher added here is the one `dismiss` later removes, so both calls must use
        // `this`.
        findViewById<EditText>(R.id.etRemark).addTextChangedListener(this)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.cancel_card_replace_pop
    }


    /**
     * The counter shows the remark length out of 50; for example, 7 characters give "7/50", and
     * null or empty text gives "0/50".
     */
    override fun onTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
        if (TextUtils.isEmpty(charSequence)) {
            findViewById<TextView>(R.id.tvNum).text = "0/50"
        } else {
            findViewById<TextView>(R.id.tvNum).text = "${charSequence!!.length}/50"
        }
    }

    override fun afterTextChanged(p0: Editable?) {

    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    // Also runs when the hosting activity is destroyed, to detach the text watcher
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun dismiss() {
        (context as? AppCompatActivity)?.lifecycle?.removeObserver(this)
        super.dismiss()
        findViewById<EditText>(R.id.etRemark).removeTextChangedListener(this)
    }

    /**
     * Registers again on each show, because `dismiss` removes the observer and the dialog may be
     * shown more than once.
     */
    override fun onShow() {
        super.onShow()
        (context as? AppCompatActivity)?.lifecycle?.addObserver(this)
    }
}
