/*
 * Shows a centred tip popup from the sqyw_tip_pop layout, and its llResetLr row closes it. Given
 * an AppCompatActivity, the popup observes that activity, so ON_DESTROY dismisses it; dismiss
 * unregisters the observer and onShow registers it again.
 */
package com.gb.meltetia.widget.pop

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.gb.meltetia.R
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class SanQiYiWuTipPopup(context: Context) : CenterPopupView(context), LifecycleObserver {

    init {
        if (context is AppCompatActivity) context.lifecycle.addObserver(this)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.sqyw_tip_pop
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<LinearLayout>(R.id.llResetLr).setOnClickListener {
            //重选
            dismiss()
        }
    }

    /**
     * Annotated so the activity's destruction closes the popup; removing the observer first stops
     * further lifecycle callbacks to it.
     */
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
