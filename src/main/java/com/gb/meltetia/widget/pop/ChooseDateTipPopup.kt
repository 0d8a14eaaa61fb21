/*
 * Centered popup that shows a date string and offers confirm, choose-time and cancel actions, each
 * reported through its own callback. Tapping the date only calls mChooseTime and leaves the popup
 * open, so the caller can push a new value back through setDate. Lifecycle handling matches the
 * other popups.
 */
package com.gb.meltetia.widget.pop

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.gb.meltetia.R
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class ChooseDateTipPopup(
    context: Context, private var mDate: String, private val mConfirm: () -> Unit,
    private val mChooseTime: () -> Unit, private val mCancel: () -> Unit,
) :
    CenterPopupView(context),
    LifecycleObserver {

    init {
        val activity = context as? AppCompatActivity
        activity?.lifecycle?.addObserver(this)
    }

    override fun getImplLayoutId() = R.layout.choose_time_dialog

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvEnter).setOnClickListener {
            mConfirm.invoke()
            dismiss()
        }
        findViewById<TextView>(R.id.tvTime).setOnClickListener {
            mChooseTime.invoke()
        }
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            // Unlike confirm, cancel dismisses before calling back.
            dismiss()
            mCancel.invoke()
        }
        findViewById<TextView>(R.id.tvTime).text = mDate
    }

    /**
     * Stores the value and writes it straight to the label; onCreate also shows mDate, so both
     * paths display the same string.
     */
    fun setDate(date: String) {
        mDate = date
        findViewById<TextView>(R.id.tvTime).text = mDate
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
