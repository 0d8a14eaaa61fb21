package com.gb.meltetia.modules.workbench.daydayhapply.daysalary

/**
 * Status codes are sent as ints. The pager fragments are created with WAIT, SALARYING and REFUSE.
 */
object DaySalaryConstant {
    /**待工资发放 */
    const val WAIT = 1

    /**工资发放中 */
    const val SALARYING = 2

    /**已拒绝 */
    const val REFUSE = 3

    /** 待提交 */
    const val SUBMIT = 5

    /** 发放中 */
    const val PAY_SALARYING = 6

    /** 发放失败 */
    const val PAY_FAIL = 7

    /** 支付宝账号不存在 */
    const val ALI_PAY_ACC_NOT_EXIST = 63

    /** 企业/个体户：未填支付宝公户号   个人：未填支付宝账号 */
    const val NOT_ALI_PAY_ACCOUNT_NO = 68

    /** 未绑定银行卡 */
    const val NOT_BANK_CARD = 69

    /** 企业/个体户：未填公载微信号 个人：未填微信号 */
    const val NOT_WECHAT_NO = 70
}
