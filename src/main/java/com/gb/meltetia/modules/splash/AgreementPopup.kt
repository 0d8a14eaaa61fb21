/*
 * Shows a centered consent popup whose message contains three tappable document titles, each
 * opening its page in X5WebActivity, and reports the user's choice through OnAgreementListener.
 * The popup observes the hosting AppCompatActivity's lifecycle, registering when built and again
 * in onShow; dismiss, also bound to ON_DESTROY, unregisters it before closing, so destroying the
 * activity closes the popup.
 */
package com.gb.meltetia.modules.splash

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.SpanUtils
import com.gb.meltetia.R
import com.gb.meltetia.modules.web.X5WebActivity
import com.lxj.xpopup.core.CenterPopupView

class AgreementPopup : CenterPopupView, LifecycleObserver {

    /**
     * Only the two-argument constructor sets this; when it is null the buttons still respond but
     * report nothing.
     */
    private var mListener: OnAgreementListener? = null

    constructor (context: Context) : super(context) {
        init(context)
    }

    constructor (context: Context, listener: OnAgreementListener) : super(context) {
        init(context)
        mListener = listener
    }

    /**
     * Only an AppCompatActivity context has a lifecycle to observe here; with any other context
     * the popup is not closed on destroy.
     */
    private fun init(context: Context) {
        if (context is AppCompatActivity)
            context.lifecycle.addObserver(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Each setClickSpan applies to the text appended just before it, so the order of append
        // and setClickSpan pairs decides which title opens which page.
        SpanUtils.with(findViewById(R.id.tv_message))
                .append("　　请你务必审慎阅读、充分理解\u201c用户协议\u201d及\u201c隐私政策\u201d各条款，包含但不限于：为了向你提供即时通讯、内容分享等服务，我们需要收集您的设备信息、位置信息及操作日志等个人信息。你可阅读")
                .append("《工务园用户协议》")
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        X5WebActivity.start(context, "http://docs.example/gwyh5/app/xieyi5.html", false)
                    }

                    // Uses the primary color on a bgColor of -0x1 (0xFFFFFFFF, opaque white) with
                    // no underline; all three titles share this styling.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = ContextCompat.getColor(context, R.color.colorPrimary)
                        ds.bgColor = -0x1
                        ds.isUnderlineText = false
                    }
                })
                .append("、")
                .append("《隐私政策》")
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        X5WebActivity.start(context, "http://docs.example/Content/gwyh5/app/private.html", false)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = ContextCompat.getColor(context, R.color.colorPrimary)
                        ds.bgColor = -0x1
                        ds.isUnderlineText = false
                    }
                })
                .append("和")
                .append("《第三方SDK使用规则》")
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        X5WebActivity.start(context, "http://docs.example/Content/gwyh5/app/xieyi8.html", false)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = ContextCompat.getColor(context, R.color.colorPrimary)
                        ds.bgColor = -0x1
                        ds.isUnderlineText = false
                    }
                })
                .append("了解详细信息。如你同意，请点击“同意”开始接受我们的服务。")
                .create()
        // Cancel only notifies the listener and leaves the popup open.
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            mListener?.onCancel()
        }
        // Closing first also removes the lifecycle observer before the listener runs.
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            dismiss()
            mListener?.onConfirm()
        }
    }

    /**
     * Runs for normal closes and, through the annotation, when the activity is destroyed.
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

    override fun getImplLayoutId(): Int {
        return R.layout.pop_agreement
    }

    interface OnAgreementListener {//窗口点击事件

        fun onConfirm()
        fun onCancel()

    }
}
