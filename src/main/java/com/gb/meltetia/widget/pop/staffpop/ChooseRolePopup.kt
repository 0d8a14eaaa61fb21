/*
 * Shows a centred XPopup dialog whose title states how many staff will be changed, with three text
 * options that each pass a fixed type code to the caller's callback. When the context is an
 * AppCompatActivity, the popup registers itself as a lifecycle observer at construction and on
 * every show, and unregisters on dismiss. The activity's ON_DESTROY event calls dismiss.
 */
package com.gb.meltetia.widget.pop.staffpop

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.SpanUtils
import com.gb.meltetia.R
import com.lxj.xpopup.core.CenterPopupView

class ChooseRolePopup(context: Context, private val num: Int, private val clickCallback: (type: Int) -> Unit) : CenterPopupView(context), LifecycleObserver {

    companion object {
        //施工方
        const val CLICK_TYPE_SHG = 0

        //供应商
        const val CLICK_TYPE_GYS = 1

        const val CLICK_TYPE_RY = 2

    }


    init {
        if (context is AppCompatActivity) {
            context.lifecycle.addObserver(this)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_choose_role
    }

    override fun onCreate() {
        super.onCreate()
        // setForegroundColor colours only the most recent append, so with num = 5 just the "5"
        // turns orange inside the surrounding text.
        val title = SpanUtils()
                .append("将为").append(num.toString()).setForegroundColor(Color.parseColor("#FFFF730F"))
                .append("名员工批量修改用工单价信息").create()
        findViewById<TextView>(R.id.tvTitle).text = title

        findViewById<TextView>(R.id.tvShg).setOnClickListener {
            clickCallback.invoke(CLICK_TYPE_SHG)
        }
        findViewById<TextView>(R.id.tvGys).setOnClickListener {
            clickCallback.invoke(CLICK_TYPE_GYS)
        }
        findViewById<TextView>(R.id.tvRy).setOnClickListener {
            clickCallback.invoke(CLICK_TYPE_RY)
        }
    }

    /**
     * Because of this annotation, destroying the activity dismisses the popup, and dismiss then
     * detaches the observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun dismiss() {
        (context as? AppCompatActivity)?.lifecycle?.removeObserver(this)
        super.dismiss()
    }

    /**
     * Re-adding the observer on each show covers a popup that was dismissed and then shown again.
     */
    override fun onShow() {
        super.onShow()
        (context as? AppCompatActivity)?.lifecycle?.addObserver(this)
    }

}
