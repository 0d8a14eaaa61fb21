/*
 * Bottom sheet offering pass-all, reject-all or cancel. Each choice runs its callback, if any, and
 * then closes the sheet. While shown, the sheet observes the activity lifecycle so that destroying
 * the activity dismisses it.
 */
package com.gb.meltetia.widget.pop.advance

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.gb.meltetia.R
import com.lxj.xpopup.core.BottomPopupView
import kotlinx.android.synthetic.main.pop_advance.view.*

class AdvancePassPopup(
    context: Context,
    private val passCallback: () -> Unit,
    private val noPassCallback: () -> Unit
) : BottomPopupView(context), LifecycleObserver {
    override fun getImplLayoutId(): Int = R.layout.pop_advance

    init {
        if (context is AppCompatActivity) {
            context.lifecycle.addObserver(this)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The callback runs before dismiss, so any follow-up dialog the caller opens is created
        // while this sheet is still visible.
        tvAllPass.setOnClickListener {
            passCallback.invoke()
            dismiss()
        }
        tvAllNoPass.setOnClickListener {
            noPassCallback.invoke()
            dismiss()
        }
        tvCancel.setOnClickListener {
            dismiss()
        }
    }

    // Unregisters on every close path, and ON_DESTROY triggers the same path when the activity
    // goes away.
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
