package com.gb.meltetia.modules.login

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseResponse
import com.gb.meltetia.base.BaseView

/**
 * Contract between the registration screen and its presenter. Each Presenter request answers
 * through a View callback: getSmsCode through getSmsCodeSuccess or getSmsCodeFailed, and
 * doRegister through doRegisterSuccess or doRegisterFile. The extra parameters of doRegister
 * default to null, so callers may leave them out.
 */
interface RegisterContact {

    /**
     * @description Define the actions
     */
    interface Presenter : BasePresenter {

        /**
         * @description 获取注册参数（需要验证的参数等）
         */
        fun getConfigParams()

        /**
         * @description 获取短信验证码
         * @param mobile 手机号
         */
        fun getSmsCode(mobile: String)

        /**
         * @description 注册的提交动作
         * @param openAccountTypes 注册渠道
         * @param userRole 角色
         * @param account 手机号
         * @param pwd 登陆密码
         * @param code 验证码
         * @param agentMobile 导购员手机号
         */
        fun doRegister(
            openAccountTypes: String,
            userRole: String,
            account: String,
            pwd: String,
            code: String,
            agentMobile: String,
            extra1: String? = null,
            extra6: String? = null,
            extra7: String? = null,
            extra8: String? = null
        )
    }

    /**
     * @description Define the update of the view
     */
    interface View : BaseView {

        /**
         * 获取注册参数（需要验证的参数等）成功回调
         */
        fun getConfigParamsSuccess(t: RegisterConfigParams?)

        /**
         * 获取短信验证码成功回调
         */
        fun getSmsCodeSuccess()

        /**
         * 获取短信验证码失败回调
         */
        fun getSmsCodeFailed(response: BaseResponse<*>)

        /**
         * 注册成功回调
         */
        fun doRegisterSuccess(info: LoginInfo)

        /**
         * 注册失败回调
         */
        fun doRegisterFile()
    }
}
