/*
 * Centered popup that turns one typed word into a TagInfo and gives it to the caller's callback. A
 * new tag is built on each confirm from a zero first argument, the typed text, a fixed value code
 * and true. Lifecycle handling matches the other popups: the observer is added in init and onShow
 * and removed in dismiss, and dismiss runs on the activity's ON_DESTROY.
 */
package com.gb.meltetia.widget.pop

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.blankj.utilcode.util.ToastUtils
import com.gb.meltetia.R
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v2.TagInfo
import com.lxj.xpopup.core.CenterPopupView

/**
 * 自定义标签
 */
@SuppressLint("ViewConstructor")
class AddTagPopup(context: Context, private val mConfirm: (keyword: TagInfo) -> Unit) :
    CenterPopupView(context),
    LifecycleObserver {

    init {
        val activity = context as? AppCompatActivity
        activity?.lifecycle?.addObserver(this)
    }

    override fun getImplLayoutId() = R.layout.choose_tag_add_dialog

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvEnter).setOnClickListener {
            // An empty field shows a toast and keeps the popup open; text made only of spaces is
            // accepted.
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.etKeyword).text)) {
                ToastUtils.showShort("关键词不能为空")
            } else {
                mConfirm.invoke(
                    TagInfo(
                        0,
                        findViewById<EditText>(R.id.etKeyword).text.toString(),
                        "zdyMzp",
                        true
                    )
                )
                // Dismiss happens only after the callback returns, so an exception thrown by the
                // callback leaves the popup open.
                dismiss()
            }
        }
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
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
