/*
 * Shows a centered "account not opened" dialog with a single confirm button. The popup ties itself
 * to the hosting activity's lifecycle: it registers in init and on every show, and unregisters in
 * dismiss. Destroying the activity therefore closes the dialog.
 */
package com.gb.meltetia.widget.pop

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.gb.meltetia.R
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.android.synthetic.main.view_unopened_account_dialog.view.*

/**
 * 账号未开通 这个pop
 */
class UnopenedAccountPopup(
    context: Context,
    private val mConfirm: (UnopenedAccountPopup) -> Unit
) : CenterPopupView(context), LifecycleObserver {

    override fun getImplLayoutId(): Int = R.layout.view_unopened_account_dialog

    init {
        if (context is AppCompatActivity) {
            context.lifecycle.addObserver(this)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The callback runs before dismiss, so it still sees the popup open and can read its
        // state.
        csbConfirm.setOnClickListener {
            mConfirm.invoke(this@UnopenedAccountPopup)
            dismiss()
        }
    }


    // ON_DESTROY routes here, so an open dialog closes with its activity and drops the observer.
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
