/*
 * Shows the fields read from an ID card together with a running count of cards collected, and
 * routes its three buttons to the confirm, finsh and reset callbacks. It observes the host
 * activity's lifecycle, removing itself in dismiss and registering again in onShow.
 */
package com.gb.meltetia.widget.pop

import android.content.Context
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.blankj.utilcode.util.SpanUtils
import com.gb.meltetia.R
import com.gb.meltetia.modules.peopleinput.IdCardInfov2
import com.gb.meltetia.widget.CommonShapeButton
import com.lxj.xpopup.core.CenterPopupView

class PeopleInfoPopup(
    context: Context,
    val numCount: Int,
    val result: IdCardInfov2.CardResult,
    val confirm: (result: IdCardInfov2.CardResult) -> Unit,
    val finsh: () -> Unit,
    val reset: () -> Unit
) : CenterPopupView(context), LifecycleObserver {

    init {
        if (context is AppCompatActivity) {
            context.lifecycle.addObserver(this)
        }
    }

    override fun onCreate() {
        super.onCreate()
        setTitleCount(numCount)
        // Confirm only passes result back and does not dismiss; cancel and reset both dismiss
        // before running their callback.
        findViewById<CommonShapeButton>(R.id.tvConfirm).setOnClickListener {
            confirm(result)
        }
        findViewById<CommonShapeButton>(R.id.tvCancel).setOnClickListener {
            dismiss()
            finsh()
        }
        findViewById<LinearLayout>(R.id.llResetLr).setOnClickListener {
            dismiss()
            reset()
        }
        // Each field is nullable; a missing field yields null words, and the TextView then shows
        // empty text.
        findViewById<TextView>(R.id.tvNameVal).text = result.姓名?.words
        findViewById<TextView>(R.id.tvIdCardVal).text = result.公民身份号码?.words
        findViewById<TextView>(R.id.tvAddressVal).text = result.住址?.words
        findViewById<TextView>(R.id.tvSexVal).text = result.性别?.words
        findViewById<TextView>(R.id.tvNationVal).text = result.民族?.words
    }

    private fun setTitleCount(number: Int) {
        // Builds two lines: a bold heading, then grey text with the count in orange, so number 3
        // puts an orange 3 just before the closing suffix.
        findViewById<TextView>(R.id.tvIdTitle).text = SpanUtils()
            .appendLine("身份证信息采集成功").setBold()
            .append("本次已成功采集")
            .setForegroundColor(Color.parseColor("#FF666666"))
            .append(number.toString())
            .setForegroundColor(Color.parseColor("#FFFF730F"))
            .append("人")
            .create()
    }

    override fun getImplLayoutId(): Int  = R.layout.pop_people_info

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
