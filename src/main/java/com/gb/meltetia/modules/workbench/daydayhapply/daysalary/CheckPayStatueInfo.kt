package com.gb.meltetia.modules.workbench.daydayhapply.daysalary

/**
 * Every flag is a non-null Boolean, so none needs a default.
 */
data class CheckPayStatueInfo(
    val EnterpriseId: String,
    val EnterpriseName: String,
    val IsOpenBankLink: Boolean,
    val IsOpenAlipay: Boolean,
    val IsApply: Boolean,
    val IsOpenWeChatpay: Boolean,
    val IsAlipayAuthInvalid: Boolean
)
