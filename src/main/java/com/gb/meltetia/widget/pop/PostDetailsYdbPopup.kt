/*
 * Shows a centred popup built from the dialog_ydb layout, and its close icon dismisses it. When
 * the context is an AppCompatActivity, the popup observes that activity's lifecycle, so an
 * ON_DESTROY event calls dismiss, which unregisters the observer before closing.
 */
package com.gb.meltetia.widget.pop

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.gb.meltetia.R
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class PostDetailsYdbPopup(context: Context) : CenterPopupView(
    context
), LifecycleObserver {

    init {
        if (context is AppCompatActivity) context.lifecycle.addObserver(this)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_ydb
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun dismiss() {
        (context as? AppCompatActivity)?.lifecycle?.removeObserver(this)
        super.dismiss()
    }

    /**
     * Registers again each time the popup appears, because dismiss removed the observer; the init
     * block registers it at construction.
     */
    override fun onShow() {
        super.onShow()
        (context as? AppCompatActivity)?.lifecycle?.addObserver(this)
    }

}
