/*
 * Drives a workbench screen: on first visibility it loads announcements, the permission-filtered
 * menu, to-do counts and a staff statistics panel through several presenters, and on later
 * visibility it re-fetches all of these except the menu. Presenter callbacks fill the views, and
 * the menu adapter sends child taps to jump, which opens a native screen chosen by function number
 * or builds a web address from the item's link. Publishing actions first store a code in
 * mClickType and then request the user status, so getUserStatusSuccess can pick the matching draft
 * flow. RxBus registration in init is paired with unregistration in onDestroy.
 */
package com.gb.meltetia.modules.workbench.v4

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.SPUtils
import com.gb.meltetia.R
import com.gb.meltetia.activity.announcement.AnnouncementActivity
import com.gb.meltetia.activity.announcement.AnnouncementBean
import com.gb.meltetia.activity.announcement.AnnouncementContact
import com.gb.meltetia.activity.announcement.AnnouncementPresenter
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.modules.common.userInfo.UserStatusContact
import com.gb.meltetia.modules.common.userInfo.UserStatusInfo
import com.gb.meltetia.modules.common.userInfo.UserStatusPresenter
import com.gb.meltetia.modules.company.AccountReviewActivity
import com.gb.meltetia.modules.login.EnterpriseAuthActivity
import com.gb.meltetia.modules.login.UnitAuthActivity
import com.gb.meltetia.modules.main.MainActivity
import com.gb.meltetia.modules.main.cooperation.OnHandRefreshCooperationListEvent
import com.gb.meltetia.modules.main.humanResources.myHumanResource.MyHumanResourceActivity
import com.gb.meltetia.modules.main.humanResources.myHumanResource.postHumanResource.v3.PostHumanResourceActivityV3
import com.gb.meltetia.modules.main.message.NoticeType
import com.gb.meltetia.modules.mine.recruitment.MyRecruitmentActivity
import com.gb.meltetia.modules.oneKeyRecruitment.OneKeyRecruitmentActivity
import com.gb.meltetia.modules.oneKeyRecruitment.servicecenter.CheckServiceCenterStatueContact
import com.gb.meltetia.modules.oneKeyRecruitment.servicecenter.CheckServiceCenterStatuePresenter
import com.gb.meltetia.modules.oneKeyRecruitment.servicecenter.OpenServiceCenterActivity
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeActivity
import com.gb.meltetia.modules.share.v2.InviteActivity
import com.gb.meltetia.modules.web.X5WebActivity
import com.gb.meltetia.modules.workbench.WorkbenchContact
import com.gb.meltetia.modules.workbench.WorkbenchPresenter
import com.gb.meltetia.modules.workbench.advance.AdvanceContact
import com.gb.meltetia.modules.workbench.advance.AdvanceDetails
import com.gb.meltetia.modules.workbench.advance.AdvanceInfo
import com.gb.meltetia.modules.workbench.advance.AdvancePresenter
import com.gb.meltetia.modules.workbench.dayEndInputPeople.dayendchooseobjob.DayEndTaskActivity
import com.gb.meltetia.modules.workbench.daydayhapply.attendanceGroup.AttendanceGroupActivity
import com.gb.meltetia.modules.workbench.daydayhapply.attendancerecord.AttendanceRecordActivity
import com.gb.meltetia.modules.workbench.daydayhapply.cardRelpacement.CardRelpacementActivity
import com.gb.meltetia.modules.workbench.daydayhapply.daysalary.DaySalaryActivity
import com.gb.meltetia.modules.workbench.daydayhapply.daysalary.NotifySalarySuccessInfo
import com.gb.meltetia.modules.workbench.daydayhapply.punchinrecord.PunchInRecordActivity
import com.gb.meltetia.modules.workbench.employeeManagement.v2.EmployerActivity
import com.gb.meltetia.modules.workbench.factoryManagement.FactoryManagementActivity
import com.gb.meltetia.modules.workbench.invitationAndApproval.InvitationAndApprovalActivity
import com.gb.meltetia.modules.workbench.invitationAndApproval.InvitationAndApprovalContact
import com.gb.meltetia.modules.workbench.invitationAndApproval.InvitationAndApprovalPresenter
import com.gb.meltetia.modules.workbench.invitationAndApproval.InvitionInfo
import com.gb.meltetia.modules.workbench.jobApply.JobApplyActivity
import com.gb.meltetia.modules.workbench.orderManagement.OrderManagementActivity
import com.gb.meltetia.modules.workbench.positionManagement.PositionManagementActivity
import com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2.ReleasePositionActivityV2
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderManagerActivity
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v3.AddOrderActivityV3
import com.gb.meltetia.modules.workbench.staffmanagement.StaffManagementActivity
import com.gb.meltetia.modules.workbench.supplierManagement.v2.SupplierManagementActivityV2
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.widget.SpacesItemDecoration
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.gb.meltetia.widget.pop.InvitionChooseDialog
import com.threshold.rxbus2.RxBus
import com.threshold.rxbus2.annotation.RxSubscribe
import com.threshold.rxbus2.util.EventThread
import kotlinx.android.synthetic.main.workbench_fragment_v4.*

class WorkbenchFragmentV4 : BaseFragment<WorkbenchPresenter>(), WorkbenchContact.View,
    WorkbenchPermissionContact.View, UserStatusContact.View, CheckServiceCenterStatueContact.View,
    AnnouncementContact.View, AdvanceContact.View,
    InvitationAndApprovalContact.View {
    // Replaced by a new instance on every menu load, so its child and page callbacks are attached
    // again each time the list arrives.
    private var mWorkbenchMenuAdapter: WorkbenchMenuAdapter? = null


    override fun initImmersionBar() {
        super.initImmersionBar()
        // Tying the bar to clTop lets the top container be laid out around the status bar.
        mImmersionBar.titleBar(clTop)
            .init()
    }

    override fun createPresenter(): WorkbenchPresenter {
        return WorkbenchPresenter(this, mContext)
    }

    override fun getLayoutId(): Int {
        return R.layout.workbench_fragment_v4
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        //首次开启由onFirstUserVisible 进行
        needShowLoadingDialog = false
        // Menu groups are stacked vertically, with a spacing of 10 added between items by the
        // decoration.
        rvMenu.layoutManager = LinearLayoutManager(mContext)
        rvMenu.addItemDecoration(SpacesItemDecoration(10))
        // Reads the cached user info with a safe call, so missing info leaves the name text null
        // instead of throwing.
        tvName.text = UserInfoManager.getUserInfo()?.fuckYouName
        llSearch.setOnClickListener {
            // The search fragment is added over the whole content area, entering from the bottom.
            MyFragmentUtilsWrapper.addDefaultFromBottom(
                supportFragmentManager,
                WorkbenchStaffSearchFragment.newInstance(), android.R.id.content
            )
        }
        // Registration lets onHandRefreshCooperationListEvent receive bus events; onDestroy must
        // unregister to end delivery to this fragment.
        RxBus.getDefault().register(this)
        swipe.setOnRefreshListener {
            // Pull-to-refresh passes true so the menu is reloaded too; the spinner is only stopped
            // in getMenuListV2Success.
            executeNet(true)
        }
        // Both a tap on a scrolling notice and a tap on the message icon open the headline
        // announcement list.
        mv_notices.setOnItemClickListener { _, _ -> AnnouncementActivity.start(mContext, NoticeType.HEADLINE) }
        ivMess.setOnClickListener {
            AnnouncementActivity.start(mContext, NoticeType.HEADLINE)
        }

        tvBb.setOnClickListener {
           // Opens a fixed web page in the in-app browser.
           X5WebActivity.start(requireContext(),"https://org.portal.example/Content/gwyh5/personnel/personnel.html")
        }

    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // First visibility does the full load, menu included.
        executeNet(true)
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Later visibility skips the menu request; the name is read again so changes to the cached
        // user info show on return.
        executeNet(false)
        tvName.text = UserInfoManager.getUserInfo().fuckYouName
    }

    @RxSubscribe(observeOnThread = EventThread.MAIN)
    fun onHandRefreshCooperationListEvent(event: OnHandRefreshCooperationListEvent) {
        executeNet(true)
    }

    // isFirst only decides whether the menu is fetched. Announcements are requested as page 1 with
    // a page size of Int.MAX_VALUE so all come back in one page, and the to-do and statistics
    // requests are sent every time.
    private fun executeNet(isFirst: Boolean) {
        mAnnouncementPresenter.getAnnouncementListV2(1, Int.MAX_VALUE)
        if (isFirst) {
            mMenuPermissionPresenter.getMenuListV2()
        }
        mMenuPermissionPresenter.getWorkToDoInfoCountInfo()
        mMenuPermissionPresenter.getGwyModelWorkCountInfo()
    }

    override fun getMenuListSuccess(menuPermissionInfo: List<WorkbenchItemInfo>) {
    }

    override fun getMenuListV2Success(menuPermissionInfo: List<WorkbenchMenuInfoV2>) {
        // The refresh spinner is cleared here and nowhere else, which is why every refresh path
        // passes true and reloads the menu.
        swipe.isRefreshing = false
        mWorkbenchMenuAdapter = WorkbenchMenuAdapter()
        rvMenu.adapter = mWorkbenchMenuAdapter
        // Groups whose child list is empty are dropped; for groups with 2, 0 and 4 children, two
        // groups are shown.
        mWorkbenchMenuAdapter?.setList(menuPermissionInfo.filter { it.list.isNotEmpty() })
        // The tapped child and its parent group are handed to jump; the position argument is
        // ignored.
        mWorkbenchMenuAdapter?.setChildItemCallback { workbenchMenuInfoV2: WorkbenchMenuInfoV2, workbenchMenuInfoV2Ex: WorkbenchMenuInfoV2, _: Int ->
            jump(
                workbenchMenuInfoV2,
                workbenchMenuInfoV2Ex
            )
        }
        // Keeps the page value reported by the adapter; it stays -1 until the adapter reports one.
        mWorkbenchMenuAdapter?.setYdbCallback { ydbPage ->
            mYdbPage = ydbPage
        }
    }

    override fun checkStationSuccess(status: String) {
        // Status "1" opens one-key recruitment; any other value, including an empty one, opens the
        // service-center opening screen.
        if (status == "1") {
            OneKeyRecruitmentActivity.start(mContext)
        } else {
            OpenServiceCenterActivity.start(mContext)
        }
    }

    override fun getAnnouncementListSuccess(data: List<AnnouncementBean>?, isNextPage: Boolean?) {
        //1.转换公告,并添加文本
        //2.展示数据
         if (data==null){
            // Only a null list switches to the no-data label; an empty non-null list keeps the
            // notice bar shown with an empty marquee.
            tvNoData.visibility= View.VISIBLE
            clNotice.visibility= View.GONE
        }else{
            tvNoData.visibility= View.GONE
            clNotice.visibility= View.VISIBLE
        }
        val mutableList = mutableListOf<String>()
        if (data == null) {
            // A null list gets one placeholder entry, and null titles become empty strings so each
            // announcement keeps one marquee entry.
            mutableList.add("暂无公告")
        } else {
            data.forEach {
                mutableList.add(it.title ?: "")
            }
        }
        mv_notices.startWithList(mutableList)
    }

    // Set by jump right before each status request: 0 for order posting, 1 for demand posting, 3
    // for position posting, 9 for one-key recruitment. It starts at -1 and is never reset, so a
    // later status reply reuses the last code.
    private var mClickType = -1
    override fun getUserStatusSuccess(data: UserStatusInfo?) {
        // A null status reply does nothing, so no dialog or screen appears.
        data?.let {
            when (it.enterpriseStatus) {
                //0未认证
                //1已认证
                //2未通过
                //4审核中
                0 -> {
                    showVerDialog()
                }
                1 -> {
                    // Codes other than 0, 1 and 9 reach checkDraft; 3 from position posting gets
                    // there through else. enterpriseStatus values other than 0, 1, 2 and 4 match
                    // no branch and do nothing.
                    when (mClickType) {
                        0 -> savedaftPostOrderInfo()
                        1 -> saveDraft()
                        9 -> mCheckServiceCenterStatuePresenter.checkStation()
                        else -> checkDraft()
                    }
                }
                4 -> {
                    showTip("请等待账户认证成功")
                }
                //审核未通过
                2 -> {
                    showUpdateDialog()
                }
            }
        }
    }

    // Each presenter is built lazily on first use, once mContext is available.
    private val mAnnouncementPresenter by lazy { AnnouncementPresenter(this, mContext) }

    private fun showVerDialog() {
        TipConfirmDialog(mContext)
            .setTitle("温馨提示")
            .setDialogMessage("发布需求必须进行账户认证，是否前往？")
            .setConfirmText("前往认证")
            .setCancelText("暂不认证")
            .setOnConfirmListener {
                // Account type 2 opens enterprise verification with the login info and 3 opens
                // unit verification; any other type starts no screen on confirm.
                when (UserInfoManager.getLoginInfo().openAccountType) {
                    2 -> EnterpriseAuthActivity.start(
                        mContext,
                        UserInfoManager.getLoginInfo(),
                        false
                    )
                    3 -> UnitAuthActivity.start(mContext, false)
                }
            }
            .showCancelButton(true)
            .build()
            .showDialog()
    }

    private fun showUpdateDialog() {
        // For a rejected review, confirming opens the account review screen.
        TipConfirmDialog(mContext).setTitle("温馨提示")
            .setDialogMessage("您提交的资料审核不通过，是否前往修改？")
            .setConfirmText("前往修改")
            .setCancelText("暂不修改")
            .setOnConfirmListener { AccountReviewActivity.start(mContext) }
            .showCancelButton(true)
            .build().showDialog()
    }


    // A non-empty string stored under the draft key means a draft exists. Confirming opens the
    // editor with the key kept, and cancelling removes the key before opening the same editor, so
    // both choices end in the editor. With no draft the editor opens directly.
    private fun checkDraft() {
        // getString falls back to null, and TextUtils.isEmpty treats both null and an empty string
        // as no draft.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("draftPositionEntity", null))) {
            TipConfirmDialog(mContext)
                .setTitle("温馨提示")
                .setDialogMessage("检测到您有未发布的资源，是否继续上次的编辑？")
                .setConfirmText("继续编辑")
                .setCancelText("重新发布")
                .setOnConfirmListener {
                    ReleasePositionActivityV2.start(mContext,null)
                }
                .showCancelButton(true)
                .setmOnCancelListener {
                    // The key is removed before the start call, so it is already gone when the
                    // editor opens.
                    SPUtils.getInstance().remove("draftPositionEntity")
                    ReleasePositionActivityV2.start(mContext,null)
                }
                .build()
                .showDialog()
        } else {
            ReleasePositionActivityV2.start(mContext,null)
        }
    }


    private fun saveDraft() {
        // Same draft flow as checkDraft, under the "HrDraftInfo" key and for the demand editor; it
        // is reached with click code 1.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("HrDraftInfo", null))) {
            TipConfirmDialog(mContext)
                .setTitle("温馨提示")
                .setDialogMessage("检测到您有未保存的需求信息，是否使用该记录？")
                .setConfirmText("继续编辑")
                .setCancelText("重新发布")
                .setOnConfirmListener {
                    PostHumanResourceActivityV3.start(mContext)
                }
                .showCancelButton(true)
                .setmOnCancelListener {
                    SPUtils.getInstance().remove("HrDraftInfo")
                    PostHumanResourceActivityV3.start(mContext)
                }
                .build()
                .showDialog()
        } else {
            PostHumanResourceActivityV3.start(mContext)

        }
    }

    // Same draft flow under the "draftPostOrderInfo" key for the order editor; it is reached with
    // click code 0.
    private fun savedaftPostOrderInfo() {
        if (!TextUtils.isEmpty(
                SPUtils.getInstance().getString("draftPostOrderInfo", null)
            )
        ) {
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
                .build()
                .showDialog()
        } else {

            AddOrderActivityV3.start(mContext)
        }

    }

    private val mInvitationAndApprovalPresenter by lazy {
        InvitationAndApprovalPresenter(this)
    }

    private val mWorkbenchFragmentV4Adapter by lazy { WorkbenchFragmentV4Adapter() }

    // Value 1 shows the statistics panel and any other value hides it;
    // getGwyModelWorkCountInfoSuccess also toggles the panel, so whichever reply arrives last
    // decides.
    override fun getDataReviewSuccess(per: Int) {
        if (per == 1) {
            lldataoverview.visibility = View.VISIBLE
        } else {
            lldataoverview.visibility = View.GONE
        }
    }


    private val mMenuPermissionPresenter by lazy { WorkbenchPermissionPresenter(this, mContext) }
    // Holds the page last reported by the menu adapter's callback; -1 means no report yet.
    private var mYdbPage: Int = -1

    // Branches are checked from the top and the first match wins. Most native branches also
    // require linkType "0", so an item with a known function number but linkType "1" skips them
    // and falls to the web branch. JUMP_CYYQ is the one branch that ignores linkType.
    private fun jump(workbenchItemInfo: WorkbenchMenuInfoV2, workbenchItemChildInfo: WorkbenchMenuInfoV2) {
        val func = workbenchItemChildInfo.functionNo
        when {
            func==WorkbenchJumpConstant.JUMP_RYLR&&workbenchItemChildInfo.linkType=="0"->{
              ChooseRoleTypeActivity.start(mContext as Activity,23,-1)
            }
            func == WorkbenchJumpConstant.JUMP_ZZRY && workbenchItemChildInfo.linkType == "0" -> {
                // The in-service and departed staff lists open the same activity and differ only
                // in the fourth argument.
                StaffManagementActivity.start(mContext, null, false, true, null)
            }
            func == WorkbenchJumpConstant.JUMP_LZRY && workbenchItemChildInfo.linkType == "0" -> {
                StaffManagementActivity.start(mContext, null, false, false, null)
            }
            func == WorkbenchJumpConstant.JUMP_YGDW && workbenchItemChildInfo.linkType == "0" -> {
                EmployerActivity.start(mContext)
            }
            func == WorkbenchJumpConstant.JUMP_GYS && workbenchItemChildInfo.linkType == "0" -> {
                SupplierManagementActivityV2.start(mContext)
            }
            func == WorkbenchJumpConstant.JUMP_RKQJL && workbenchItemChildInfo.linkType == "0" -> {
                AttendanceRecordActivity.start(mContext)
            }
            func == WorkbenchJumpConstant.JUMP_DKJL && workbenchItemChildInfo.linkType == "0" -> {
                PunchInRecordActivity.start(mContext)
            }
            func == WorkbenchJumpConstant.JUMP_BKJL && workbenchItemChildInfo.linkType == "0" -> {
                CardRelpacementActivity.start(mContext)
            }
            func == WorkbenchJumpConstant.JUMP_GCKQ && workbenchItemChildInfo.linkType == "0" -> {
                AttendanceGroupActivity.start(mContext)
            }

            func == WorkbenchJumpConstant.JUMP_RKQJL && workbenchItemChildInfo.linkType == "0" -> {
                DaySalaryActivity.start(mContext)
            }

            func == WorkbenchJumpConstant.JUMP_RKQJL && workbenchItemChildInfo.linkType == "0" -> {
                DaySalaryActivity.start(mContext)
            }

            func == WorkbenchJumpConstant.JUMP_FBZR && workbenchItemChildInfo.linkType == "0" -> {
                // The click code must be stored before the status request, because
                // getUserStatusSuccess reads it when the reply arrives.
                mClickType = 0
                mUserStatusPresenter.getUserStatus()
            }

            func == WorkbenchJumpConstant.JUMP_ZRXQ && workbenchItemChildInfo.linkType == "0" -> {
                PostOrderManagerActivity.start(mContext)
            }

            func == WorkbenchJumpConstant.JUMP_ZRDD && workbenchItemChildInfo.linkType == "0" -> {
                // The same order screen serves two menu items; the first argument is 0 here and 1
                // for the JUMP_GRDD item.
                OrderManagementActivity.start(mContext, 0, 0)
            }

            func == WorkbenchJumpConstant.JUMP_ZPQY && workbenchItemChildInfo.linkType == "0" -> {
                FactoryManagementActivity.start(mContext)
            }


            func == WorkbenchJumpConstant.JUMP_FBGR && workbenchItemChildInfo.linkType == "0" -> {
                mClickType = 1
                mUserStatusPresenter.getUserStatus()
            }

            func == WorkbenchJumpConstant.JUMP_GRXQ && workbenchItemChildInfo.linkType == "0" -> {
                MyHumanResourceActivity.start(mContext)
            }

            func == WorkbenchJumpConstant.JUMP_GRDD && workbenchItemChildInfo.linkType == "0" -> {
                OrderManagementActivity.start(mContext, 1, 0)
            }

            func == WorkbenchJumpConstant.JUMP_FBZW && workbenchItemChildInfo.linkType == "0" -> {
                //发布职位
                //验证权限
                //验证本地数据
                mClickType = 3
                // No branch in getUserStatusSuccess checks 3 directly, so this code reaches
                // checkDraft through else.
                mUserStatusPresenter.getUserStatus()

            }
            func == WorkbenchJumpConstant.JUMP_ZWGL && workbenchItemChildInfo.linkType == "0" -> {
                PositionManagementActivity.start(mContext)

            }

            func == WorkbenchJumpConstant.JUMP_ZWBM && workbenchItemChildInfo.linkType == "0" -> {
                JobApplyActivity.start(mContext, 0)
            }
            func == WorkbenchJumpConstant.JUMP_YJZP && workbenchItemChildInfo.linkType == "0" -> {
                // Code 9 leads to checkStation once the account is verified, and
                // checkStationSuccess then picks the screen.
                mClickType = 9
                mUserStatusPresenter.getUserStatus()
            }

            func == WorkbenchJumpConstant.JUMP_RJYGLR && workbenchItemChildInfo.linkType == "0" -> {
                // requireActivity throws if the fragment is not attached when the item is tapped.
                DayEndTaskActivity.start(requireActivity()!!)
            }

            func == WorkbenchJumpConstant.JUMP_RXGL && workbenchItemChildInfo.linkType == "0" -> {
                DaySalaryActivity.start(mContext)
            }

            func == WorkbenchJumpConstant.JUMP_WDZP && workbenchItemChildInfo.linkType == "0" -> {
                MyRecruitmentActivity.start(mContext)
            }
            func == WorkbenchJumpConstant.JUMP_CYYQ -> {
                InviteActivity.start(mContext)
            }

            func == WorkbenchJumpConstant.JUMP_CYYQSP && workbenchItemChildInfo.linkType == "0" -> {
                InvitationAndApprovalActivity.start(mContext)
            }

            else -> {
                // linkType "1" puts appLinkUrl after one base address; every other value,
                // including "0" on an unmatched function number, uses the other base address.
                when (workbenchItemChildInfo.linkType) {
                    "1" -> {
                        X5WebActivity.start(
                            context,
                            "https://org.portal.example/${workbenchItemChildInfo.appLinkUrl}"
                        )
                    }
                    else -> {
                        X5WebActivity.start(
                            context,
                            "https://api.portal.example/${workbenchItemChildInfo.appLinkUrl}"
                        )
                    }
                }
            }
        }
    }

    override fun getGwyModelWorkCountInfoSuccess(countInfo: GwyModelWorkCountInfo) {
        // The reply's isVisible flag, not its counts, decides whether the panel is shown; the five
        // counts are written as plain text.
        if (countInfo.isVisible) {
            lldataoverview.visibility = View.VISIBLE
            tvJrRz.text = countInfo.todayInductionCount.toString()
            tvZrrz.text = countInfo.yesterdayInductionCount.toString()
            tvByrz.text = countInfo.thisMonthInductionCount.toString()
            tvBylz.text = countInfo.thisMonthQuitCount.toString()
            tvDqzz.text = countInfo.thisInductionCount.toString()
        } else {
            lldataoverview.visibility = View.GONE
        }
    }

    override fun getWorkToDoInfoSuccess(info: List<WorkToDoInfo>?) {
        if (info.isNullOrEmpty()) {
            // With no to-do items the section is hidden and the host's unread badge is set to 0;
            // the cast means the host activity has to be MainActivity.
            llDb.visibility = View.GONE
            (activity as MainActivity).updateWorkUnread(0)
        } else {
            val mapNotNull =
                info.map { it.workNum }.reduce { acc, i -> acc + i }
            (activity as MainActivity).updateWorkUnread(mapNotNull)
            // A new adapter is built from each reply instead of updating the old one.
            rvTodo.adapter = WorkbenchTodoAdapter(info)
        }

    }

    private fun showPcTipDialog() {
        // A notice dialog with only a confirm button.
        TipConfirmDialog(mContext)
            .setTitle("温馨提示")
            .setDialogMessage("此服务仅限机构后台登录使用\n登录地址：org.portal.example\n如有疑问，请联系客服400-000-0000咨询")
            .showCancelButton(false)
            .setConfirmText("确认")
            .build()
            .showDialog()
    }

    override fun advanceInfoFail(mes: String) {
    }

    override fun getAdvanceInfoSuccess(advanceDetails: AdvanceDetails?) {
    }

    override fun getRoleListSuccess(list: MutableList<InvitionChooseDialog.RoleItem>?, index: Int) {
    }

    override fun getAdvanceInfoListSuccess(
        list: List<AdvanceInfo>?,
        hasNext: Boolean?,
        totle: Int
    ) {
        // Only the total is passed on; the list and hasNext are ignored.
        mWorkbenchFragmentV4Adapter.setAdvanceSPNum(rvMenu, totle)
    }


    override fun getApproveAdvanceInfoList(
        list: List<AdvanceInfo>?,
        hasNext: Boolean?,
        totle: Int
    ) {

        // The approval total is forwarded to the same adapter as the advance total.
        mWorkbenchFragmentV4Adapter.setAdvanceFkNum(totle)
    }

    override fun noPassAdvanceInfoSuccess() {
    }

    override fun passAdvanceInfoSuccess() {

    }

    override fun voidAdvanceInfoSuccess() {

    }

    override fun submitAdvanceInfoSuccess(notifySalarySuccessInfo: NotifySalarySuccessInfo?) {

    }

    override fun getListSuccess(list: List<InvitionInfo>?, hasNext: Boolean) {
        // The invitation count is the size of the returned list, 0 when it is null; hasNext is
        // ignored, so only this page's items are counted.
        mWorkbenchFragmentV4Adapter.setInvitionNum(list?.size ?: 0)
    }


    private val mUserStatusPresenter by lazy {
        UserStatusPresenter(this, mContext)
    }
    private val mCheckServiceCenterStatuePresenter by lazy {
        CheckServiceCenterStatuePresenter(this, mContext)
    }
    override fun inviteUserApprovedSuccess() {

    }

    override fun noPassLeanSuccess() {

    }


    private val mAdvancePresenter by lazy { AdvancePresenter(this, mContext) }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in init, so bus events stop reaching the fragment after
        // destruction.
        RxBus.getDefault().unregister(this)
    }

    companion object {
        @JvmStatic
        fun newInstance(): WorkbenchFragmentV4 {
            // An empty Bundle is attached so the fragment always has a non-null arguments object.
            val args = Bundle()

            val fragment = WorkbenchFragmentV4()
            fragment.arguments = args
            return fragment
        }

    }
}
