/*
 * A CenterPopupView whose agree and cancel buttons come from the credit_xy_popup layout and are
 * wired in onCreate. It observes the host activity's lifecycle, so dismiss also runs at
 * ON_DESTROY. It adds itself as an observer on each show and removes itself on each dismiss.
 */
package com.gb.meltetia.widget.pop

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.gb.meltetia.R
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.android.synthetic.main.credit_xy_popup.view.*

/**
 * 授信协议 pop: shown while the credit agreement is unsigned. Agreeing runs the callback (the
 * quota application) and closes the popup; cancelling only closes it.
 */
class CreditXyPopup(
    context: Context,
    private val mAgree: () -> Unit
) : CenterPopupView(context), LifecycleObserver {

    override fun getImplLayoutId(): Int = R.layout.credit_xy_popup

    init {
        if (context is AppCompatActivity) {
            context.lifecycle.addObserver(this)
        }
    }

    override fun onCreate() {
        super.onCreate()
        csbAgree.setOnClickListener {
            // The callback runs before dismiss, while the popup is still shown.
            mAgree.invoke()
            dismiss()
        }
        csbCancel.setOnClickListener {
            dismiss()
        }
    }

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
