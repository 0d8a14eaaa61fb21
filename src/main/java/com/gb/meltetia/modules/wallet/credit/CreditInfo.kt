/*
 * Credit and wallet figures for one user, read by CreditActivity. IsAgreeCredit 0 means the
 * agreement is unsigned, and AuditStatus 0 means a request is under review.
 */
package com.gb.meltetia.modules.wallet.credit

data class CreditInfo(
    val CreateTime: String,
    val CreaterId: String,
    val CreditAgentAmount: Double,
    val CreditAmount: Double,
    val CreditAvailableAmount: Double,
    val CreditReturnAmount: Double,
    val Id: String,
    val UpdateTime: String,
    val IsAgreeCredit:Int,
    val AuditStatus:Int,
    val UpdaterId:String,
    val UserId:String,
    val WalletAgentAmount:Double,
    val WalletAmount:Double,
    val WalletFreezeAmount:Any

)
