/*
 * Centered popup that collects one keyword and hands it to the caller's callback as a KeywordInfo.
 * Its views are used only from onCreate, where the confirm and cancel listeners are bound. It
 * follows the hosting activity's lifecycle. It registers as an observer when built and each time
 * it is shown. Dismiss unregisters it and also runs on the activity's ON_DESTROY, so a destroyed
 * activity closes the popup.
 */
package com.gb.meltetia.widget.pop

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
import com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2.KeywordInfo
import com.lxj.xpopup.core.CenterPopupView

/**
 * 岗位发布
 */
class AddKeywordPopup(context: Context, private val mConfirm: (keyword: KeywordInfo) -> Unit) :
    CenterPopupView(context),
    LifecycleObserver {

    init {
        val activity = context as? AppCompatActivity
        activity?.lifecycle?.addObserver(this)
    }

    override fun getImplLayoutId() = R.layout.dialog_keyword

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvEnter).setOnClickListener {
            // Only zero-length input is rejected; text made only of spaces passes.
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.etKeyword).text)) {
                ToastUtils.showShort("关键词不能为空")
            } else {
                val keywordInfo = KeywordInfo()
                keywordInfo.text = findViewById<EditText>(R.id.etKeyword).text.toString()
                // Every keyword from this popup gets the same fixed value code.
                keywordInfo.value = "zdyMzp"
                mConfirm.invoke(
                    keywordInfo
                )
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
