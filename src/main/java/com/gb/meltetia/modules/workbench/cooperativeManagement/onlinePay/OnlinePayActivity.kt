/*
 * Shows a demand's commission, per-person deposit and remaining male, female and total slots, and
 * lets the user pick how many men and women to book and pay the deposit for. The calls run in a
 * fixed order: init asks for wallet data, getWalletDataSuccess then asks for the random data and
 * wires the count buttons, and getRandomResultSuccess sets up the password widget llPpv. Count
 * buttons and typed counts share mManNum, mWomanNum and mMaxPeople, and every change recomputes
 * mMoney. Submit sends both counts, the widget's ciphertext and the random key to pay; paySuccess
 * opens the result screen and finishes, payFailed shows the message.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.onlinePay

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.main.cooperation.OnHandRefreshCooperationListEvent
import com.gb.meltetia.modules.mine.transactionPassword.TransactionPasswordActivity
import com.gb.meltetia.modules.wallet.WalletContact
import com.gb.meltetia.modules.wallet.WalletInfo
import com.gb.meltetia.modules.wallet.WalletInfoPresenter
import com.gb.meltetia.modules.web.X5WebActivity
import com.gb.meltetia.modules.workbench.cooperativeManagement.UnitSwitch
import com.gb.meltetia.modules.workbench.cooperativeManagement.myDeman.demanDetails.DemandDetailsBean
import com.gb.meltetia.modules.workbench.cooperativeManagement.order.orderDetail.orderResult.OrderResultActivity
import com.gb.meltetia.util.PriceUtils
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.threshold.rxbus2.RxBus
import kotlinx.android.synthetic.main.online_my_pay_activity.*

class OnlinePayActivity : BaseActivity<ProjectSubscribePresenter>(), WalletContact.View, ProjectSubscribeContact.View, RandomResultContact.View {


    // Both extra presenters are created on first use and detached in onDestroy.
    private val mWalletInfoPresenter by lazy { WalletInfoPresenter(this) }
    private val mRandomResultPresenter by lazy { RandomResultPresenter(this) }
    // Read from the intent in init; every count limit and the deposit price come from it.
    private lateinit var mDemandDetailsBean: DemandDetailsBean
    private var mManNum = 0//选择的男性对接数量
    private var mWomanNum = 0//选择的女性对接数量
    // Only displayed as the balance; no shown check compares it with mMoney.
    private var mAviMoney: Double = 0.0//可用余额
    // Always (mManNum + mWomanNum) * unitPrice, recomputed after each count change.
    private var mMoney = 0.0//保证金金额
    // Set true only while a button handler writes tvManNum, so the text watcher skips the reparse
    // the handler already did.
    private var mIsClickMan = false
    private var mIsClickWoman = false
    private var mPwdTipDialog: TipConfirmDialog? = null
    // Cap on men plus women: maleQuantity + femaleQuantity, lowered to residueTotal if larger.
    // Example: 6 + 4 = 10 with residueTotal 7 gives 7.
    private var mMaxPeople = 0
    private var mRandomResultInfo: RandomResultInfo? = null

    companion object {


        /**
         * Loads the native library named PassGuard once, when the class is first initialized and
         * before any instance exists.
         */
        init {
            System.loadLibrary("PassGuard")
        }

        /**
         * The extra key must match the key init reads back.
         */
        @JvmStatic
        fun start(context: Context, demandDetailsBean: DemandDetailsBean) {
            val intent = Intent(context, OnlinePayActivity::class.java)
            intent.putExtra("demandDetailsBean", demandDetailsBean)
            context.startActivity(intent)
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Turns on ImmersionBar's keyboard handling so the soft keyboard does not cover the
        // inputs.
        mImmersionBar.keyboardEnable(true).init()
    }

    override fun createPresenter(): ProjectSubscribePresenter = ProjectSubscribePresenter(this)

    override fun getLayoutId(): Int {
        return R.layout.online_my_pay_activity
    }

    override fun init(savedInstanceState: Bundle?) {
        // The request is async; its success callback sets up the count controls, so they stay
        // unwired until the wallet data arrives.
        mWalletInfoPresenter.getWalletData()
        mDemandDetailsBean = intent.getParcelableExtra("demandDetailsBean") as DemandDetailsBean
        // Formatted commission followed by the unit chosen from commissType.
        tvCommission.text = (PriceUtils.formatPriceSmart(mDemandDetailsBean.commissPrize.toString())) + UnitSwitch.getUnit( mDemandDetailsBean.commissType,true)
        if (mDemandDetailsBean.hasUnitPrice) {
            // The per-person deposit is shown only when hasUnitPrice is set; otherwise the label
            // says no deposit is needed.
            tvDeposit.text = (PriceUtils.formatPriceInteger((mDemandDetailsBean.unitPrice.toString()))) + "元/人"
        } else {
            tvDeposit.text = "免保证金"
        }
        tvRemaining.text = mDemandDetailsBean.residueTotal.toString() + "人"
        // Male slots left = maleQuantity - castedMaleQuantity, e.g. 5 - 2 shows 3人; the line below
        // does the same for women.
        tvMan.text = (mDemandDetailsBean.maleQuantity - mDemandDetailsBean.castedMaleQuantity).toString() + "人"
        tvWonMan.text = (mDemandDetailsBean.femaleQuantity - mDemandDetailsBean.castedFemaleQuantity).toString() + "人"
        tvTitle.text = mDemandDetailsBean.title
        setOnListener()
    }


    @SuppressLint("SetTextI18n")
    @Suppress("UNCHECKED_CAST")
    private fun setOnListener() {
        tvForgetPwd.setOnClickListener {
            //修改交易密码
            TransactionPasswordActivity.start(this)
        }

        tvRecharge.setOnClickListener {
            X5WebActivity.start(this, "https://h5.pay.example/app/recharge.html")
        }

        tvSubmit.setOnClickListener {
            // At least one of the two counts must be non-zero before paying.
            if (mManNum == 0 && mWomanNum == 0) {
                ToastUtils.showShort("男性和女性对接数不能同时为0")
                return@setOnClickListener
            }

            // random_key is null if getRandomResultSuccess has not run yet.
            Presenter.pay(mDemandDetailsBean.id, mManNum, mWomanNum, llPpv.getRsaaesCiphertext(), mRandomResultInfo?.random_key)
        }
    }

    @SuppressLint("SetTextI18n")
    @Suppress("UNCHECKED_CAST")
    override fun getWalletDataSuccess(walletInfo: WalletInfo?) {
        //获取验证
        mRandomResultPresenter.getRandom()

        // A null wallet counts as a zero balance.
        mAviMoney = walletInfo?.aviAmount ?: 0.0
        // Two decimals, e.g. 12.5 shows 12.50元.
        tvBalance.text = String.format("%.2f", mAviMoney) + "元"
        mMaxPeople = mDemandDetailsBean.maleQuantity + mDemandDetailsBean.femaleQuantity
        // The tip shows only when the demand lists no male or female quantity at all.
        if (mMaxPeople == 0) {
            tvMoneyTip.visibility = View.VISIBLE
        } else {
            tvMoneyTip.visibility = View.GONE
        }
        if (mMaxPeople > mDemandDetailsBean.residueTotal) {
            mMaxPeople = mDemandDetailsBean.residueTotal
        }

        tvManAdd.setOnClickListener {
            mIsClickMan = true
            // Adds one only while men stay below both the cap minus women and the male slots left.
            // Example: cap 5, women 2, 4 male slots left: men stop at 3.
            mManNum = if (mManNum < mMaxPeople - mWomanNum && mManNum < mDemandDetailsBean.maleQuantity - mDemandDetailsBean.castedMaleQuantity) {
                //剩余男性保证金数量>报名男性
                mManNum + 1
            } else {
                mManNum
            }
            // The flag is still true here, so the watcher returns early and this handler updates
            // the deposit itself.
            tvManNum.setText(mManNum.toString())
            mMoney = (mWomanNum * (mDemandDetailsBean.unitPrice) + mManNum * (mDemandDetailsBean.unitPrice))
            tvPayDeposit.text = (String.format("%.2f", mMoney) + "元")
            mIsClickMan = false
        }
        tvManSub.setOnClickListener {
            mIsClickMan = true
            // Never goes below zero.
            mManNum = if (mManNum > 0) {
                mManNum - 1
            } else {
                0
            }
            tvManNum.setText(mManNum.toString())
            mMoney = (mWomanNum * (mDemandDetailsBean.unitPrice) + mManNum * (mDemandDetailsBean.unitPrice))
            tvPayDeposit.text = (String.format("%.2f", mMoney) + "元")
            mIsClickMan = false
        }
        tvWomanAdd.setOnClickListener {
            mIsClickWoman = true
            mWomanNum = if (mWomanNum < mMaxPeople - mManNum && mWomanNum < mDemandDetailsBean.femaleQuantity - mDemandDetailsBean.castedFemaleQuantity) {
                //剩余女性保证金数量>报名女性
                mWomanNum + 1
            } else {
                mWomanNum
            }
            tvWomanNum.setText(mWomanNum.toString())
            mMoney = (mWomanNum * (mDemandDetailsBean.unitPrice) + mManNum * (mDemandDetailsBean.unitPrice))
            tvPayDeposit.text = (String.format("%.2f", mMoney) + "元")
            mIsClickWoman = false
        }

        tvWomanSub.setOnClickListener {
            mIsClickWoman = true
            mWomanNum = if (mWomanNum > 0) {
                mWomanNum - 1
            } else {
                0
            }
            tvWomanNum.setText(mWomanNum.toString())
            mMoney = (mWomanNum * (mDemandDetailsBean.unitPrice) + mManNum * (mDemandDetailsBean.unitPrice))
            tvPayDeposit.text = (String.format("%.2f", mMoney) + "元")
            mIsClickWoman = false
        }
        tvManMax.setOnClickListener {
            mIsClickMan = true
            // With no male slots left, max gives 0 whatever the cap.
            mManNum = if (mDemandDetailsBean.maleQuantity - mDemandDetailsBean.castedMaleQuantity <= 0) {
                0
            } else {
                // When both genders' slots left together exceed mMaxPeople, men get whatever the
                // women have not taken, up to the male slots left. Otherwise men get every male
                // slot left. Example: 4 male and 3 female left, mMaxPeople 5, women 2, gives 5 < 7,
                // so men = 3.
                if (mMaxPeople < (mDemandDetailsBean.maleQuantity - mDemandDetailsBean.castedMaleQuantity) + (mDemandDetailsBean.femaleQuantity - mDemandDetailsBean.castedFemaleQuantity)) {
                    minOf(mMaxPeople - mWomanNum, mDemandDetailsBean.maleQuantity - mDemandDetailsBean.castedMaleQuantity)
                } else {
                    mDemandDetailsBean.maleQuantity - mDemandDetailsBean.castedMaleQuantity
                }
            }
            tvManNum.setText(mManNum.toString())
            mMoney = (mWomanNum * (mDemandDetailsBean.unitPrice) + mManNum * (mDemandDetailsBean.unitPrice))
            tvPayDeposit.text = (String.format("%.2f", mMoney) + "元")
            mIsClickMan = false
        }
        tvWomanMax.setOnClickListener {
            mIsClickWoman = true
            mWomanNum = if (mDemandDetailsBean.femaleQuantity - mDemandDetailsBean.castedFemaleQuantity <= 0) {
                0
            } else {
                // Mirror of the male max rule. Women get mMaxPeople - mManNum, up to the female
                // slots left, when the combined slots left exceed mMaxPeople.
                if (mMaxPeople < (mDemandDetailsBean.femaleQuantity - mDemandDetailsBean.castedFemaleQuantity) + (mDemandDetailsBean.maleQuantity - mDemandDetailsBean.castedMaleQuantity)) {
                    minOf(mMaxPeople - mManNum, mDemandDetailsBean.femaleQuantity - mDemandDetailsBean.castedFemaleQuantity)
                } else {
                    mDemandDetailsBean.femaleQuantity - mDemandDetailsBean.castedFemaleQuantity
                }
            }
            tvWomanNum.setText(mWomanNum.toString())
            mMoney = (mWomanNum * (mDemandDetailsBean.unitPrice) + mManNum * (mDemandDetailsBean.unitPrice))
            tvPayDeposit.text = (String.format("%.2f", mMoney) + "元")
            mIsClickWoman = false
        }
        //输入事件
        tvWomanNum.setSelection(tvWomanNum.text.length)
        // Parses a typed female count, keeps it within the female slots left and the cap minus
        // men, and refreshes the deposit.
        tvWomanNum.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Button handlers have already set the count and the deposit.
                if (mIsClickWoman) {
                    return
                }

                // An empty field counts as zero women.
                if (TextUtils.isEmpty(s)) {
                    mWomanNum = 0
                    return
                }
                mWomanNum = s.toString().toInt()
                // Within both limits, so only the deposit needs updating.
                if (mWomanNum <= (mDemandDetailsBean.femaleQuantity - mDemandDetailsBean.castedFemaleQuantity) && mWomanNum <= mMaxPeople - mManNum) {
                    mMoney = (mWomanNum * (mDemandDetailsBean.unitPrice) + mManNum * (mDemandDetailsBean.unitPrice))
                    tvPayDeposit.text = (String.format("%.2f", mMoney) + "元")
                } else if (mWomanNum > (mDemandDetailsBean.femaleQuantity - mDemandDetailsBean.castedFemaleQuantity) && mWomanNum <= mMaxPeople - mManNum) {
                    // Over the female slots left: the count is clamped and written back; setText
                    // runs this watcher again with the flag false, and that pass takes the first
                    // branch and updates the deposit. Example: 3 left, cap 5, men 1, typed 4 gives
                    // 3.
                    mWomanNum = (mDemandDetailsBean.femaleQuantity - mDemandDetailsBean.castedFemaleQuantity)
                    tvWomanNum.setText(mWomanNum.toString())
                } else {
                    // Over the cap minus men: clamped to what the cap leaves. Example: cap 5, men
                    // 3, typed 4 gives 2.
                    mWomanNum = mMaxPeople - mManNum
                    tvWomanNum.setText(mWomanNum.toString())
                }
            }
        })

        tvManNum.setSelection(tvManNum.text.length)
        // Mirror of the female watcher for the male count, with the same clamping and re-entry.
        tvManNum.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (mIsClickMan) {
                    return
                }
                if (TextUtils.isEmpty(s)) {
                    mManNum = 0
                    return
                }
                mManNum = s.toString().toInt()
                // Within both limits, so only the deposit needs updating.
                if (mManNum <= mMaxPeople - mWomanNum && mManNum <= (mDemandDetailsBean.maleQuantity - mDemandDetailsBean.castedMaleQuantity)) {
                    mMoney = (mWomanNum * (mDemandDetailsBean.unitPrice) + mManNum * (mDemandDetailsBean.unitPrice))
                    tvPayDeposit.text = (String.format("%.2f", mMoney) + "元")

                } else if (mManNum > (mDemandDetailsBean.maleQuantity - mDemandDetailsBean.castedMaleQuantity) && mManNum <= mMaxPeople - mWomanNum) {
                    // Clamped to the male slots left; the setText call re-enters this watcher and
                    // updates the deposit.
                    mManNum = (mDemandDetailsBean.maleQuantity - mDemandDetailsBean.castedMaleQuantity)
                    tvManNum.setText(mManNum.toString())
                } else {
                    // Clamped to the cap minus women, e.g. cap 5, women 4, typed 3 gives 1.
                    mManNum = mMaxPeople - mWomanNum
                    tvManNum.setText(mManNum.toString())
                }
            }
        })
    }

    private fun showTipDialog() {
        // Asks the user to set a transaction password; confirming opens the password screen.
        mPwdTipDialog = TipConfirmDialog(this)
                .setDialogMessage("为了您的资金安全，请设置交易密码后 再进行操作！")
                .setCancelText("我再想想")
                .setConfirmText("立即设置")
                .setOnConfirmListener {
                    TransactionPasswordActivity.start(this)
                }
                .showCancelButton(true)
                .build()
                .showDialog()
    }

    // No reaction to this callback.
    override fun noPermission() {

    }

    // No reaction to this callback.
    override fun payOtherError() {
    }

    // Hides any earlier error, opens the result screen with true and posts a sticky refresh event,
    // so a subscriber that registers later still receives it.
    override fun paySuccess() {
        tvPwdTip.visibility = View.GONE
        OrderResultActivity.start(this, true)
        RxBus.getDefault().postSticky(OnHandRefreshCooperationListEvent())
        finish()
    }

    // Shows the returned message in the tip under the password input.
    override fun payFailed(msg: String?) {
        tvPwdTip.visibility = View.VISIBLE
        tvPwdTip.text = msg
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the two presenters this activity created itself.
        mWalletInfoPresenter.detach()
        mRandomResultPresenter.detach()
    }

    override fun getRandomResultSuccess(randomResultInfo: RandomResultInfo) {
        // Kept so submit can send its random_key.
        mRandomResultInfo = randomResultInfo
        // The widget gets the license, random value and RSA public key from the response, plus 20
        // and the ll_content view.
        llPpv.initParams(randomResultInfo.license, randomResultInfo.random_value, randomResultInfo.rsa_public_content, 20, ll_content)

    }


}
