/*
 * Builds a workbench screen that loads announcements, order-status counts, advance totals and a
 * menu permission record through six presenters, then fills badges and shows or hides sections
 * from the callbacks. mCurrentPage holds one of two modes, switched by the ivvQh button. It is
 * passed to every order-count request and OrderManagementActivity launch, and it decides which
 * dynamic count is fetched once order counts arrive. Buttons that create content set mClickType
 * and then request the user status. getUserStatusSuccess routes on that status and mClickType to a
 * draft check, a service-center check or a dialog. Each menu-permission callback rebinds the
 * section click handlers, so every tap reads the latest flags and falls back to
 * ApiPermissionPopup.
 */
package com.gb.meltetia.modules.workbench

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SPUtils
import com.gb.meltetia.R
import com.gb.meltetia.activity.announcement.AnnouncementActivity
import com.gb.meltetia.activity.announcement.AnnouncementBean
import com.gb.meltetia.activity.announcement.AnnouncementContact
import com.gb.meltetia.activity.announcement.AnnouncementPresenter
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.constants.AppConfig
import com.gb.meltetia.general.bannerConfig.BannerConfigContact
import com.gb.meltetia.general.bannerConfig.BannerData
import com.gb.meltetia.modules.common.userInfo.UserStatusContact
import com.gb.meltetia.modules.common.userInfo.UserStatusInfo
import com.gb.meltetia.modules.common.userInfo.UserStatusPresenter
import com.gb.meltetia.modules.company.AccountReviewActivity
import com.gb.meltetia.modules.login.EnterpriseAuthActivity
import com.gb.meltetia.modules.login.UnitAuthActivity
import com.gb.meltetia.modules.main.humanResources.myHumanResource.MyHumanResourceActivity
import com.gb.meltetia.modules.main.humanResources.myHumanResource.postHumanResource.v3.PostHumanResourceActivityV3
import com.gb.meltetia.modules.main.message.NoticeType
import com.gb.meltetia.modules.oneKeyRecruitment.OneKeyRecruitmentActivity
import com.gb.meltetia.modules.oneKeyRecruitment.servicecenter.CheckServiceCenterStatueContact
import com.gb.meltetia.modules.oneKeyRecruitment.servicecenter.CheckServiceCenterStatuePresenter
import com.gb.meltetia.modules.oneKeyRecruitment.servicecenter.OpenServiceCenterActivity
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeActivity
import com.gb.meltetia.modules.web.X5WebActivity
import com.gb.meltetia.modules.workbench.advance.AdvanceContact
import com.gb.meltetia.modules.workbench.advance.AdvanceDetails
import com.gb.meltetia.modules.workbench.advance.AdvanceInfo
import com.gb.meltetia.modules.workbench.advance.AdvanceListActivity
import com.gb.meltetia.modules.workbench.advance.AdvancePresenter
import com.gb.meltetia.modules.workbench.advance.addadvance.AddAdvanceActivity
import com.gb.meltetia.modules.workbench.advance.approve.ApproveAdvanceListActivity
import com.gb.meltetia.modules.workbench.daydayhapply.attendanceGroup.AttendanceGroupActivity
import com.gb.meltetia.modules.workbench.daydayhapply.attendancerecord.AttendanceRecordActivity
import com.gb.meltetia.modules.workbench.daydayhapply.cardRelpacement.CardRelpacementActivity
import com.gb.meltetia.modules.workbench.daydayhapply.daysalary.DaySalaryActivity
import com.gb.meltetia.modules.workbench.daydayhapply.daysalary.NotifySalarySuccessInfo
import com.gb.meltetia.modules.workbench.daydayhapply.punchinrecord.PunchInRecordActivity
import com.gb.meltetia.modules.workbench.employeeManagement.v2.EmployerActivity
import com.gb.meltetia.modules.workbench.factoryManagement.FactoryManagementActivity
import com.gb.meltetia.modules.workbench.jobApply.JobApplyActivity
import com.gb.meltetia.modules.workbench.listCollection.v2.ListCollectionActivityV2
import com.gb.meltetia.modules.workbench.orderManagement.OrderManagementActivity
import com.gb.meltetia.modules.workbench.positionManagement.PositionManagementActivity
import com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2.ReleasePositionActivityV2
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderManagerActivity
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v3.AddOrderActivityV3
import com.gb.meltetia.modules.workbench.signUpManagement.SignUpActivity
import com.gb.meltetia.modules.workbench.staffmanagement.EntryJobActivity
import com.gb.meltetia.modules.workbench.supplierManagement.v2.SupplierManagementActivityV2
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.gb.meltetia.widget.pop.ApiPermissionPopup
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.sunfusheng.marqueeview.MarqueeView

/**
 * 工作台模块页面
 */
class WorkbenchFragmentV2 :
    BaseFragment<WorkbenchPresenter>(),
    AnnouncementContact.View,
    WorkbenchContact.View,
    BannerConfigContact.View,
    UserStatusContact.View,
    CheckServiceCenterStatueContact.View,
    MenuPermissionContact.View,
    AdvanceContact.View {

    /**
     * Mode flag that only takes 0 or 1, written by the ivvQh toggle in init. It picks which of
     * clZrModel or clGrModel getMenuListSuccess changes, and whether getOrderStatusNumSuccess asks
     * for interview info or list-collection counts.
     */
    private var mCurrentPage = 0
    // 查询用户状态后要执行的操作
    private var mClickType = "0"

    /**
     * Each secondary presenter is created by lazy on first access, so mContext is read at that
     * moment rather than at construction. The first accesses come from the visibility callbacks
     * and click handlers.
     */
    private val mAnnouncementPresenter by lazy {
        AnnouncementPresenter(this, mContext)
    }
    private val mAdvancePresenter by lazy {
        AdvancePresenter(this, mContext)
    }

    private val mCheckServiceCenterStatuePresenter by lazy {
        CheckServiceCenterStatuePresenter(this, mContext)
    }

    private val mMenuPermissionPresenter by lazy {
        MenuPermissionPresenter(this, mContext)
    }

    private val mUserStatusPresenter by lazy {
        UserStatusPresenter(this, mContext)
    }

    /**
     * Main presenter reached through the inherited presenter property; it serves order-status
     * counts and the two dynamic counts handled below.
     */
    override fun createPresenter(): WorkbenchPresenter {
        return WorkbenchPresenter(this, mContext)
    }

    /**
     * The base class asks for the bar setup here, and the same setup is repeated in both
     * visibility callbacks.
     */
    override fun initImmersionBar() {
        setImmersionBar()
    }

    /**
     * Makes the status bar transparent with dark status-bar and navigation-bar icons. It is called
     * on every visibility change so the style is set again whenever this fragment is shown.
     */
    private fun setImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
            .transparentStatusBar()
        mImmersionBar.statusBarDarkFont(true, 0.2f)
            .navigationBarDarkIcon(true, 0.2f).init()
    }

    /**
     * First-visibility load. It requests the announcement marquee, order counts for the current
     * mode, both advance totals and the menu permissions. The announcements are only requested
     * here, not in onUserVisible, so the marquee keeps its first list afterwards.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        setImmersionBar()
        // Arguments are passed unchanged as (1, 20, 1); the result arrives in
        // getAnnouncementListSuccess.
        mAnnouncementPresenter.getAnnouncementList(
            1,
            20,
            1
        )
        // When this count arrives, getOrderStatusNumSuccess chains a second request for the
        // dynamic count of the current mode.
        presenter.getOrderStatusNum(mCurrentPage)
        // The two advance requests differ only in their third argument (1 versus 2). Their
        // callbacks use only the total count for the tvDspNum and tvYzfkNum badges and ignore the
        // 20-item page.
        mAdvancePresenter.getApproveAdvanceInfoList(1, 20, 1, null, -1, null, null, null, null, null)
        mAdvancePresenter.getAdvanceInfoList(1, 20, 2, null, -1, null, null, null, null, null)
        mMenuPermissionPresenter.getMenuList(0)
    }

    /**
     * Later visibility refreshes order counts, menu permissions and both advance totals so badges
     * and section visibility follow server changes; announcements are not reloaded.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        setImmersionBar()
        presenter.getOrderStatusNum(mCurrentPage)
        mMenuPermissionPresenter.getMenuList(0)
        mAdvancePresenter.getApproveAdvanceInfoList(1, 20, 1, null, -1, null, null, null, null, null)
        mAdvancePresenter.getAdvanceInfoList(1, 20, 2, null, -1, null, null, null, null, null)
    }


    override fun getLayoutId(): Int {
        return R.layout.workbench_fragment_v2
    }

    /**
     * Wires every static click handler once per view. The handlers that depend on permissions are
     * bound later, in getMenuListSuccess.
     */
    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // Toggle between the two modes. The if-expression's last line is the new value of
        // mCurrentPage, so it is stored only after the block's requests are issued. Example: from
        // 0 it hides clZrModel, shows clGrModel, swaps the text and icon, requests counts for mode
        // 1 and then stores 1.
        requireView().findViewById<TextView>(R.id.ivvQh).setOnClickListener {
            mCurrentPage = if (mCurrentPage == 0) {
                requireView().findViewById<ConstraintLayout>(R.id.clZrModel).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.tvTip).text = "批量供人"
                requireView().findViewById<ConstraintLayout>(R.id.clGrModel).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.ivvQh)
                    .setBackgroundResource(R.drawable.ic_qh_zr)
                // getOrderStatusNumSuccess also calls getDynamicListCollection when the mode is 1,
                // so this count can be requested from both paths.
                presenter.getDynamicListCollection()
                presenter.getOrderStatusNum(1)
                1
            } else {
                // Switching back to mode 0 asks only for order counts; the interview count then
                // follows from getOrderStatusNumSuccess.
                requireView().findViewById<TextView>(R.id.tvTip).text = "批量招人"
                requireView().findViewById<ConstraintLayout>(R.id.clZrModel).visibility =
                    View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.clGrModel).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.ivvQh)
                    .setBackgroundResource(R.drawable.ic_qh_gr)
                presenter.getOrderStatusNum(0)
                0
            }
        }

        // Must run after super.init so requireView() has a view to search.
        actionClick()
        // Every item tap opens AnnouncementActivity with NoticeType.HEADLINE, and the tapped position is ignored.
        requireView().findViewById<MarqueeView>(R.id.mv_notices)
            .setOnItemClickListener { position, textView ->
                AnnouncementActivity.start(mContext, NoticeType.HEADLINE)
            }
        // The first argument passed to OrderManagementActivity is the current mode. The second is
        // a fixed code per button: tvPending 1, tvProcessing 2, tvClaim 3, tvEnd 4 and tvAllOrder
        // 0.
        requireView().findViewById<TextView>(R.id.tvPending).setOnClickListener {
            OrderManagementActivity.start(mContext, mCurrentPage, 1)
        }
        requireView().findViewById<TextView>(R.id.tvProcessing).setOnClickListener {
            OrderManagementActivity.start(mContext, mCurrentPage, 2)
        }
        requireView().findViewById<TextView>(R.id.tvEnd).setOnClickListener {
            OrderManagementActivity.start(mContext, mCurrentPage, 4)
        }
        requireView().findViewById<TextView>(R.id.tvClaim).setOnClickListener {
            OrderManagementActivity.start(mContext, mCurrentPage, 3)
        }
        requireView().findViewById<TextView>(R.id.tvAllOrder).setOnClickListener {
            OrderManagementActivity.start(mContext, mCurrentPage, 0)
        }

    }

    /**
     * Confirm-only notice with no cancel button, shared by the three entries in the clOther
     * section.
     */
    private fun showPcTipDialog() {
        TipConfirmDialog(mContext)
            .setTitle("温馨提示")
            .setDialogMessage("此服务仅限机构后台登录使用\n登录地址：admin.example\n如有疑问，请联系客服400-0000-000咨询")
            .showCancelButton(false)
            .setConfirmText("确认")
            .build().showDialog()
    }


    /**
     * Binds the mode-specific buttons. Some of them launch a screen directly; the others store a
     * code in mClickType and request the user status, and getUserStatusSuccess finishes the
     * action.
     */
    private fun actionClick() {
        requireView().findViewById<TextView>(R.id.tvZrxq).setOnClickListener {
            PostOrderManagerActivity.start(mContext)
        }

        // mClickType is set before the request because getUserStatusSuccess reads it only when the
        // answer comes back; if two such buttons are tapped before it does, the last code wins.
        requireView().findViewById<TextView>(R.id.tvAddZr).setOnClickListener {
            mClickType = "0"
            mUserStatusPresenter.getUserStatus()
        }

        requireView().findViewById<TextView>(R.id.tvZrAllOrder).setOnClickListener {
            // Branches on the button's current label. This class never writes that label, so the
            // layout decides whether SignUpActivity or the all-orders list opens.
            if (requireView().findViewById<TextView>(R.id.tvZrAllOrder).text.toString().contains("面试")) {
                SignUpActivity.start(mContext)
            } else {
                OrderManagementActivity.start(mContext, mCurrentPage, 0)
            }
        }

        requireView().findViewById<TextView>(R.id.tvYgqy).setOnClickListener {
            FactoryManagementActivity.start(mContext)
        }

        requireView().findViewById<TextView>(R.id.tvJob).setOnClickListener {
            // Code "3" has no case of its own in getUserStatusSuccess, so for a status of 1 it
            // reaches the else branch and runs checkDraft.
            mClickType = "3"
            mUserStatusPresenter.getUserStatus()
        }

        requireView().findViewById<TextView>(R.id.tvZwbm).setOnClickListener {
            PositionManagementActivity.start(mContext)
        }
        requireView().findViewById<TextView>(R.id.tvYzgl).setOnClickListener {
            JobApplyActivity.start(mContext, 0)
        }

        requireView().findViewById<TextView>(R.id.tvFxgl).setOnClickListener {
            // Code "9" leads, for an active user, to checkStation, whose answer is handled in
            // checkStationSuccess.
            mClickType = "9"
            mUserStatusPresenter.getUserStatus()
        }

        requireView().findViewById<TextView>(R.id.tvGrZrxq).setOnClickListener {
            MyHumanResourceActivity.start(mContext)
        }
        requireView().findViewById<TextView>(R.id.tvGrXzgr).setOnClickListener {
            // Code "1" leads, for an active user, to saveDraft and the human-resource posting
            // screen.
            mClickType = "1"
            mUserStatusPresenter.getUserStatus()
        }
        requireView().findViewById<TextView>(R.id.tvGrAllOrder).setOnClickListener {
            OrderManagementActivity.start(mContext, mCurrentPage, 0)
        }
        requireView().findViewById<TextView>(R.id.tvGrYgqy).setOnClickListener {
            ListCollectionActivityV2.start(mContext)
        }
    }

    /**
     * A null record changes nothing. Because this runs on every visibility refresh, each call
     * replaces the earlier click listeners, so the lambdas capture the newest menu flags.
     */
    override fun getMenuListSuccess(menuPermissionInfo: MenuPermissionInfo?) {
        menuPermissionInfo?.let { menu ->
            //日考勤
            if (menu.appdailyattendancerecord == 0 && menu.appdailywage == 0 && menu.appcardreplacementrecord == 0 &&
                menu.appattendancerecord == 0 && menu.appattendancemanage == 0
            ) {
                // clTtkx is hidden only when all five attendance flags equal 0. Any other value
                // keeps it visible, yet each entry below still opens its screen only for an exact
                // 1.
                requireView().findViewById<ConstraintLayout>(R.id.clTtkx).visibility = View.GONE
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.clTtkx).visibility = View.VISIBLE
            }
            // Each entry follows the same rule: a flag of exactly 1 starts the screen, and any
            // other value shows ApiPermissionPopup through XPopup.
            requireView().findViewById<TextView>(R.id.tvRkqjl).setOnClickListener {
                if (menu.appdailyattendancerecord == 1) {
                    AttendanceRecordActivity.start(mContext)
                } else {
                    // The popup is built only while AppConfig.isShowingNoApiPermissionPopup is
                    // false.
                    if (!AppConfig.isShowingNoApiPermissionPopup) {
                        XPopup.Builder(mContext)
                            .asCustom(ApiPermissionPopup(mContext))
                            .show()
                    }
                }
            }
            requireView().findViewById<TextView>(R.id.tvRxgl).setOnClickListener {
                if (menu.appdailywage == 1) {
                    DaySalaryActivity.start(mContext)
                } else {
                    if (!AppConfig.isShowingNoApiPermissionPopup) {
                        XPopup.Builder(mContext)
                            .asCustom(ApiPermissionPopup(mContext))
                            .show()
                    }
                }
            }
            requireView().findViewById<TextView>(R.id.tvRstj).setOnClickListener {
                if (menu.apphrisstatistics == 1) {
                    // With apphrisstatistics equal to 1 this opens a fixed web page in
                    // X5WebActivity.
                    X5WebActivity.start(mContext, "http://admin.example/Content/h5/personnel/personnel.html")
                } else {
                    if (!AppConfig.isShowingNoApiPermissionPopup) {
                        XPopup.Builder(mContext)
                            .asCustom(ApiPermissionPopup(mContext))
                            .show()
                    }
                }
            }
            requireView().findViewById<TextView>(R.id.tvBkjl).setOnClickListener {
                if (menu.appcardreplacementrecord == 1) {
                    CardRelpacementActivity.start(mContext)
                } else {
                    if (!AppConfig.isShowingNoApiPermissionPopup) {
                        XPopup.Builder(mContext)
                            .asCustom(ApiPermissionPopup(mContext))
                            .show()
                    }
                }
            }
            requireView().findViewById<TextView>(R.id.tvDkjl).setOnClickListener {
                if (menu.appattendancerecord == 1) {
                    PunchInRecordActivity.start(mContext)
                } else {
                    if (!AppConfig.isShowingNoApiPermissionPopup) {
                        XPopup.Builder(mContext)
                            .asCustom(ApiPermissionPopup(mContext))
                            .show()
                    }
                }
            }
            requireView().findViewById<TextView>(R.id.tvKqz).setOnClickListener {
                if (menu.appattendancemanage == 1) {
                    AttendanceGroupActivity.start(mContext)
                } else {
                    if (!AppConfig.isShowingNoApiPermissionPopup) {
                        XPopup.Builder(mContext)
                            .asCustom(ApiPermissionPopup(mContext))
                            .show()
                    }
                }
            }
            // cloudGuarantee controls vTop and the model container of the current mode only.
            // Example: in mode 1 with a flag of 0, only clGrModel is hidden, and clZrModel keeps
            // the state the ivvQh toggle gave it.
            if (menu.cloudGuarantee == 1) {
                requireView().findViewById<ConstraintLayout>(R.id.vTop).visibility = View.VISIBLE
                // The ivvQh toggle in init sets these same containers without reading
                // cloudGuarantee.
                if (mCurrentPage == 0) {
                    requireView().findViewById<ConstraintLayout>(R.id.clZrModel).visibility =
                        View.VISIBLE
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.clGrModel).visibility =
                        View.VISIBLE
                }
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.vTop).visibility = View.GONE
                if (mCurrentPage == 0) {
                    requireView().findViewById<ConstraintLayout>(R.id.clZrModel).visibility =
                        View.GONE
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.clGrModel).visibility =
                        View.GONE
                }
            }
            //招聘
            if (menu.recruitment == 1) {
                // The recruitment section depends on one flag only.
                requireView().findViewById<ConstraintLayout>(R.id.clLlzp).visibility = View.VISIBLE
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.clLlzp).visibility = View.GONE
            }
            //人事管理
            if (menu.personnel != 1 && menu.appEmployeeManagement != 1 &&
                menu.supplier != 1 && menu.employer != 1
            ) {
                // The personnel section is hidden only when none of personnel,
                // appEmployeeManagement, supplier or employer equals 1. Its handlers are bound
                // only in the visible branch.
                requireView().findViewById<ConstraintLayout>(R.id.clRsgl).visibility = View.GONE
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.clRsgl).visibility = View.VISIBLE
                // ChooseRoleTypeActivity.start receives mContext cast to Activity and the values
                // 23 and -1 as given.
                requireView().findViewById<TextView>(R.id.tvRslr).setOnClickListener {
                    if (menu.personnel == 1) {
                        ChooseRoleTypeActivity.start(mContext as Activity, 23, -1)
                    } else {
                        if (!AppConfig.isShowingNoApiPermissionPopup) {
                            XPopup.Builder(mContext)
                                .asCustom(ApiPermissionPopup(mContext))
                                .show()
                        }
                    }
                }
                requireView().findViewById<TextView>(R.id.tvYggl).setOnClickListener {
                    if (menu.appEmployeeManagement != 1) {
                        if (!AppConfig.isShowingNoApiPermissionPopup) {
                            XPopup.Builder(mContext)
                                .asCustom(ApiPermissionPopup(mContext))
                                .show()
                        }
                    }
                }
                requireView().findViewById<TextView>(R.id.tvGysgl).setOnClickListener {
                    if (menu.supplier == 1) {
                        SupplierManagementActivityV2.start(mContext)
                    } else {
                        if (!AppConfig.isShowingNoApiPermissionPopup) {
                            XPopup.Builder(mContext)
                                .asCustom(ApiPermissionPopup(mContext))
                                .show()
                        }
                    }
                }
                requireView().findViewById<TextView>(R.id.tvYgdw).setOnClickListener {
                    if (menu.employer == 1) {
                        EmployerActivity.start(mContext)
                    } else {
                        if (!AppConfig.isShowingNoApiPermissionPopup) {
                            XPopup.Builder(mContext)
                                .asCustom(ApiPermissionPopup(mContext))
                                .show()
                        }
                    }
                }
                requireView().findViewById<TextView>(R.id.tvRzap).setOnClickListener {
                    if (menu.entryArrangement == 1) {
                        EntryJobActivity.start(mContext)
                    } else {
                        if (!AppConfig.isShowingNoApiPermissionPopup) {
                            XPopup.Builder(mContext)
                                .asCustom(ApiPermissionPopup(mContext))
                                .show()
                        }
                    }
                }
            }
            //预支
            if (menu.advanceView != 1 && menu.addAdvance != 1) {
                // The advance section appears when advanceView or addAdvance equals 1. Its four
                // entries are each gated by their own flag in the handlers below.
                requireView().findViewById<ConstraintLayout>(R.id.clYz).visibility = View.GONE
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.clYz).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvXzyz).setOnClickListener {
                    if (menu.addAdvance == 1) {
                        // A non-empty ADVANCE_ADD preference means a saved application exists.
                        // "继续编辑" opens AddAdvanceActivity with the key kept, and "重新提交" deletes
                        // the key first.
                        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("ADVANCE_ADD"))) {
                            TipConfirmDialog(mContext)
                                .setTitle("温馨提示")
                                .setMessageGravity(Gravity.CENTER_HORIZONTAL)
                                .setDialogMessage("检测到您有未提交的预支申请\n是否继续上次的编辑？")
                                .setConfirmText("继续编辑")
                                .setCancelText("重新提交")
                                .setOnConfirmListener {
                                    AddAdvanceActivity.start(mContext)
                                }.showCancelButton(true)
                                .setmOnCancelListener {
                                    // The key is removed before the launch, so the new screen
                                    // finds no saved application under it.
                                    SPUtils.getInstance().remove("ADVANCE_ADD")
                                    AddAdvanceActivity.start(mContext)
                                }
                                .build().showDialog()
                        } else {
                            AddAdvanceActivity.start(mContext)
                        }
                    } else {
                        if (!AppConfig.isShowingNoApiPermissionPopup) {
                            XPopup.Builder(mContext)
                                .asCustom(ApiPermissionPopup(mContext))
                                .show()
                        }
                    }
                }
                // AdvanceListActivity is started with 1, and ApproveAdvanceListActivity below with
                // 2; the values are passed as is.
                requireView().findViewById<TextView>(R.id.tvDsp).setOnClickListener {
                    if (menu.advanceView == 1) {
                        AdvanceListActivity.start(mContext, 1)
                    } else {
                        if (!AppConfig.isShowingNoApiPermissionPopup) {
                            XPopup.Builder(mContext)
                                .asCustom(ApiPermissionPopup(mContext))
                                .show()
                        }
                    }
                }
                requireView().findViewById<TextView>(R.id.tvSptg).setOnClickListener {
                    if (menu.appadvanceloan == 1) {
                        ApproveAdvanceListActivity.start(mContext, 2)
                    } else {
                        if (!AppConfig.isShowingNoApiPermissionPopup) {
                            XPopup.Builder(mContext)
                                .asCustom(ApiPermissionPopup(mContext))
                                .show()
                        }
                    }
                }
                requireView().findViewById<TextView>(R.id.tvSpbtg).setOnClickListener {
                    if (menu.appadvancestatistics == 1) {
                        X5WebActivity.start(mContext, "http://admin.example/Content/h5/personnel/advance.html")
                    } else {
                        if (!AppConfig.isShowingNoApiPermissionPopup) {
                            XPopup.Builder(mContext)
                                .asCustom(ApiPermissionPopup(mContext))
                                .show()
                        }
                    }
                }
            }
            //其他
            if (menu.agreement != 1 && menu.replace != 1 && menu.wages != 1) {
                // clOther is shown when any of agreement, replace or wages equals 1. Each of its
                // three entries is shown only for its own flag, and all three open the same
                // showPcTipDialog.
                requireView().findViewById<ConstraintLayout>(R.id.clOther).visibility = View.GONE
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.clOther).visibility = View.VISIBLE
                // Hidden entries get no listener in this call. A listener bound while the flag was
                // 1 stays attached to the view.
                if (menu.agreement == 1) {
                    requireView().findViewById<TextView>(R.id.tvDzht).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tvDzht).setOnClickListener {
                        showPcTipDialog()
                    }
                } else {
                    requireView().findViewById<TextView>(R.id.tvDzht).visibility = View.GONE
                }
                if (menu.wages == 1) {
                    requireView().findViewById<TextView>(R.id.tvDzgzt).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tvDzgzt).setOnClickListener {
                        showPcTipDialog()
                    }
                } else {
                    requireView().findViewById<TextView>(R.id.tvDzgzt).visibility = View.GONE
                }
                if (menu.replace == 1) {
                    requireView().findViewById<TextView>(R.id.tvXzdf).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tvXzdf).setOnClickListener {
                        showPcTipDialog()
                    }
                } else {
                    requireView().findViewById<TextView>(R.id.tvXzdf).visibility = View.GONE
                }
            }
        }
    }

    /**
     * The qualified super call runs the default body declared in WorkbenchContact.View.
     */
    override fun getMenuListFailed(mes: String?) {
        super<WorkbenchContact.View>.getMenuListFailed(mes)
    }

    /**
     * Turns the announcement beans into the marquee's text list.
     */
    override fun getAnnouncementListSuccess(
        data: MutableList<AnnouncementBean>?,
        isNextPage: Boolean?
    ) {
        val info = arrayListOf<String>()
        // A null list becomes one placeholder line. An empty non-null list stays empty and adds no
        // placeholder.
        if (data == null) {
            info.add("暂无公告")
        } else {
            // A null title becomes an empty string, so the list keeps one entry per bean. Example:
            // three beans, the second untitled, give ["a", "", "c"].
            data.forEach {
                info.add(it.title ?: "")
            }
        }
        // startWithList replaces whatever the marquee showed before.
        requireView().findViewById<MarqueeView>(R.id.mv_notices).startWithList(info)

    }


    /**
     * Updates the interview badge only while the button label contains "面试" and the count is above
     * 0. A count of 0 leaves the badge as it was.
     */
    override fun getDynamicInterviewInfoSuccess(data: WorkenchDynamicInfo) {
        if (requireView().findViewById<TextView>(R.id.tvZrAllOrder).text.contains("面试")) {
            if (data.dynamicNum > 0) {
                requireView().findViewById<TextView>(R.id.tvZrAllOrderNum).text =
                    data.dynamicNum.toString()
                requireView().findViewById<TextView>(R.id.tvZrAllOrderNum).visibility = View.VISIBLE
            }
        }

    }

    /**
     * Sets the list-collection badge only for a count above 0; a count of 0 leaves its text and
     * visibility untouched.
     */
    override fun getDynamicListCollectionSuccess(t: WorkenchDynamicInfo) {
        if (t.dynamicNum > 0) {
            requireView().findViewById<TextView>(R.id.tvGrYgqyNum).text = t.dynamicNum.toString()
            requireView().findViewById<TextView>(R.id.tvGrYgqyNum).visibility = View.VISIBLE
        }
    }

    /**
     * Enroll counts are not shown on this screen.
     */
    override fun getDynamicEnrollInfoSuccess(t: WorkenchDynamicInfo) {

    }


    /**
     * Each order badge shows its count when it is above 0 and is hidden otherwise. Example:
     * waitPayNum 3 shows "3" on tvProcessingNum, and payingNum 0 hides tvClaimNum.
     */
    override fun getOrderStatusNumSuccess(data: WorkbenchOrderNumInfo?) {
        data?.let {
            // The pairing is waitPayNum to tvProcessingNum, payingNum to tvClaimNum, payDisputeNum
            // to tvEndNum and checkNum to tvPendingNum.
            if (it.waitPayNum > 0) {
                requireView().findViewById<TextView>(R.id.tvProcessingNum).text =
                    data.waitPayNum.toString()
                requireView().findViewById<TextView>(R.id.tvProcessingNum).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.tvProcessingNum).visibility = View.GONE
            }
            if (it.payingNum > 0) {
                requireView().findViewById<TextView>(R.id.tvClaimNum).text =
                    data.payingNum.toString()
                requireView().findViewById<TextView>(R.id.tvClaimNum).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.tvClaimNum).visibility = View.GONE
            }
            if (it.payDisputeNum > 0) {
                requireView().findViewById<TextView>(R.id.tvEndNum).text =
                    data.payDisputeNum.toString()
                requireView().findViewById<TextView>(R.id.tvEndNum).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.tvEndNum).visibility = View.GONE
            }
            if (it.checkNum > 0) {
                requireView().findViewById<TextView>(R.id.tvPendingNum).text =
                    data.checkNum.toString()
                requireView().findViewById<TextView>(R.id.tvPendingNum).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.tvPendingNum).visibility = View.GONE
            }
        }
        // Runs even when data is null, so every order-count answer is followed by a dynamic-count
        // request for the current mode.
        if (mCurrentPage == 0) {
            presenter.getDynamicInterviewInfo()
        } else {
            presenter.getDynamicListCollection()
        }
    }

    /**
     * A null result does nothing. Status 0 asks for account verification, 1 continues the stored
     * action, 2 offers to fix rejected documents and 4 shows a wait message. Any other status does
     * nothing.
     */
    override fun getUserStatusSuccess(data: UserStatusInfo?) {
        data?.let {
            when (it.userStatus) {
                0 -> {
                    showVerDialog()
                }
                1 -> {
                    // mClickType codes: "0" checks the order draft, "1" checks the human-resource
                    // draft, "9" checks the service center, and any other code checks the position
                    // draft.
                    when (mClickType) {
                        "0" -> {
                            savedaftPostOrderInfo()
                        }
                        "1" -> {
                            saveDraft()
                        }
                        "9" -> {
                            mCheckServiceCenterStatuePresenter.checkStation()
                        }
                        else -> {
                            checkDraft()
                        }
                    }
                }
                2 -> {
                    showUpdateDialog()
                }
                // showTip is inherited, and the text is passed through unchanged.
                4 -> {
                    showTip("请等待账户认证成功")
                }
            }
        }
    }

    /**
     * Same draft pattern as the other checks, using the HrDraftInfo key. A null or empty value
     * opens PostHumanResourceActivityV3 at once.
     */
    private fun saveDraft() {
        //获取草稿箱信息
        val draftHrInfo =
            SPUtils.getInstance().getString("HrDraftInfo", null)
        //判断是否有草稿信息
        if (!TextUtils.isEmpty(draftHrInfo)) {
            // Both buttons open the same screen. Confirm leaves HrDraftInfo stored, and cancel
            // deletes it first.
            TipConfirmDialog(mContext)
                .setTitle("温馨提示")
                .setDialogMessage("检测到您有未保存的需求信息，是否使用该记录？")
                .setConfirmText("继续编辑")
                .setCancelText("重新发布")
                .setOnConfirmListener {
                    PostHumanResourceActivityV3.start(mContext)
                }.showCancelButton(true)
                .setmOnCancelListener {
                    // Deleting before the launch means the started screen no longer finds the
                    // stored draft under this key.
                    SPUtils.getInstance().remove("HrDraftInfo")
                    PostHumanResourceActivityV3.start(mContext)
                }
                .build().showDialog()
        } else {
            PostHumanResourceActivityV3.start(mContext)
        }
    }

    /**
     * 检测工单草稿箱
     */
    private fun savedaftPostOrderInfo() {
        // Reads draftPostOrderInfo, with null as the default. A non-empty value offers to keep it
        // (confirm) or delete it (cancel) before AddOrderActivityV3 opens; with no draft the
        // screen opens directly.
        val data = SPUtils.getInstance().getString("draftPostOrderInfo", null)
        if (!TextUtils.isEmpty(data)) {
            TipConfirmDialog(mContext)
                .setTitle("温馨提示")
                .setDialogMessage("检测到您有未发布的资源，是否继续上次的编辑？")
                .setConfirmText("继续编辑")
                .setCancelText("重新发布")
                .setOnConfirmListener {
                    AddOrderActivityV3.start(mContext)
                }
                .showCancelButton(true)
                .setmOnCancelListener {
                    SPUtils.getInstance().remove("draftPostOrderInfo")
                    AddOrderActivityV3.start(mContext)
                }
                .build().showDialog()
        } else {
            AddOrderActivityV3.start(mContext)
        }
    }

    /**
     * 检测职位草稿箱
     */
    private fun checkDraft() {
        //获取草稿箱信息
        val draftData = SPUtils.getInstance().getString("draftPositionEntity", null)
        // Same flow for the draftPositionEntity key. ReleasePositionActivityV2 is always started
        // with null as its second argument.
        if (!TextUtils.isEmpty(draftData)) {
            TipConfirmDialog(mContext)
                .setTitle("温馨提示")
                .setDialogMessage("检测到您有未发布的资源，是否继续上次的编辑？")
                .setConfirmText("继续编辑")
                .setCancelText("重新发布")
                .setOnConfirmListener {
                    ReleasePositionActivityV2.start(mContext, null)
                }
                .showCancelButton(true)
                .setmOnCancelListener {
                    SPUtils.getInstance().remove("draftPositionEntity")
                    ReleasePositionActivityV2.start(mContext, null)
                }
                .build().showDialog()
        } else {
            ReleasePositionActivityV2.start(mContext, null)
        }
    }

    /**
     * Offers account verification. Cancel only closes the dialog; confirm picks the screen from
     * the stored login info.
     */
    private fun showVerDialog() {
        TipConfirmDialog(mContext)
            .setTitle("温馨提示")
            .setDialogMessage("发布需求必须进行账户认证，是否前往？")
            .setConfirmText("前往认证")
            .setCancelText("暂不认证")
            .setOnConfirmListener {
                // openAccountType 2 starts EnterpriseAuthActivity with the login info, and 3
                // starts UnitAuthActivity. Null or any other value starts nothing.
                val openAccountType =
                    UserInfoManager.getLoginInfo()
                        .openAccountType
                if (openAccountType != null && openAccountType == 2) {
                    EnterpriseAuthActivity.start(
                        mContext,
                        UserInfoManager.getLoginInfo(),
                        false
                    )
                } else if (openAccountType != null && openAccountType == 3) {
                    UnitAuthActivity.start(mContext, false)
                }
            }
            .showCancelButton(true)
            .build().showDialog()
    }

    /**
     * Shown for status 2. Confirm opens AccountReviewActivity, and cancel starts nothing.
     */
    private fun showUpdateDialog() {
        TipConfirmDialog(mContext)
            .setTitle("温馨提示")
            .setDialogMessage("您提交的资料审核不通过，是否前往修改？")
            .setConfirmText("前往修改")
            .setCancelText("暂不修改")
            .setOnConfirmListener {
                AccountReviewActivity.start(mContext)
            }
            .showCancelButton(true)
            .build().showDialog()
    }

    /**
     * Only the exact string "1" opens OneKeyRecruitmentActivity. Any other value, including an
     * empty string, opens OpenServiceCenterActivity.
     */
    override fun checkStationSuccess(status: String) {
        if (status == "1") {
            OneKeyRecruitmentActivity.start(mContext)
        } else {
            OpenServiceCenterActivity.start(mContext)
        }
    }

    /**
     * Banners are not shown on this screen, so the result is dropped.
     */
    override fun getBannersSuccess(list: MutableList<BannerData>?) {
    }

    override fun advanceInfoFail(mes: String) {

    }

    /**
     * Only the total matters here; the list and hasNext are ignored. A total of 0 hides tvYzfkNum,
     * and any other total shows it.
     */
    override fun getAdvanceInfoListSuccess(
        list: List<AdvanceInfo>?,
        hasNext: Boolean?,
        totle: Int
    ) {
        if (totle == 0) {
            requireView().findViewById<TextView>(R.id.tvYzfkNum).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tvYzfkNum).visibility = View.VISIBLE
            // The cap starts at 99 itself. Example: 42 shows "42", while 99 and 120 both show
            // "99+".
            if (totle >= 99) {
                requireView().findViewById<TextView>(R.id.tvYzfkNum).text = "99+"
            } else {
                requireView().findViewById<TextView>(R.id.tvYzfkNum).text = totle.toString()
            }
        }
    }

    /**
     * Same badge rule as the method above, applied to tvDspNum: 0 hides it, 1 to 98 show the
     * number and 99 or more show "99+".
     */
    override fun getApproveAdvanceInfoList(
        list: List<AdvanceInfo>?,
        hasNext: Boolean?,
        totle: Int
    ) {
        if (totle == 0) {
            requireView().findViewById<TextView>(R.id.tvDspNum).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tvDspNum).visibility = View.VISIBLE
            if (totle >= 99) {
                requireView().findViewById<TextView>(R.id.tvDspNum).text = "99+"
            } else {
                requireView().findViewById<TextView>(R.id.tvDspNum).text = totle.toString()
            }
        }
    }

    /**
     * The detail, approval and submit callbacks below are left empty because this screen shows
     * only the two totals.
     */
    override fun getAdvanceInfoSuccess(advanceDetails: AdvanceDetails?) {
    }

    override fun passAdvanceInfoSuccess() {
    }

    override fun noPassLeanSuccess() {
    }

    override fun voidAdvanceInfoSuccess() {
    }

    override fun noPassAdvanceInfoSuccess() {
    }

    override fun submitAdvanceInfoSuccess(notifySalarySuccessInfo: NotifySalarySuccessInfo?) {
    }

    /**
     * Creates the fragment with an empty arguments Bundle; no values are put into it.
     */
    companion object {
        @JvmStatic
        fun newInstance(): WorkbenchFragmentV2 {
            val args = Bundle()
            val fragment = WorkbenchFragmentV2()
            fragment.arguments = args
            return fragment
        }
    }
}
