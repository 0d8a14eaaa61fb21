/*
 * Shows a centred call-confirmation popup that reminds the user to phone from the logged-in
 * mobile; its call button runs the caller's callback and then closes the popup. An activity
 * context is observed, ON_DESTROY triggers dismiss, dismiss unregisters the observer, and onShow
 * registers it again.
 */
package com.gb.meltetia.widget.pop

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.gb.meltetia.R
import com.gb.meltetia.util.hidePhoneNumber
import com.gb.meltetia.util.UserInfoManager
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class PostOrderCallPopup(context: Context, private val callback: () -> Unit) : CenterPopupView(
    context
), LifecycleObserver {

    init {
        if (context is AppCompatActivity) context.lifecycle.addObserver(this)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_post_order_call
    }

    override fun onCreate() {
        super.onCreate()
        // The tip is built each time onCreate runs, from the stored login mobile passed through
        // hidePhoneNumber, with a line break before the second sentence.
        findViewById<TextView>(R.id.tvTip).text =
            "请用" + UserInfoManager.getLoginMobile().hidePhoneNumber() + "的手机联系招人方\n否则将无法接通"
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tvCall).setOnClickListener {
            // The callback runs before dismiss, so it executes while the popup is still showing;
            // the close icon skips the callback entirely.
            callback.invoke()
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
