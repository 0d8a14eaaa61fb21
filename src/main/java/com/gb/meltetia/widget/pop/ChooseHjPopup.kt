/*
 * Popup with three buttons, each of which switches the app to a different pair of server hosts and
 * then quits it. Every button follows the same steps. It wipes the default SPUtils store and
 * writes new host and base_host entries. It then resets four AppConfig statics to empty,
 * dismisses, and exits the app 200 ms later. The first button uses plain http for host; the second
 * and third write the same base_host and differ only in host. Lifecycle handling matches the other
 * popups.
 */
package com.gb.meltetia.widget.pop

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.gb.meltetia.R
import com.gb.meltetia.constants.AppConfig
import com.lxj.xpopup.core.CenterPopupView

/**
 * 选择工作环境
 */
@SuppressLint("ViewConstructor")
class ChooseHjPopup(context: Context) : CenterPopupView(context), LifecycleObserver {
    init {
        val activity = context as? AppCompatActivity
        activity?.lifecycle?.addObserver(this)
    }

    override fun getImplLayoutId() = R.layout.pop_choose_hj

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvTest).setOnClickListener {
            // clear removes every key in the default store, not only the hosts, so any other saved
            // preferences are lost as well.
            SPUtils.getInstance().clear()
            SPUtils.getInstance().put("host", "http://org.test.service.example")
            SPUtils.getInstance().put("base_host", "https://basetest.service.example")
            AppConfig.RANDOM_KEY = ""
            AppConfig.RANDOM_X = ""
            AppConfig.RANDOM_Y = ""
            AppConfig.TIMESTAMP = ""
            dismiss()
            // Handler() binds to the looper of the click thread; the 200 ms delay runs the exit
            // after this click handler returns and dismiss has begun.
            Handler().postDelayed({
                AppUtils.exitApp()
            }, 200)
        }
        findViewById<TextView>(R.id.tvHd).setOnClickListener {
            SPUtils.getInstance().clear()
            SPUtils.getInstance().put("host", "https://orgpre.service.example")
            SPUtils.getInstance().put("base_host", "https://base.service.example")
            AppConfig.RANDOM_KEY = ""
            AppConfig.RANDOM_X = ""
            AppConfig.RANDOM_Y = ""
            AppConfig.TIMESTAMP = ""
            dismiss()
            Handler().postDelayed({
                AppUtils.exitApp()
            }, 200)
        }
        findViewById<TextView>(R.id.tvZs).setOnClickListener {
            SPUtils.getInstance().clear()
            SPUtils.getInstance().put("host", "https://org.service.example")
            SPUtils.getInstance().put("base_host", "https://base.service.example")
            AppConfig.RANDOM_KEY = ""
            AppConfig.RANDOM_X = ""
            AppConfig.RANDOM_Y = ""
            AppConfig.TIMESTAMP = ""
            dismiss()
            Handler().postDelayed({
                AppUtils.exitApp()
            }, 200)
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
