/*
 * Handles a push notification click by showing the splash layout with the navigation bar hidden,
 * then routing from the message body and closing itself. An empty or unparseable body opens
 * MainActivity; otherwise the nested push entity goes to SkipUtils.
 */
package com.gb.meltetia.push

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.gb.meltetia.R
import com.gb.meltetia.modules.main.MainActivity
import com.gb.meltetia.util.push.PushHostEntity
import com.gb.meltetia.util.push.SkipUtils
import com.google.gson.Gson
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.umeng.message.UmengNotifyClickActivity

class MipushHostActivity : UmengNotifyClickActivity() {

    private var mImmersionBar: ImmersionBar? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.e("弹窗托管onCreate")
        initImmersionBar()
        setContentView(R.layout.splash_activity)
    }

    override fun onMessage(intent: Intent?) {
        super.onMessage(intent)
        LogUtils.e("弹窗托管onMessage")
        val body = intent!!.getStringExtra("body")
        LogUtils.e("弹窗托管body:${body}")
        if (TextUtils.isEmpty(body)) {
            ActivityUtils.startActivity(MainActivity::class.java)
        } else {
            // An exception from parsing or from the skip call opens MainActivity instead.
            try {
                val pushHostEntity =
                    Gson().fromJson<PushHostEntity>(body, PushHostEntity::class.java)
                // Only the nested pushEntity is passed on, serialized back into a JSON string.
                SkipUtils.skip(this, Gson().toJson(pushHostEntity.body.pushEntity))
            } catch (e: Exception) {
                ActivityUtils.startActivity(MainActivity::class.java)
            }
        }
        // Reached after either branch, so this host closes once routing has started.
        finish()
    }


    /**
     * 初始化沉浸式
     */
    protected fun initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar!!
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true, 0.2f)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .init()


    }

    override fun onDestroy() {
        super.onDestroy()

    }


}
