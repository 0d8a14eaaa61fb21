/*
 * Displays one demand, found by the projectId extra, with a two-page tab pager under a header
 * showing price, deposit, headcount and progress. On every resume the presenter reloads the
 * details and calls back loadDemandDetails. That callback refills the header and rebuilds the
 * bottom action bar from the demand's status and from isMineJump, which says whether the user came
 * from their own list. Buttons call the presenter (delete, end, favorite), call the Mikang
 * presenter for a contact number, or open the edit, deposit and payment screens, and success
 * callbacks update the view. setBottomMargins and startBottomAnim share mIsInit and mIsBarShown to
 * slide the bar in on the first load and out when a later status drops it.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.myDeman.demanDetails

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProviders
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.base.BaseFragmentStateAdapter
import com.gb.meltetia.modules.common.mikang.MikangContact
import com.gb.meltetia.modules.common.mikang.MikangPresenter
import com.gb.meltetia.modules.main.cooperation.OnHandRefreshCooperationListEvent
import com.gb.meltetia.modules.workbench.cooperativeManagement.ContactPop
import com.gb.meltetia.modules.workbench.cooperativeManagement.UnitSwitch
import com.gb.meltetia.modules.workbench.cooperativeManagement.myDeman.DemandStatus
import com.gb.meltetia.modules.workbench.cooperativeManagement.onlinePay.DepositPaymentActivity
import com.gb.meltetia.modules.workbench.cooperativeManagement.onlinePay.OnlinePayActivity
import com.gb.meltetia.modules.workbench.cooperativeManagement.order.OrderStatusTextUtil
import com.gb.meltetia.modules.workbench.releaseDemand.ReleaseDemandActivity
import com.gb.meltetia.util.PriceUtils
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.gb.meltetia.widget.pop.UnopenedAccountPopup
import com.gb.meltetia.widget.share.ShareDialog
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.threshold.rxbus2.RxBus
import kotlinx.android.synthetic.main.demand_details_activity.*

class DemandDetailsActivity : BaseActivity<DemandDetailsPresenter>(), DemandDetailsContact.View, MikangContact.View {
    private lateinit var viewModel: DemandDetailsViewModel
    // Created lazily on first use, so the contact-number request only builds it when the contact
    // button is tapped; onDestroy detaches it.
    private val mMikangPresenter by lazy { MikangPresenter(this) }
    private lateinit var mProjectId: String
    private var mIsMineJump = false
    // Latest details from loadDemandDetails; null until the first load returns.
    private var mDemandDetailsBean: DemandDetailsBean? = null
    // Drives the favorite button's choice between add and remove; only the success callbacks and
    // loadDemandDetails change it.
    private var mIsFavorite: Boolean = false
    private var mTipConfirmDialog: TipConfirmDialog? = null
    private var mTipDialog: TipConfirmDialog? = null
    private var mContactPop: ContactPop? = null

    override fun init(savedInstanceState: Bundle?) {
        // Sizes the spacer view to the status bar height so the header sits below it.
        vBar.layoutParams.height = ImmersionBar.getStatusBarHeight(this)
        viewModel = ViewModelProviders.of(this).get(DemandDetailsViewModel::class.java)
        // The extra keys must match the ones written in start().
        mProjectId = intent.getStringExtra("projectId")
        mIsMineJump = intent.getBooleanExtra("isMineJump", false)
        // Publishes the project id on the activity-scoped view model.
        viewModel.idLiveData.value = mProjectId
        // Arms the slide-in animation for the first setBottomMargins call.
        mIsInit = true
        val list = arrayListOf<BaseFragment<*>>(
            DemandInfoFragment.newInstance(),
            DemandRecordsFragment.newInstance()
        )

        demand_tab.setupWithViewPager(demand_vp)
        // A limit of list.size (two pages) keeps both fragments alive while the user swaps tabs.
        demand_vp.offscreenPageLimit = list.size
        demand_vp.adapter = BaseFragmentStateAdapter(
            list,
            supportFragmentManager,
            arrayOf("基本信息", "交易记录")
        )
        ivComplete.setOnClickListener {
            mTipDialog = TipConfirmDialog(this)
                .setTitle("完成率")
                .setDialogMessage("实际对接人员与期望对接人员的完成比例，叫做完成率")
                .build()
                .showDialog()
        }
        ivBack.setOnClickListener {
            finish()
        }
        ivService.setOnClickListener {
            mCallDialog = TipConfirmDialog(this)
                .setTitle("联系客服")
                .setDialogMessage("400 555 0100")
                .showCancelButton(true)
                .setConfirmText("呼叫")
                .setOnConfirmListener {
                    PhoneUtils.dial("4005550100")
                }
                .build()
                .showDialog()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so returning from the edit, deposit or payment
        // screens shows fresh status and buttons.
        Presenter.getDemandDetails(mProjectId)
    }

    override fun createPresenter(): DemandDetailsPresenter = DemandDetailsPresenter(this)

    override fun loadDemandDetails(data: DemandDetailsBean) {
        mDemandDetailsBean = data
        // The second tab's title carries the subscribe count, for example "交易记录(3)".
        demand_tab.getTabAt(1)?.text = "交易记录(${data.subscribeCount})"
        tvTitle.text = data.title
        // Builds one styled line: a small "¥ " at sp_14, the price bold at sp_22, then the unit
        // text for commissType.
        tvCommissPrize.text = SpanUtils()
            .append("¥ ")
            .setFontSize(resources.getDimensionPixelSize(R.dimen.sp_14))
            .append(PriceUtils.formatPriceSmart(data.commissPrize.toString()))
            .setFontSize(resources.getDimensionPixelSize(R.dimen.sp_22))
            .setBold()
            .append(UnitSwitch.getUnit(data.commissType, false))
            .create()

        tvStatus.text = data.statusDesc
        // When hasUnitPrice is false, the deposit line reads "免保证金" instead of a price.
        tvDeposit.text = if (data.hasUnitPrice) {
            PriceUtils.formatPriceInteger(data.unitPrice.toString()) + "元/人"
        } else {
            "免保证金"
        }
        tvSalary.text = PriceUtils.formatPriceInteger(data.salary.toString()) + "元/人"
        tvStatus.setTextColor(Color.parseColor(DemandStatus.getStatusColor(data.status)))
        tvDemandType.text = data.dispatchType

        // Remaining places are the total minus both cast counts; a total of 10 with 3 men and 2
        // women cast shows "5人".
        tvRemaining.text = "${data.totalQuantity - data.castedMaleQuantity - data.castedFemaleQuantity}人"
        tvRate.text = "不低于${PriceUtils.formatPriceSmart(data.finishRate.toString())}%"
        mIsFavorite = data.isCollect
        if (mIsFavorite) {
            ivFavorite.setImageResource(R.drawable.icon_collection_sel)
        } else {
            ivFavorite.setImageResource(R.drawable.icon_collection)
        }
        // The listener reads mIsFavorite at tap time, and that flag changes only on a success
        // callback. Taps made before the reply arrive send the same request again.
        ivFavorite.setOnClickListener {
            if (mIsFavorite) {
                Presenter.deleteFavorite(mProjectId)
            } else {
                Presenter.favorite(mProjectId)
            }
        }
        ivShare.setOnClickListener {
        }
        //完成率
        cpb_progress.setProgress(data.progress, data.status != DemandStatus.END_OF_TRANSACTION)
        tvMan.text = "${data.maleQuantity}人"

        tvWoman.text = "${data.femaleQuantity}人"

        // Province, city, district and street are joined with no separator.
        tvAddress.text = "${data.provinceName}${data.cityName}${data.districtName}${data.address}"
        llRemark.visibility = if (TextUtils.isEmpty(data.remark)) View.GONE else View.VISIBLE
        OrderStatusTextUtil.setOrderTypeTag(tvProjectType, data.projectType)
        // A null text clears the view when there is no deadline; otherwise a tab and "截止" follow
        // the date.
        tvEndData.text = if (TextUtils.isEmpty(data.deadLine)) {
            null
        } else{
            data.deadLine + "\t截止"
        }

        tvRemark.text = data.remark
        // Coming from the user's own list shows the service button and hides share and favorite;
        // any other entry shows the reverse.
        if (mIsMineJump) {
            ivService.visibility = View.VISIBLE
            ivShare.visibility = View.GONE
            ivFavorite.visibility = View.GONE
        } else {
            ivService.visibility = View.GONE
            ivShare.visibility = View.VISIBLE
            ivFavorite.visibility = View.VISIBLE
        }
        when (data.status) {
            // Forced removal only shows the header notice with endRemark. It does not call
            // setBottomMargins, so the bar margin and mIsInit stay as they were.
            DemandStatus.FORCED_REMOVAL -> {
                rl_header_tip_info.visibility = View.VISIBLE
                tv_tip_title.text = "下架原因"
                tv_tip_content.text = data.endRemark
            }
            DemandStatus.Unfinished -> {
                tvOperateThree.visibility = View.GONE
                tvOperateOne.text = "编辑"
                tvOperateTwo.text = "删除"
                tvOperateOne.setBackgroundColor(Color.parseColor("#FF730F"))
                tvOperateTwo.setBackgroundColor(Color.parseColor("#333333"))
                tvOperateTwo.setOnClickListener {
                    showDeleteDialog()
                }
                tvOperateOne.setOnClickListener {
                    mProjectId.let {
                        ReleaseDemandActivity.start(this, it)
                    }
                }
                setBottomMargins(SizeUtils.dp2px(46F), false)
            }
            DemandStatus.TO_BE_LISTED -> {
                tvOperateOne.text = "立即上架"
                tvOperateTwo.text = "编辑"
                tvOperateThree.text = "删除"
                tvOperateOne.setBackgroundColor(Color.parseColor("#4F93FE"))
                tvOperateTwo.setBackgroundColor(Color.parseColor("#FF730F"))
                tvOperateThree.setBackgroundColor(Color.parseColor("#333333"))
                tvOperateThree.setOnClickListener {
                    showDeleteDialog()
                }
                tvOperateTwo.setOnClickListener {
                    mProjectId.let {
                        ReleaseDemandActivity.start(this, it)
                    }
                }
                tvOperateOne.setOnClickListener {
                    DepositPaymentActivity.start(this, mProjectId)
                }
                setBottomMargins(SizeUtils.dp2px(46F), false)
            }
            DemandStatus.IN_TRANSACTION -> {
                // The end-transaction button appears only when the demand belongs to the current
                // user and the page was opened from their own list.
                if (data.serverUserNo == UserInfoManager.getUserNo() && mIsMineJump) {
                    tvOperateOne.text = "结束交易"
                    tvOperateTwo.visibility = View.GONE
                    tvOperateThree.visibility = View.GONE
                    tvOperateOne.setBackgroundColor(Color.parseColor("#FF730F"))
                    tvOperateOne.setOnClickListener {
                        showCloseTransactionDialog()
                    }
                } else {
                    tvOperateOne.text = "联系需求方"
                    tvOperateTwo.text = "立即对接"
                    tvOperateThree.visibility = View.GONE
                    tvOperateOne.setBackgroundColor(Color.parseColor("#FFB628"))
                    tvOperateTwo.setBackgroundColor(Color.parseColor("#FF730F"))
                    tvOperateOne.setOnClickListener {
                        // Requests a contact number for the demand's owner and the logged-in
                        // mobile; the reply comes back in getMikangNumberSuccess.
                        mMikangPresenter.getMikangNumber(
                            data.serverUserNo,
                            UserInfoManager.getLoginMobile()
                        )
                    }
                    tvOperateTwo.setOnClickListener {
                        // A user who owns the demand but opened it from elsewhere gets a refusal
                        // dialog instead of the payment screen.
                        if (data.serverUserNo == UserInfoManager.getUserNo() && !mIsMineJump) {
                            showIsMimeTipDialog()
                        } else {
                            OnlinePayActivity.start(this, data)
                        }
                    }
                }
                setBottomMargins(SizeUtils.dp2px(46F), false)
            }
            else -> {
                // Every status not handled above drops the reserved room and may slide the bar
                // away.
                setBottomMargins(0, true)
            }
        }
    }

    // True from init until the first setBottomMargins call, so only the first loaded layout
    // animates the bar in.
    private var mIsInit: Boolean = false

    // True while the bottom bar holds its reserved room, so the slide-out runs only when it is shown.
    private var mIsBarShown: Boolean = false

    // 需求方为自己企业的需求
    private fun showIsMimeTipDialog() {
        mIsMineTipDialog = TipConfirmDialog(this)
            .setDialogMessage("不允许对接本企业发布的需求！")
            .build()
            .showDialog()
    }

    // Sets the pager's bottom margin to reserve room under it for the action bar, then decides
    // whether to animate. With bottom > 0 on the first load, the bar slides in. With bottom 0 on a
    // later load, after the bar was shown, it slides out. For example, ending a transaction
    // reloads a status that falls to the else branch, which moves the bar out.
    private fun setBottomMargins(bottom: Int, isStatueEnd: Boolean) {
        (demand_vp.layoutParams as (CoordinatorLayout.LayoutParams)).setMargins(
            0, 0, 0, bottom
        )
        if (bottom > 0) {
            //第一次进入页面并且状态不是结束状态时执行显示的动画
            if (mIsInit && !isStatueEnd) {
                startBottomAnim(llOperate.bottom.toFloat(), -llOperate.height.toFloat())
            }
            mIsBarShown = true
        } else {
            if (!mIsInit && mIsBarShown) {
                //如果不是第一次进入页面执行隐藏的动画
                startBottomAnim(-llOperate.height.toFloat(), llOperate.bottom.toFloat())
            }
            mIsBarShown = false
        }
        // Cleared after any call, so later reloads never replay the slide-in.
        mIsInit = false
    }

    private fun startBottomAnim(startValue: Float, endValue: Float) {
        // Animates translationY for 500 ms. The slide-in runs from the bar's bottom edge to minus
        // its height, and the slide-out runs the reverse.
        ObjectAnimator.ofFloat(
            llOperate,
            "translationY",
            startValue,
            endValue
        ).apply { this.duration = 500 }
            .apply {
                start()
            }.run {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator?) {
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        // Clears any view animation left on the bar once the slide finishes.
                        llOperate.clearAnimation()
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                    }

                    override fun onAnimationStart(animation: Animator?) {
                    }
                })
            }
    }

    private var mIsMineTipDialog: TipConfirmDialog? = null
    private fun showCloseTransactionDialog() {
        mTipConfirmDialog = TipConfirmDialog(this)
            .setConfirmText("确认")
            .setCancelText("取消")
            .setDialogMessage("该需求订单正在交易中，您确认要结束 该需求吗？")
            .setOnConfirmListener { Presenter.endDemand(mProjectId) }
            .showCancelButton(true)
            .build()
            .showDialog()
    }

    override fun getMikangNumberSuccess(number: String?) {
        // Shows the number returned by the Mikang presenter in a popup titled for contacting the
        // demand side; the popup is kept so onDestroy can dismiss it.
        mContactPop =
            XPopup.Builder(this).asCustom(ContactPop(this, "联系需求方", number)).show() as ContactPop
    }

    private var mCallDialog: TipConfirmDialog? = null

    /**
     * 账户未开通
     */
    private fun showUnopenedAccountPop() {
        mUnopenedAccountPopup =
            XPopup.Builder(this).asCustom(UnopenedAccountPopup(this) {
                it.dismiss()
            }).show() as UnopenedAccountPopup
    }

    private var mUnopenedAccountPopup: UnopenedAccountPopup? = null

    /**
     * 删除
     */
    private fun showDeleteDialog() {
        mTipConfirmDialog = TipConfirmDialog(this)
            .setConfirmText("确认")
            .setCancelText("取消")
            .setDialogMessage("您确认要删除 该需求吗？")
            .setOnConfirmListener { Presenter.deleteDemand(mProjectId) }
            .showCancelButton(true)
            .build()
            .showDialog()
    }

    override fun deleteDemandSuccess() {
        ToastUtils.showShort("删除成功")
        // The demand no longer exists, so the page closes instead of reloading.
        finish()
    }

    override fun endDemandSuccess() {
        // Reloads so the header and the action bar reflect the ended status.
        Presenter.getDemandDetails(mProjectId)
        // A sticky post reaches the cooperation list even if its subscriber registers after this
        // event.
        RxBus.getDefault().postSticky(OnHandRefreshCooperationListEvent())
    }

    override fun favoriteSuccess() {
        // Flips the flag so the next tap on the button removes the favorite.
        mIsFavorite = true
        ivFavorite.setImageResource(R.drawable.icon_collection_sel)
        ToastUtils.showShort("收藏成功")
    }

    override fun deleteFavoriteSuccess() {
        mIsFavorite = false
        ivFavorite.setImageResource(R.drawable.icon_collection)
        ToastUtils.showShort("取消收藏成功")
    }

    private var mShareDialog: ShareDialog? = null

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses each stored dialog and popup so none stays attached to the destroyed window.
        mTipConfirmDialog?.dismiss()
        mTipDialog?.dismiss()
        mContactPop?.dismiss()
        mUnopenedAccountPopup?.dismiss()
        mIsMineTipDialog?.dismiss()
        mCallDialog?.dismiss()
        // Detaches the secondary presenter so late replies are not delivered to this view.
        mMikangPresenter.detach()
    }

    override fun getLayoutId(): Int = R.layout.demand_details_activity

    companion object {
        @JvmStatic
        fun start(context: Context, projectId: String, isMineJump: Boolean = false) {
            val intent = Intent(context, DemandDetailsActivity::class.java)
            intent.putExtra("projectId", projectId)
            intent.putExtra("isMineJump", isMineJump)
            context.startActivity(intent)
        }
    }
}
