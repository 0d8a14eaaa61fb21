/*
 * Drives payment of a project deposit from the wallet, then publishes the project. Loading runs as
 * a strict chain: project details, then the wallet balance, then a random key for the secure
 * password field, with each callback starting the next request. The required deposit and the
 * `mIsCanPay` flag are set in the wallet step and read later by the pay button. A successful
 * submission swaps in a success fragment and posts a sticky bus event.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.onlinePay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.general.lianlian.LianLianAccountInfoManager
import com.gb.meltetia.modules.mine.transactionPassword.TransactionPasswordActivity
import com.gb.meltetia.modules.wallet.WalletContact
import com.gb.meltetia.modules.wallet.WalletInfo
import com.gb.meltetia.modules.wallet.WalletInfoPresenter
import com.gb.meltetia.modules.web.X5WebActivity
import com.gb.meltetia.modules.workbench.cooperativeManagement.myDeman.demanDetails.DemandDetailsBean
import com.gb.meltetia.modules.workbench.releaseDemand.OnHandDemandPaySuccessEvent
import com.gb.meltetia.modules.workbench.releaseDemand.ReleaseSuccessFragment
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.PriceUtils
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.threshold.rxbus2.RxBus
import kotlinx.android.synthetic.main.activity_deposit_payment.*

/**
 * 项目保证金支付
 */
class DepositPaymentActivity : BaseActivity<PostDemandPresenter>(), WalletContact.View,
    PostDemandContact.View, RandomResultContact.View {

    // Both extra presenters are created on first access and detached in `onDestroy`, which creates
    // them there if the load chain never reached them.
    private val mWalletInfoPresenter by lazy { WalletInfoPresenter(this) }
    private val mRandomResultPresenter by lazy { RandomResultPresenter(this) }

    private lateinit var mDemandDetailsBean: DemandDetailsBean
    private var mProjectId: String? = null
    private var mRandomResultInfo: RandomResultInfo? = null

    private lateinit var mPwdTipDialog: TipConfirmDialog

    /**所需保证金*/
    private var payDeposit = 0.0
    /**是否可以支付*/
    private var mIsCanPay = true

    override fun getLayoutId(): Int {
        return R.layout.activity_deposit_payment
    }

    override fun init(savedInstanceState: Bundle?) {
        titleBar.setOnLeftClickListener { finish() }

        mProjectId = intent.getStringExtra("projectId")
        // The project id extra is required, so this throws if the activity was not opened through
        // `start`.
        Presenter.getDemandDetails(mProjectId!!)

        tvForgetPwd.setOnClickListener {
            TransactionPasswordActivity.start(this)
        }

        tvRecharge.setOnClickListener {
            X5WebActivity.start(this, "https://web.example/h5/app/recharge.html")
        }

        // `mIsCanPay` starts true, so a tap before the wallet loads passes this check. Nothing is
        // submitted until `mRandomResultInfo` arrives, because the `let` below skips the call
        // while it is null.
        tvPay.setOnClickListener {
            if (mIsCanPay) {
                // The password check runs only when the account manager reports a normal account;
                // otherwise the dialog asks the user to set a transaction password.
                if (LianLianAccountInfoManager.isAccountNormal()) {
                    if (TextUtils.isEmpty(llPpv.getRsaaesCiphertext())) {
                        ToastUtils.showShort("密码不能为空")
                        return@setOnClickListener
                    }
                    mRandomResultInfo?.let {
                        Presenter.submitDemand(
                            mDemandDetailsBean.id,
                            llPpv.getRsaaesCiphertext()!!,
                            it.random_key
                        )
                    }
                } else {
                    showTipDialog()
                }

            } else {
                ToastUtils.showShort("您的余额不足，请充值后再支付！")
            }

        }

    }

    private fun showTipDialog() {
        // The lateinit field is reassigned with a new dialog each time the tip is shown.
        mPwdTipDialog = TipConfirmDialog(this).setDialogMessage("为了您的资金安全，请设置交易密码后 再进行操作！")
            .setCancelText("我再想想").setConfirmText("立即设置")
            .showCancelButton(true).build().setOnConfirmListener {
                TransactionPasswordActivity.start(this)
            }
            .showDialog()
    }

    override fun submitDemandFailed(msg: String) {
        tvPwdTip.visibility = View.VISIBLE
        tvPwdTip.text = msg
    }

    // The amount passed on is `unitPrice * totalQuantity` as a string; for example 50.0 and 3 give
    // "150.0".
    override fun submitDemandSuccess() {
        tvPwdTip.visibility = View.GONE
        tvPay.visibility = View.GONE
        val fragment = ReleaseSuccessFragment.newInstance(
            (mDemandDetailsBean.unitPrice * mDemandDetailsBean.totalQuantity).toString(),
            mDemandDetailsBean.hasUnitPrice
        )

        MyFragmentUtilsWrapper.replace(supportFragmentManager, fragment, R.id.rl_container)
        // Posted as sticky, so a subscriber that registers after this point still receives the
        // event.
        RxBus.getDefault().postSticky(OnHandDemandPaySuccessEvent())
    }

    override fun loadDemandDetails(data: DemandDetailsBean) {
        mDemandDetailsBean = data
        tvTitle.text = mDemandDetailsBean.title
        if (data.hasUnitPrice) {
            tvMoney.text = SpanUtils().append("¥")
                .append(PriceUtils.formatPriceInteger(mDemandDetailsBean.unitPrice.toString())).setBold()
                .append("/人").create()
        } else {
            tvMoney.text = "免保证金"
        }
        tvNum.text = "${mDemandDetailsBean.totalQuantity}人"

        // The wallet is fetched only once details exist, because the deposit computed there reads
        // `mDemandDetailsBean`.
        mWalletInfoPresenter.getWalletData()
    }

    override fun getWalletDataSuccess(walletInfo: WalletInfo?) {
        if (walletInfo != null) {
            tvAvailableBalance.text = String.format("%.2f", walletInfo.aviAmount) + "元"
            // For example, a unit price of 50.0 and a quantity of 3 give 150.0, shown as
            // "150.00元". A balance of 120 then sets `mIsCanPay` to false and shows the tip.
            payDeposit = mDemandDetailsBean.unitPrice * mDemandDetailsBean.totalQuantity
            tvPayDeposit.text = String.format("%.2f", payDeposit) + "元"
            mIsCanPay = walletInfo.aviAmount >= payDeposit
            tvTip.visibility = if (mIsCanPay) View.GONE else View.VISIBLE

            mRandomResultPresenter.getRandom()
        }
    }

    override fun getRandomResultSuccess(randomResultInfo: RandomResultInfo) {
        mRandomResultInfo = randomResultInfo
        // Stores the key for `submitDemand` and sets up the password field with the server values,
        // 20 and the scroll container.
        llPpv.initParams(
            randomResultInfo.license,
            randomResultInfo.random_value,
            randomResultInfo.rsa_public_content,
            20,
            sv_container
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        mWalletInfoPresenter.detach()
        mRandomResultPresenter.detach()
    }

    override fun createPresenter(): PostDemandPresenter {
        return PostDemandPresenter(this)
    }

    companion object {

        init {
            // A companion init block runs when the activity class is initialized, so the native
            // PassGuard library is loaded before any instance uses the password field.
            System.loadLibrary("PassGuard")
        }

        @JvmStatic
        fun start(context: Context, projectId: String) {
            var intent = Intent(context, DepositPaymentActivity::class.java)
            intent.putExtra("projectId", projectId)
            context.startActivity(intent)
        }
    }
}
