/*
 * Wallet home screen that shows the balance, available amount and frozen amount, and links to the
 * wallet's other screens. Each onResume asks the WalletContact presenter for wallet data and the
 * LianLian presenter for account info. The presenter answers through getWalletDataSuccess, which
 * formats the three amounts with PriceUtils.formatPrice and writes them into text views. init only
 * wires taps to bill history, withdraw, a recharge web page, the transaction password screen and a
 * tip dialog. The dialog is kept in a field so that onDestroy can dismiss it.
 */
package com.gb.meltetia.modules.wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.general.lianlian.LianLianAccountInfo
import com.gb.meltetia.general.lianlian.LianLianAccountInfoContact
import com.gb.meltetia.general.lianlian.LianLianAccountInfoPresenter
import com.gb.meltetia.model.MemberIndexBean
import com.gb.meltetia.modules.common.UserInfo
import com.gb.meltetia.modules.common.userInfo.UserInfoContact
import com.gb.meltetia.modules.mine.transactionPassword.TransactionPasswordActivity
import com.gb.meltetia.modules.wallet.billHistory.BillHistoryActivity
import com.gb.meltetia.modules.wallet.withdraw.WithdrawActivity
import com.gb.meltetia.modules.web.X5WebActivity
import com.gb.meltetia.util.PriceUtils
import com.gb.meltetia.widget.TitleBar
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.meltetia.commomodle.view.InfoInputView
import kotlin.jvm.JvmStatic

/**
 * 用户钱包主页
 */
class WalletActivity : BaseActivity<WalletContact.Presenter>(),WalletContact.View,
    UserInfoContact.View, LianLianAccountInfoContact.View {

    /**
     * Starts the screen with no extras, because the screen loads all of its data itself on resume.
     */
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, WalletActivity::class.java))
        }
    }

    /**
     * Created lazily, on its first use in onResume. The activity is passed as both constructor
     * arguments.
     */
    private val mLianLianAccountInfoPresenter : LianLianAccountInfoPresenter by lazy {
        LianLianAccountInfoPresenter(this,this)
    }
    /**
     * Holds the most recent tip dialog. Each tap on iv_tip builds a new dialog and overwrites this
     * field, so onDestroy dismisses only the last one.
     */
    private var mTipDialog: TipConfirmDialog? = null

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar
            .transparentStatusBar()
            .statusBarDarkFont(false, 0.2f)
            .init()
    }

    override fun createPresenter(): WalletContact.Presenter? {
        return WalletInfoPresenter(this)
    }

    override fun getLayoutId(): Int
        = R.layout.wallet_activity

    override fun init(savedInstanceState: Bundle?) {
        // Set in init, which runs before the first request is made from onResume.
        setIfNeedShowLoadingDialog(false)
        findViewById<TitleBar>(R.id.titleBar).setOnRightClickListener { BillHistoryActivity.start(this) }
        findViewById<ImageView>(R.id.iv_tip).setOnClickListener { v ->
            mTipDialog = TipConfirmDialog(this)
                .setDialogMessage("冻结金额=提现中+充值待结算+代发")
                .setConfirmText("确认")
                .build()
                .showDialog()
        }
        findViewById<InfoInputView>(R.id.iiv_withdraw).setOnForegroundForClickListener { WithdrawActivity.start(this)        }

        findViewById<InfoInputView>(R.id.iiv_recharge).setOnForegroundForClickListener {
            // 充值
            X5WebActivity.start(this,"https://wallet.example/h5/app/recharge.html")
        }

        findViewById<InfoInputView>(R.id.iiv_pay_pwd).setOnForegroundForClickListener {
                TransactionPasswordActivity.start(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the balances refresh after the user comes back from the
        // withdraw, recharge or password screens.
        getData()
        mLianLianAccountInfoPresenter.getLianLianAccountInfo()
    }

    private fun getData() {
        Presenter.getWalletData()
    }

    override fun getWalletDataSuccess(walletInfo: WalletInfo?) {
        // If walletInfo or one of its amounts is null, the safe call gives null, and
        // null.toString() passes the string "null" to formatPrice.
        findViewById<TextView>(R.id.tv_balance).text = PriceUtils.formatPrice(walletInfo?.accountAmount.toString())
        findViewById<TextView>(R.id.tv_available_balance).text = PriceUtils.formatPrice(walletInfo?.aviAmount.toString())
        findViewById<TextView>(R.id.tv_frozen_amount).text = PriceUtils.formatPrice(walletInfo?.freezingAmount.toString())
    }

    override fun getUserInfoSuccess(userInfo: UserInfo?) {
        // Only a non-null user info opens the transaction password screen. A null value does
        // nothing.
        userInfo?.let { TransactionPasswordActivity.start(this) }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mTipDialog != null) {
            mTipDialog!!.dismiss()
        }
    }

    override fun getLianLianAccountInfoSuccess(info: LianLianAccountInfo?) {

    }

    override fun getMemberInfoSuccess(memberIndexBean: MemberIndexBean?) {

    }
}
