/*
 * Shows one post order in a collapsing-header screen and offers actions that depend on the order's
 * status and on whether the screen was opened from search. The activity reads the order id from
 * its Intent and asks the presenter for the order. The presenter answers through loadData, which
 * fills the header, pushes the order into the shared OrderDetailsViewModel for the two tab
 * fragments, and runs one per-status setup method that arranges margins, title bar behaviour and
 * up to three action buttons. Those buttons call presenter operations, and most of their success
 * callbacks reload the order through getData and post a sticky refresh event on RxBus. Audit
 * requests travel the other way, from a fragment into the view model's auditLiveData.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProviders

import com.blankj.utilcode.util.PhoneUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.base.BaseFragmentStateAdapter
import com.gb.meltetia.modules.main.cooperation.OnHandRefreshCooperationListEvent
import com.gb.meltetia.modules.main.humanResources.myHumanResource.v2.JdHumanResourceInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderManagerConst
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.AddOrderActivity
import com.gb.meltetia.modules.workbench.postOrderManagement.supplier.SupplierInfo
import com.gb.meltetia.modules.workbench.signUpManagement.BindOrderFragment
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.PriceUtils
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.widget.RoundRectOutlineProvider
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.gb.meltetia.widget.pop.PostOrderContactPopup
import com.google.android.material.appbar.AppBarLayout
import com.lxj.xpopup.XPopup
import com.threshold.rxbus2.RxBus
import kotlinx.android.synthetic.main.post_order_manager_details_activity.*
import kotlin.math.abs

@Deprecated("不用这个了，改版了。请查看{@link PostManagerDetailsActivityV2}")
class PostManagerDetailsActivity : BaseActivity<PostManagerDetailsPresenter>(), PostManagerDetailsContact.View {

    /**
     * EXPANDED, COLLAPSED and IDLE are the title bar states tracked by mCurrentState. Their values
     * only need to differ from one another.
     */
    companion object {
        private const val EXPANDED = 100
        private const val COLLAPSED = 200
        private const val IDLE = 0

        /**
         * The "id" and "isSearch" extras are read back in init. With isSearch true, an announcing
         * order shows contact, sign-up and share actions, and a closed order hides the action bar
         * entirely.
         */
        fun start(context: Context, id: String, isSearch: Boolean = false) {
            val intent = Intent(context, PostManagerDetailsActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("isSearch", isSearch)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in init before the first getData call. onRestart and every action button rely on it
     * being set.
     */
    lateinit var mId: String

    var mIsSearch = false

    /**
     * Holds the last state the offset listener styled. Because it starts at IDLE, a first callback
     * with an in-between offset changes nothing, and the title bar keeps its layout look until it
     * first reaches fully expanded or fully collapsed.
     */
    private var mCurrentState = IDLE

    /**
     * Scoped to this activity, so it outlives configuration changes. Any fragment that obtains it
     * from this activity shares the same dataLiveData, orderIdLiveData and auditLiveData.
     */
    private val mViewModel: OrderDetailsViewModel by lazy { ViewModelProviders.of(this).get(OrderDetailsViewModel::class.java) }

    /**
     * The latest order from loadData. The sign-up button reads it, so tapping before the first
     * load does nothing.
     */
    private var mOrderInfo: PostOrderInfo? = null

    /**
     * verticalOffset is 0 when the app bar is fully open and grows more negative as it collapses.
     * For example, with totalScrollRange 300, an offset of -300 counts as collapsed and -120
     * counts as in-between. Styling runs only when the state changes, so repeated scroll callbacks
     * do not reset the icons on every frame.
     */
    private val mOnOffsetChangedListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        if (verticalOffset == 0) {
            if (mCurrentState != EXPANDED) {
                //完全展开了
                titleBar.setTitleColor(Color.parseColor("#ffffff"))
                titleBar.setToolbarBackground(R.color.transparent)
                titleBar.setLeftIcon(R.drawable.ic_back_white)
                titleBar.setRightIcon(R.drawable.icon_service_white)
            }
            mCurrentState = EXPANDED
        } else if (abs(verticalOffset) >= appBarLayout.totalScrollRange) {
            if (mCurrentState != COLLAPSED) {
                //完全折叠了
                titleBar.setTitleColor(Color.parseColor("#333333"))
                titleBar.setToolbarBackground(R.color.white)
                titleBar.setLeftIcon(R.drawable.ic_back_grey_new)
                titleBar.setRightIcon(R.drawable.ic_service)
            }
            mCurrentState = COLLAPSED
        } else {
            if (mCurrentState != IDLE) {
                //中间状态
                titleBar.setTitleColor(Color.parseColor("#333333"))
                titleBar.setToolbarBackground(R.color.transparent)
                titleBar.setLeftIcon(R.drawable.ic_back_grey_new)
                titleBar.setRightIcon(R.drawable.ic_service)
            }
            mCurrentState = IDLE
        }
    }


    override fun getLayoutId() = R.layout.post_order_manager_details_activity


    /**
     * Reloads the order when the user returns from another activity, such as AddOrderActivity
     * after an edit, so the header reflects the change.
     */
    override fun onRestart() {
        super.onRestart()
        Presenter.getData(mId)
    }

    override fun init(savedInstanceState: Bundle?) {
        // The right icon opens the dialer with a fixed number through PhoneUtils.dial.
        titleBar.setOnIvRightClickListener {
            PhoneUtils.dial("4001234567")
        }
        // A value already held was sent before the activity was recreated, so its first delivery
        // to this observer is skipped.
        var skipRetained = mViewModel.auditLiveData.value != null
        mViewModel.auditLiveData.observe(this, androidx.lifecycle.Observer {
            if (skipRetained) {
                skipRetained = false
                return@Observer
            }
            // A map without "status" throws from error(""), while "reason" may be null.
            Presenter.orderAudit(mId, it["status"] ?: error(""), it["reason"])
        })

        // The outline is set but clipping is turned off, so child views are not cut to the rounded
        // shape.
        llPostOrderDetailsTop.outlineProvider = RoundRectOutlineProvider(25F, 0.3f)
        llPostOrderDetailsTop.clipToOutline = false

        mId = intent.getStringExtra("id")
        // Defaults to false when the extra is missing.
        mIsSearch = intent.getBooleanExtra("isSearch", false)

        // mId must already be assigned here because the records fragment receives it. Details sit
        // at index 0 and records at index 1, and loadData retitles index 1.
        val fragmentList = arrayListOf<BaseFragment<*>>(PostOrderManagerTableFragment.newInstance(), OrderDetailsRecordsFragment.newInstance().apply { setOrderId(mId) })
        // Linking the tabs before the adapter is set lets TabLayout build its tabs when the
        // adapter arrives.
        demand_tab.setupWithViewPager(demand_vp)
        // With a limit equal to the page count (2), neither page is destroyed while the user
        // swipes between them.
        demand_vp.offscreenPageLimit = fragmentList.size
        // Titles pair with fragmentList by index. The record count starts at 0 until loadData
        // replaces it.
        demand_vp.adapter = BaseFragmentStateAdapter(
            fragmentList, supportFragmentManager, arrayOf(
                "详细信息",
                "报名记录(0)"
            )
        )
        // The first load. Its result arrives in loadData.
        Presenter.getData(mId)
    }


    override fun initImmersionBar() {
        super.initImmersionBar()
        // A transparent status bar lets the header background draw behind it.
        mImmersionBar.transparentStatusBar().init()
    }

    override fun createPresenter() = PostManagerDetailsPresenter(this, this)


    /**
     * Runs again on every reload, so the status switch below rebuilds the buttons and their
     * listeners each time.
     */
    override fun loadData(data: PostOrderInfo) {
        mOrderInfo = data
        // Fragments observing dataLiveData receive the new order from here.
        mViewModel.dataLiveData.value = data
        tvTitle.text = data.title
        tvCommissPrize.text = "${PriceUtils.formatPriceSmart(data.unitPriceFrom.toString())}元"
        tvStatus.text = data.statusDesc
        tvDeposit.text = data.dispatchType
        tvSalary.text = "${data.recruitQuantity}人"
        tvDate.text = data.deadLine
        tvDemandType.text = data.plantName
        // The address parts are joined with no separators. A null part would appear as the text
        // "null" in the template.
        tvAddress.text = "${data.provinceName}${data.cityName}${data.districtName}${data.address}"
        tvNumber.text = data.orderNo
        mViewModel.orderIdLiveData.value = data.id

        // getTabAt returns null if the tabs are not built yet, and in that case the title is
        // skipped.
        demand_tab.getTabAt(1)?.text = "报名记录(${data.enrollCount})"

        // Each status sets up its own layout and actions. PostOrderManagerConst has no code for
        // the pending state, so pending() is not reached from here.
        when (data.status) {
            // A status matching none of these branches leaves the layout as it already was.
            PostOrderManagerConst.DRAFT -> draft()
            PostOrderManagerConst.NO_PASS -> noPassed(data)
            PostOrderManagerConst.ANNOUNCING -> shelves(data)
            PostOrderManagerConst.CLOSED -> takeOff()
        }
    }

    /**
     * A draft gets publish, edit and delete buttons. Its top card margin is a fixed dp_80 rather
     * than derived from the toolbar height.
     */
    private fun draft() {
        appbar.addOnOffsetChangedListener(mOnOffsetChangedListener)
        // Changes the existing LayoutParams object in place. The same pattern repeats in each
        // setup method.
        var bgInfoTopLP = llPostOrderDetailsTop.layoutParams as LinearLayout.LayoutParams
        bgInfoTopLP.setMargins(
            resources.getDimensionPixelOffset(R.dimen.dp_16),
            resources.getDimensionPixelOffset(R.dimen.dp_80),
            resources.getDimensionPixelOffset(R.dimen.dp_16),
            resources.getDimensionPixelOffset(R.dimen.dp_16)
        )

        rl_header_tip_info.visibility = View.GONE
        tvStatus.setTextColor(Color.parseColor("#FF730F"))
        tvOperateOne.visibility = View.VISIBLE
        tvOperateOne.setBackgroundColor(Color.parseColor("#4F93FE"))
        tvOperateOne.text = "发布"
        tvOperateOne.setOnClickListener {
            TipConfirmDialog(this)
                .setTitle("确认提示")
                .setConfirmText("确认")
                .setCancelText("取消")
                .setDialogMessage("您确认要发布该订单吗？")
                .setOnConfirmListener {
                    // On success, submitOrderSuccess reloads the order, which then switches the
                    // layout to its new status.
                    Presenter.submitOrder(mId)
                }
                .showCancelButton(true).build()
                .showDialog()
        }

        tvOperateTwo.visibility = View.VISIBLE
        tvOperateTwo.setBackgroundColor(Color.parseColor("#FF730F"))
        tvOperateTwo.text = "编辑"
        tvOperateTwo.setOnClickListener {
            // Editing happens in AddOrderActivity. Coming back triggers onRestart, which reloads
            // the order.
            AddOrderActivity.start(this, mId)
        }

        tvOperateThree.visibility = View.VISIBLE
        tvOperateThree.setBackgroundColor(Color.parseColor("#333333"))
        tvOperateThree.text = "删除"
        tvOperateThree.setOnClickListener {
            TipConfirmDialog(this)
                .setTitle("确认提示")
                .setConfirmText("确认")
                .setCancelText("取消")
                .setDialogMessage("您确认要删除该订单吗？")
                .setOnConfirmListener {
                    // On success, orderDeleteSuccess closes this screen instead of reloading.
                    Presenter.orderDelete(mId)
                }
                .showCancelButton(true).build()
                .showDialog()
        }
    }

    /**
     * The audit button opens PostManagerDetailsAuditFragment in rl_container. Its decision comes
     * back through auditLiveData to orderAudit, and orderAuditSuccess pops that fragment.
     */
    private fun pending() {
        appbar.addOnOffsetChangedListener(mOnOffsetChangedListener)
        var bgInfoTopLP = llPostOrderDetailsTop.layoutParams as LinearLayout.LayoutParams
        bgInfoTopLP.setMargins(
            resources.getDimensionPixelOffset(R.dimen.dp_16),
            toolbar.height + resources.getDimensionPixelOffset(R.dimen.dp_16),
            resources.getDimensionPixelOffset(R.dimen.dp_16),
            resources.getDimensionPixelOffset(R.dimen.dp_16)
        )

        var headerTipInfoLp = rl_header_tip_info.layoutParams as LinearLayout.LayoutParams
        headerTipInfoLp.setMargins(
            0,
            0, 0, 0
        )

        val ivBgLp = ivBg.layoutParams as FrameLayout.LayoutParams
        ivBgLp.setMargins(0, 0, 0, 0)


        tvStatus.setTextColor(Color.parseColor("#FFB628"))
        rl_header_tip_info.visibility = View.GONE

        tvOperateOne.setBackgroundColor(Color.parseColor("#FF730F"))
        tvOperateOne.text = "审核"
        tvOperateOne.setOnClickListener {
            MyFragmentUtilsWrapper.addDefault(
                supportFragmentManager,
                PostManagerDetailsAuditFragment.newInstance(),
                R.id.rl_container
            )
        }
        tvOperateOne.visibility = View.VISIBLE

        tvOperateTwo.visibility = View.GONE
        tvOperateThree.visibility = View.GONE
    }

    /**
     * Set only by shelves. The contact dial and loadIdSuccess read it, so neither acts until an
     * announcing order has been shown.
     */
    private var mData: PostOrderInfo? = null

    /**
     * A rejected order keeps a solid title bar. The offset listener is removed and the collapsed
     * look is applied directly, while mCurrentState is left untouched. The tip strip sits below
     * the toolbar height and shows auditRemark as the rejection reason.
     */
    private fun noPassed(data: PostOrderInfo) {
        appbar.removeOnOffsetChangedListener(mOnOffsetChangedListener)
        titleBar.setTitleColor(Color.parseColor("#333333"))
        titleBar.setToolbarBackground(R.color.white)
        titleBar.setLeftIcon(R.drawable.ic_back_grey_new)
        titleBar.setRightIcon(R.drawable.ic_service)

        var bgInfoTopLP = llPostOrderDetailsTop.layoutParams as LinearLayout.LayoutParams
        bgInfoTopLP.setMargins(
            resources.getDimensionPixelOffset(R.dimen.dp_16),
            resources.getDimensionPixelOffset(R.dimen.dp_16),
            resources.getDimensionPixelOffset(R.dimen.dp_16),
            resources.getDimensionPixelOffset(R.dimen.dp_16)
        )

        var headerTipInfoLp = rl_header_tip_info.layoutParams as LinearLayout.LayoutParams
        headerTipInfoLp.setMargins(
            0,
            toolbar.height, 0, 0
        )

        val ivBgLp = ivBg.layoutParams as FrameLayout.LayoutParams
        // The background image is pushed down by dp_120 so it starts under the tip strip.
        ivBgLp.setMargins(0, resources.getDimensionPixelOffset(R.dimen.dp_120), 0, 0)

        tvStatus.setTextColor(Color.parseColor("#666666"))
        llOperate.visibility = View.VISIBLE
        rl_header_tip_info.visibility = View.VISIBLE
        tv_tip_content.text = data.auditRemark

        // Only edit and delete are offered. The first button is hidden.
        tvOperateOne.visibility = View.GONE
        tvOperateTwo.visibility = View.VISIBLE
        tvOperateTwo.setBackgroundColor(Color.parseColor("#FF730F"))
        tvOperateTwo.text = "编辑"
        tvOperateTwo.setOnClickListener {
            AddOrderActivity.start(this, mId)
        }

        tvOperateThree.visibility = View.VISIBLE
        tvOperateThree.setBackgroundColor(Color.parseColor("#333333"))
        tvOperateThree.text = "删除"
        tvOperateThree.setOnClickListener {
            TipConfirmDialog(this)
                .setTitle("确认提示")
                .setConfirmText("确认")
                .setCancelText("取消")
                .setDialogMessage("您确认要删除该订单吗？")
                .setOnConfirmListener {
                    Presenter.orderDelete(mId)
                }
                .showCancelButton(true).build()
                .showDialog()
        }
    }

    /**
     * An announcing order has two variants. From search it offers contact, sign-up and share.
     * Otherwise it offers only take-off.
     */
    private fun shelves(data: PostOrderInfo) {
        mData = data
        appbar.addOnOffsetChangedListener(mOnOffsetChangedListener)
        var bgInfoTopLP = llPostOrderDetailsTop.layoutParams as LinearLayout.LayoutParams
        bgInfoTopLP.setMargins(
            resources.getDimensionPixelOffset(R.dimen.dp_16),
            toolbar.height + resources.getDimensionPixelOffset(R.dimen.dp_16),
            resources.getDimensionPixelOffset(R.dimen.dp_16),
            resources.getDimensionPixelOffset(R.dimen.dp_16)
        )

        var headerTipInfoLp = rl_header_tip_info.layoutParams as LinearLayout.LayoutParams
        headerTipInfoLp.setMargins(
            0,
            0, 0, 0
        )

        val ivBgLp = ivBg.layoutParams as FrameLayout.LayoutParams
        ivBgLp.setMargins(0, 0, 0, 0)

        tvStatus.setTextColor(Color.parseColor("#4F93FE"))
        rl_header_tip_info.visibility = View.GONE
        llOperate.visibility = View.VISIBLE

        if (mIsSearch) {

            tvOperateOne.visibility = View.VISIBLE
            tvOperateOne.setBackgroundColor(Color.parseColor("#FF730F"))
            tvOperateOne.text = "联系驻厂"
            tvOperateOne.setOnClickListener {
                // The chosen entry is matched by its label text, so the branch strings below must
                // equal the array entries exactly.
                XPopup.Builder(this)
                    .asBottomList("请选择", arrayOf("联系需求方", "联系驻厂")) { position, text ->
                        if (text == "联系需求方") {
                            val data = mData
                            // Reads mData, which is the same order assigned at the start of
                            // shelves.
                            PhoneUtils.dial(data!!.serverMobile)
                        } else if (text == "联系驻厂") {
                            // Lists data.stationedes, or an empty list when it is null. Picking a
                            // contact dismisses the popup and dials that contact's mobile.
                            val popup = XPopup.Builder(this)
                                .asCustom(
                                    PostOrderContactPopup(
                                        this,
                                        data.stationedes
                                            ?: arrayListOf()
                                    ) { contact ->
                                            dismiss()
                                            PhoneUtils.dial(contact.mobile)
                                        }
                                ).show() as PostOrderContactPopup
                        }
                    }
                    .show()
            }

            tvOperateTwo.visibility = View.VISIBLE
            tvOperateTwo.setBackgroundColor(Color.parseColor("#FFB628"))
            tvOperateTwo.text = "报名"
            tvOperateTwo.setOnClickListener {
                //判断当前企业是否为该服务商的合作商
                //判断当前企业 是不是 需求方
                if (data.serverUserId == UserInfoManager.getLoginInfo().userId) {
                    val mOrderInfo = mOrderInfo
                    // A local copy allows the smart cast. When it is null, the tap does nothing
                    // but still returns.
                    if (mOrderInfo != null) {
                        MyFragmentUtilsWrapper.addDefaultFromBottom(
                            supportFragmentManager,
                            BindOrderFragment.newInstance(
                                null,
                                mOrderInfo.userId,
                                mOrderInfo.title,
                                mOrderInfo.orderNo,
                                mOrderInfo.id,
                                object : BindOrderFragment.OnConfirmSignUpListener {
                                    override fun onConfirmSignUpSuccess() {
                                        // Reloading after a successful sign-up refreshes the
                                        // enrollCount shown on the records tab.
                                        Presenter.getData(mId)
                                    }
                                }),
                            android.R.id.content
                        )
                    }
                    // Returning here skips the cooperation check, which does not apply to the
                    // order's own server user.
                    return@setOnClickListener
                }

                // Only the value 1 counts as cooperating.
                if (data.cooperation == 1) {
                    val mOrderInfo = mOrderInfo
                    if (mOrderInfo != null) {
                        MyFragmentUtilsWrapper.addDefaultFromBottom(
                            supportFragmentManager,
                            BindOrderFragment.newInstance(
                                mOrderInfo.serverUserId,
                                mOrderInfo.userId,
                                mOrderInfo.title,
                                mOrderInfo.orderNo,
                                mOrderInfo.id,
                                object : BindOrderFragment.OnConfirmSignUpListener {
                                    override fun onConfirmSignUpSuccess() {
                                        Presenter.getData(mId)
                                    }
                                }),
                            android.R.id.content
                        )
                    }
                } else {
                    TipConfirmDialog(this)
                        .setConfirmText("申请合作")
                        .setCancelText("取消")
                        .setDialogMessage("您还不是它的合作商，达成合作关系后方可报名！")
                        .setOnConfirmListener {
                            // On success, applyCooperateSuccess shows a confirmation dialog. The
                            // order is not reloaded.
                            Presenter.applyCooperate(data.serverUserId, data.serverUserName)
                        }
                        .showCancelButton(true).build()
                        .showDialog()
                }
            }

            tvOperateThree.visibility = View.VISIBLE
            tvOperateThree.setBackgroundColor(Color.parseColor("#4F93FE"))
            tvOperateThree.text = "分享"
            tvOperateThree.setOnClickListener {
                //判断当前企业是否为该服务商的合作商
                //是就分享，不是就申请合作
                if (data.serverUserId == UserInfoManager.getLoginInfo().userId) {
                    // The !! throws if the login info has no userId.
                    Presenter.getId(data.serverUserId, UserInfoManager.getLoginInfo().userId!!)
                } else {
                    if (data.cooperation == 1) {
                        Presenter.getId(data.serverUserId, UserInfoManager.getLoginInfo().userId!!)
                    } else {
                        TipConfirmDialog(this)
                            .setConfirmText("申请合作")
                            .setCancelText("取消")
                            .setDialogMessage("您还不是它的合作商，达成合作关系后方可报名！")
                            .setOnConfirmListener {
                                Presenter.applyCooperate(data.serverUserId, data.serverUserName)
                            }
                            .showCancelButton(true).build()
                            .showDialog()
                    }
                }
            }
        } else {
            tvOperateOne.visibility = View.VISIBLE
            tvOperateOne.setBackgroundColor(Color.parseColor("#FF730F"))
            tvOperateOne.text = "下架"
            tvOperateOne.setOnClickListener {
                TipConfirmDialog(this)
                    .setTitle("确认提示")
                    .setConfirmText("确认")
                    .setCancelText("取消")
                    .setDialogMessage("您确认要下架该订单吗？")
                    .setOnConfirmListener {
                        // On success, orderOffSuccess reloads the order and posts the refresh
                        // event.
                        Presenter.orderOff(mId)
                    }
                    .showCancelButton(true).build()
                    .showDialog()
            }

            tvOperateTwo.visibility = View.GONE
            tvOperateThree.visibility = View.GONE
        }
    }

    private fun share(data: PostOrderInfo, supplierId: String) {
        val name = UserInfoManager.getUserInfo().userName
        val url =
            "http://org.example/Content/h5/app/share/share_order.html?id=${data.id}&supplierId=${supplierId}&enterpriseName=${name}&title=${data.title}"

        Log.d("ShareDialog", url)
    }

    /**
     * Presenter callback for getId. It uses mData, so it does nothing if shelves has not run.
     */
    override fun loadIdSuccess(data: SupplierInfo) {
        mData?.let {
            share(it, data.id)
        }

    }

    /**
     * A closed order can be put back on shelf with one tap and no confirmation dialog. When opened
     * from search, the whole action row is hidden.
     */
    private fun takeOff() {
        appbar.addOnOffsetChangedListener(mOnOffsetChangedListener)
        var bgInfoTopLP = llPostOrderDetailsTop.layoutParams as LinearLayout.LayoutParams
        bgInfoTopLP.setMargins(
            resources.getDimensionPixelOffset(R.dimen.dp_16),
            toolbar.height + resources.getDimensionPixelOffset(R.dimen.dp_16),
            resources.getDimensionPixelOffset(R.dimen.dp_16),
            resources.getDimensionPixelOffset(R.dimen.dp_16)
        )

        var headerTipInfoLp = rl_header_tip_info.layoutParams as LinearLayout.LayoutParams
        headerTipInfoLp.setMargins(
            0,
            0, 0, 0
        )

        val ivBgLp = ivBg.layoutParams as FrameLayout.LayoutParams
        ivBgLp.setMargins(0, 0, 0, 0)

        tvStatus.setTextColor(Color.parseColor("#EC6066"))
        rl_header_tip_info.visibility = View.GONE

        if (mIsSearch) {
            llOperate.visibility = View.GONE
        } else {
            llOperate.visibility = View.VISIBLE
            tvOperateOne.visibility = View.VISIBLE
            tvOperateOne.setBackgroundColor(Color.parseColor("#FF730F"))
            tvOperateOne.text = "上架"
            tvOperateOne.setOnClickListener {
                // On success, orderOnSuccess reloads the order and posts the refresh event.
                Presenter.orderOn(mId)
            }
            tvOperateTwo.visibility = View.GONE
            tvOperateThree.visibility = View.GONE
        }
    }

    /**
     * Each success callback below reloads through getData except delete. The sticky RxBus posts
     * keep the last refresh event, so a subscriber registering later still receives it.
     */
    override fun submitOrderSuccess() {
        Presenter.getData(mId)
        showTip("发布成功")
    }

    override fun orderOnSuccess() {
        Presenter.getData(mId)
        showTip("上架成功")
        RxBus.getDefault().postSticky(OnHandRefreshCooperationListEvent())
    }

    override fun orderOffSuccess() {
        Presenter.getData(mId)
        showTip("操作成功")
        RxBus.getDefault().postSticky(OnHandRefreshCooperationListEvent())
    }

    override fun orderDeleteSuccess() {
        showTip("操作成功")
        RxBus.getDefault().postSticky(OnHandRefreshCooperationListEvent())
        // The order no longer exists, so the screen closes instead of reloading.
        finish()
    }

    override fun orderAuditSuccess() {
        Presenter.getData(mId)
        showTip("审核成功")
        // Pops the audit fragment that pending added to rl_container.
        MyFragmentUtilsWrapper.pop(supportFragmentManager)
        RxBus.getDefault().postSticky(OnHandRefreshCooperationListEvent())
    }

    /**
     * Only informs the user. Nothing is reloaded.
     */
    override fun applyCooperateSuccess() {
        TipConfirmDialog(this)
            .setConfirmText("确认")
            .setDialogMessage("您的合作申请已提交！等待需求方同意。")
            .build()
            .showDialog()
    }

    /**
     * The View contract requires this method, and this screen ignores the list.
     */
    override fun getFqxqListSuccess(data: List<JdHumanResourceInfo>) {
    }


}
