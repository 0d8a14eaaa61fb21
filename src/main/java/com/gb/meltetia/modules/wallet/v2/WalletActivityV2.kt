/*
 * Shows a wallet summary screen. On init it asks the presenter for wallet data, and the presenter
 * calls back getWalletDataSuccessV2, which writes four formatted amounts into text views. The
 * title bar's right action and the funding-details row both open FundingDetailsActivity, while the
 * withdraw row and the tvNext button both open WithdrawActivityV2. Every id looked up here must
 * exist in the layout, because a missing view would throw when it is used.
 */
package com.gb.meltetia.modules.wallet.v2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.wallet.funding.FundingDetailsActivity
import com.gb.meltetia.modules.wallet.withdraw.v2.WithdrawActivityV2
import com.gb.meltetia.util.PriceUtils
import com.gb.meltetia.widget.CommonShapeButton
import com.gb.meltetia.widget.TitleBar
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.meltetia.commomodle.view.InfoInputView

class WalletActivityV2 : BaseActivity<WalletPresenterV2>(), WalletContactV2.View {
    override fun createPresenter(): WalletPresenterV2 {
        // The activity is passed both as the view that receives results and as the context.
        return WalletPresenterV2(this, this)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Turning dark font off gives light status bar icons over a transparent bar, and the
        // change only takes effect once init() runs.
        mImmersionBar.statusBarDarkFont(false).transparentStatusBar()
                .init()
    }

    override fun getLayoutId(): Int {
        return R.layout.wallet_activity_v2
    }

    override fun init(savedInstanceState: Bundle?) {
        // The request starts before the click listeners are attached, and the result comes back
        // through getWalletDataSuccessV2.
        Presenter.getWalletDataV2()
        //担保金额
        findViewById<TextView>(R.id.tvEscrowAmountTxt).setOnClickListener {
            // A new dialog is built on every tap.
            TipConfirmDialog(this).setDialogMessage("使用钱包支付的且尚未结算的保证金").setConfirmText("我知道了").build().showDialog()
        }
        //资金明细
        findViewById<TitleBar>(R.id.titleBar).setOnRightClickListener {
            // Both entry points pass the same "0" argument, so they open the same details view.
            FundingDetailsActivity.start(this,"0")
        }
        findViewById<InfoInputView>(R.id.iivFundingDetails).setOnForegroundForClickListener {
            FundingDetailsActivity.start(this,"0")
        }
        findViewById<InfoInputView>(R.id.iivWithdraw).setOnForegroundForClickListener {
            WithdrawActivityV2.start(this)
        }
        findViewById<CommonShapeButton>(R.id.tvNext).setOnClickListener {
            WithdrawActivityV2.start(this)
        }
    }

    override fun getWalletDataSuccessV2(walletInfo: WalletInfoV2?) {
        // A null result leaves the amount views with whatever text they already had.
        walletInfo?.let {
            // Each Double goes through toString before formatting, so for example 12.5 reaches
            // PriceUtils.formatPrice as "12.5".
            findViewById<TextView>(R.id.tvAssets).text = PriceUtils.formatPrice(walletInfo.TotalAssetTotal.toString())
            findViewById<TextView>(R.id.tvWithdrawing).text = PriceUtils.formatPrice(walletInfo.WithdrawalAmount.toString())
            findViewById<TextView>(R.id.tvBalance).text = PriceUtils.formatPrice(walletInfo.WalletAmount.toString())
            findViewById<TextView>(R.id.tvEscrowAmount).text = PriceUtils.formatPrice(walletInfo.WalletAgentAmount.toString())
        }
    }

    companion object {
        /**
         * This lets Java callers use WalletActivityV2.start(context) without going through
         * Companion.
         */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, WalletActivityV2::class.java)
            context.startActivity(intent)
        }
    }
}
