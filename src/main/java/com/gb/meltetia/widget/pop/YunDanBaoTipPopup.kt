/*
 * Shows a centered tip dialog whose only interaction is a view that closes it. Like the other
 * popups, it observes the activity lifecycle between show and dismiss, so destroying the activity
 * also dismisses it.
 */
package com.gb.meltetia.widget.pop

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.gb.meltetia.R
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.android.synthetic.main.ydb_tip_pop.view.*

/**
* 提示弹窗
* */
class YunDanBaoTipPopup(context: Context) :
    CenterPopupView(context), LifecycleObserver {

    override fun getImplLayoutId(): Int = R.layout.ydb_tip_pop

    init {
        if (context is AppCompatActivity) {
            context.lifecycle.addObserver(this)
        }
    }

    override fun onCreate() {
        super.onCreate()

        // There is no callback, so the caller learns nothing about the close except through the
        // base popup's own dismiss hooks.
        llResetLr.setOnClickListener {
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
