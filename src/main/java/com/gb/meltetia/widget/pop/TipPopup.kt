/*
 * Shows a centered dialog with an optional title, a required message and up to two buttons, each
 * shown only when its label is non-empty. Clicks only call the caller's callback with this popup,
 * so the caller decides whether to dismiss it. The popup observes the hosting activity's lifecycle
 * from construction and again on each show. It stops observing on dismiss, so destroying the
 * activity closes a dialog that is still open.
 */
package com.gb.meltetia.widget.pop

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.gb.meltetia.R
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.android.synthetic.main.new_tip_dialog.view.*

class TipPopup(
    context: Context,
    private val mTitle: String?,
    private val mContent: String,
    private val mConfirmText: String?, private val mCancelText: String?,
    private val mConfirm: (TipPopup) -> Unit, private val mCancel: (TipPopup) -> Unit
) :
    CenterPopupView(context), LifecycleObserver {

    override fun getImplLayoutId(): Int = R.layout.new_tip_dialog

    init {
        if (context is AppCompatActivity) {
            context.lifecycle.addObserver(this)
        }
    }

    override fun onCreate() {
        super.onCreate()

        // TextUtils.isEmpty treats null and "" alike, so either hides the title instead of showing
        // a blank line.
        if (!TextUtils.isEmpty(mTitle)) {
            tvTitle.text = mTitle
        } else {
            tvTitle.visibility = View.GONE
        }

        tvContent.text = mContent
        // A button with no label is hidden and gets no listener, so passing null or "" for both
        // labels leaves the dialog with no button.
        if (!TextUtils.isEmpty(mConfirmText)) {
            tvEnter.text = mConfirmText
            tvEnter.setOnClickListener {
                mConfirm.invoke(this@TipPopup)
            }
        } else {
            tvEnter.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(mCancelText)) {
            tvCancel.text = mCancelText
            tvCancel.setOnClickListener {
                mCancel.invoke(this@TipPopup)
            }
        } else {
            tvCancel.visibility = View.GONE
        }
    }


    // The activity's ON_DESTROY calls this directly, and every manual dismiss also unregisters, so
    // the activity never keeps a reference to a closed popup.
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
