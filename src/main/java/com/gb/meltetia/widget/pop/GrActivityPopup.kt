/*
 * Shows a centered promotional popup whose background image opens a web page for the logged-in
 * user's userId, and ties its lifetime to the hosting activity. The popup registers itself as a
 * lifecycle observer in init and again in onShow. dismiss removes it, and because dismiss is bound
 * to ON_DESTROY, destroying the activity dismisses a popup that is still showing.
 */
package com.gb.meltetia.widget.pop

import android.content.Context
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.gb.meltetia.R
import com.gb.meltetia.modules.web.X5WebActivity
import com.gb.meltetia.util.UserInfoManager
import com.lxj.xpopup.core.CenterPopupView

class GrActivityPopup(context: Context) : CenterPopupView(context), LifecycleObserver {

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismiss() }
        findViewById<ImageView>(R.id.ivbg).setOnClickListener {
            // The userId is read at click time, so it reflects the current login, and the page is
            // started before the popup dismisses.
            X5WebActivity.start(context, "http://h5.example/Content/gwyh5/app/share/taskAward.html?userId=" + UserInfoManager.getLoginInfo().userId)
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

    init {
        if (context is AppCompatActivity) {
            context.lifecycle.addObserver(this)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_activity
    }
}
