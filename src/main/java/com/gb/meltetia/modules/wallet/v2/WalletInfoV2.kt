package com.gb.meltetia.modules.wallet.v2

/**
 * 钱包数据
 */
data class WalletInfoV2(
        val CreateTime: String,//创建时间
        val CreditAgentAmount: Double,//信用担保金额
        val CreditAmount: Double,            //信用额度
        val CreditAvailableAmount: Double,   //可用信用额度
        val CreditReturnAmount: Double,      //归还信用金额
        val UserId: String,                  //用户编号
        val WalletAgentAmount: Double,       //已使用的担保金
        val TotalAssetTotal: Double,         //钱包资产
        val WithdrawalAmount: Double,        //提现中的金额
        val WalletAmount: Double,            //钱包余额
        val WalletFreezeAmount: Any,         //冻结金额
)
