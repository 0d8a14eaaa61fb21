/*
 * Holds an enterprise's payment-opening status as parsed by Gson. SerializedName maps the
 * capitalised JSON keys to lowerCamel properties, while EnterpriseId and EnterpriseName match
 * their keys directly.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.daysalary

import com.google.gson.annotations.SerializedName

data class CheckPayStatueInfo(
    val EnterpriseId: String,
    val EnterpriseName: String,
    @SerializedName("IsOpenBankLink")
    val isOpenBankLink: Boolean,
    @SerializedName("IsOpenAlipay")
    val isOpenAlipay: Boolean,
    @SerializedName("IsApply")
    val isApply: Boolean,
    @SerializedName("IsOpenWeChatpay")
    val isOpenWeChatpay: Boolean,
    @SerializedName("IsAlipayAuthInvalid")
    val isAlipayAuthInvalid: Boolean
)
