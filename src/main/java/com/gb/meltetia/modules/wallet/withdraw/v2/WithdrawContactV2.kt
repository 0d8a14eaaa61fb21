/*
 * Defines the contract between the withdrawal screens and their presenter. Each presenter method
 * starts a request whose success comes back through the matching View callback. The View callbacks
 * have empty default bodies, so a screen overrides only what it uses; AliPayBindActivity overrides
 * only bindThirdSuccess.
 */
package com.gb.meltetia.modules.wallet.withdraw.v2

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface WithdrawContactV2 {
    interface View : BaseView {
        /*      获取账户信息*/
        fun getWithdrawInfoSuccess(withdrawInfo: WithdrawInfo?) {

        }

        /*      发送短信*/
        fun sendCode4WithdrawSuccess() {

        }
        /*      提现*/
        fun withdrawSuccess(){

        }
        fun unBindThirdSuccess() {

        }


        fun bindThirdSuccess() {

        }
    }

    /**
     * Amounts are passed as strings. Arguments marked nullable may be sent as null, as the screens
     * do for the unused channel's fields.
     */
    interface Presenter : BasePresenter {
        /*      获取账户信息*/
        fun getWithdrawInfo()

        /*      发送短信*/
        fun sendCode4Withdraw(withdrawMoney: String)
        /*      提现*/
        fun withdraw(thirdType: String, collectionAccount: String?,withdrawMoney: String,smsCode: String)
        /*      解绑微信支付宝*/
        fun unBindThird(thirdType: String)

        /*      绑定微信支付宝*/
        fun bindThird(thirdType: String,  weChatOpenId: String?, weChatUnionId: String?, weChatNickNmae: String?, alipayAccount: String, alipayAccountName: String)
    }
}
