package com.gb.meltetia.modules.others

import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BasePresenter

/**
 * 服务器无响应页：任何请求收到 HTTP 503 时由 retrofit/Interceptor 打开，返回即关闭。
 */
class ServerNotResponseActivity : BaseActivity<BasePresenter>() {

    override fun getLayoutId(): Int {
        return R.layout.server_not_response_activity
    }

    override fun init(savedInstanceState: Bundle?) {
        opening = false
    }

    companion object {
        /** From the start until the page is created, when it is not yet in the activity stack. */
        @Volatile
        private var opening = false

        /**
         * Called from the OkHttp threads with no Context: ActivityUtils uses the top activity, or
         * the application with a new task. Several 503 answers at once open the page only once.
         */
        @JvmStatic
        @Synchronized
        fun start() {
            if (!opening && !ActivityUtils.isActivityExistsInStack(ServerNotResponseActivity::class.java)) {
                opening = true
                ActivityUtils.startActivity(ServerNotResponseActivity::class.java)
            }
        }
    }
}
