/*
 * Bottom sheet that collects a reason for refusing pay on num records, with num highlighted in the
 * title and a live character count under the reason. Enter passes the reason text, even an empty
 * one, to onClick and then dismisses, while close only dismisses.
 */
package com.gb.meltetia.widget.pop.attendance

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import com.blankj.utilcode.util.SpanUtils
import com.gb.meltetia.R
import com.lxj.xpopup.core.BottomPopupView
import kotlinx.android.synthetic.main.reject_wage_pop.view.*

class DaySalaryPopup(
    context: Context,
    val num: Int,
    private val onClick: (reason: String) -> Unit
) :
    BottomPopupView(context), LifecycleObserver {

    init {
        if (context is AppCompatActivity) {
            context.lifecycle.addObserver(this)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // num is the only orange span, placed between the two fixed text pieces.
        tvTitle.text = SpanUtils()
            .append("将为")
            .append("$num").setForegroundColor(Color.parseColor("#FFFF730F"))
            .append("条记录操作拒绝发薪")
            .create()
        ivClose.setOnClickListener {
            dismiss()
        }
        etReason.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Shows the current length over 50; for example, a 12-character reason shows 12/50,
            // and an empty or null text shows 0/50.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(s)) {
                    tvCount.text = "0/50"
                } else {
                    tvCount.text = "${s!!.length}/50"
                }
            }
        })
        tvEnter.setOnClickListener {
            onClick(etReason.text.toString())
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.reject_wage_pop
    }
}
