/*
 * Wraps TUIKit sign-in and sign-out behind a lazily created shared instance. login signs in with
 * the user number from UserInfoManager and the given signature. A failed IM login also ends the
 * app session through LoginManager.logout(). loginOut requests an IM logout and then uninitialises
 * TUIKit.
 */
package com.gb.meltetia.modules.txim

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.gb.meltetia.util.LoginManager
import com.gb.meltetia.util.UserInfoManager
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import kotlin.LazyThreadSafetyMode

class TUIKitHelper {

    companion object {
        /**
         * The synchronized lazy delegate builds the instance on first access, and only once even
         * when several threads read it together.
         */
        val INSTANCE: TUIKitHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TUIKitHelper() }
    }

    fun login(
        uSig: String,
        success: (() -> Unit)? = null
    ) {
        // The optional success callback runs only after TUIKit reports success, and is skipped
        // when it is null.
        TUIKit.login(UserInfoManager.getUserNo(), uSig, object : IUIKitCallBack {

            override fun onSuccess(data: Any?) {
                LogUtils.dTag("TUIKitHelper", "登陆成功")
                success?.invoke()
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                LogUtils.dTag("TUIKitHelper", "$module--$errCode---$errMsg")
                ToastUtils.showShort("IM登录已失效")
                // An IM login failure signs the user out of the whole app, not just the chat.
                LoginManager.logout()
            }

        })
    }

    fun loginOut() {
        TUIKit.logout(object : IUIKitCallBack {
            override fun onSuccess(data: Any?) {
                LogUtils.dTag("TUIKitHelper", "退出成功")
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                LogUtils.dTag("TUIKitHelper", "$module--$errCode---$errMsg")
            }
        })
        // This runs as soon as logout is requested, without waiting for the logout callback to
        // report back.
        TUIKit.unInit()
    }
}
