/*
 * Declares the presenter and view contract for opening the payroll agent service. Each Presenter
 * request has a matching View success callback that the presenter calls with the server's result.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.daysalary

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface AgreeSalaryContact {

    /**
     * Each call starts an asynchronous request, and the result comes back through a View callback.
     */
    interface Presenter : BasePresenter {
        /*获取开通状态*/
        fun getOpenPayStatue()

        /*申请开通工资代发服务*/
        fun applyOpenPayrollAgent(code: String, phone: String)

        /*申请支付宝签约*/
        fun applyAlipaySignContract()

        /*发送验证码*/
        fun sendCode(phone: String)

        /*校验验证码*/
        fun checkCode(name: String, phone: String)
    }


    /**
     * Nullable parameters receive the server's payload unchanged, so implementations must handle
     * null.
     */
    interface View : BaseView {
        /*获取开通状态*/
        fun getOpenPayStatueSuccess(t: CheckPayStatueInfo)

        /*申请开通工资代发服务*/
        fun applyOpenPayrollAgentSuccess()

        /*申请支付宝签约*/
        fun applyAlipaySignContractSuccess(url: String?)

        /*发送验证码*/
        fun sendCodeSuccess()

        /*校验验证码*/
        fun checkCodeSuccess(isOk: Boolean?)

    }

}
