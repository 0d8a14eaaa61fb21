/*
 * Shows one human-resource posting, chosen by the "id" extra. The posting is loaded through the
 * presenter and fetched again on restart and after each publish or close action. getDetailsSuccess
 * fills in the title, tag chips and info rows, then builds one of three layouts from the
 * "jumpType" extra: the owner view with publish/close, edit and the order list; the other-party
 * view with call, chat, apply and company-home actions; or, for any other value, the read-only
 * details with the order list. Each other-party action stores mClickType, sets mIsClickStatus and
 * asks UserStatusPresenter for the account status. getUserStatusSuccess carries out the stored
 * action only when the account is audited, and shows a verification prompt otherwise.
 */
package com.gb.meltetia.modules.main.humanResources.myHumanResource.v2

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.constants.Role
import com.gb.meltetia.modules.common.userInfo.UserStatusContact
import com.gb.meltetia.modules.common.userInfo.UserStatusInfo
import com.gb.meltetia.modules.common.userInfo.UserStatusPresenter
import com.gb.meltetia.modules.company.AccountReviewActivity
import com.gb.meltetia.modules.login.AccountType
import com.gb.meltetia.modules.login.EnterpriseAuthActivity
import com.gb.meltetia.modules.login.UserStatus
import com.gb.meltetia.modules.main.humanResources.HumanResource
import com.gb.meltetia.modules.main.humanResources.HumanResourceQueryStatus
import com.gb.meltetia.modules.main.humanResources.companyHome.CompanyHomeActivity
import com.gb.meltetia.modules.main.humanResources.myHumanResource.MyHumanResourceDetailsPresenter
import com.gb.meltetia.modules.main.humanResources.myHumanResource.MyHumanResourcesContact
import com.gb.meltetia.modules.main.humanResources.myHumanResource.postHumanResource.v3.HrApplyCooperationActivity
import com.gb.meltetia.modules.main.humanResources.myHumanResource.postHumanResource.v3.PostHumanResourceActivityV3
import com.gb.meltetia.modules.realName.RealNameActivity
import com.gb.meltetia.modules.txim.ImCustomMessageInfo
import com.gb.meltetia.modules.txim.TxImActivity
import com.gb.meltetia.modules.workbench.orderManagement.details.OrderManagementDetailsActivity
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.AxAutoBindInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v2.AxAutoContact
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v2.AxAutoPresenter
import com.gb.meltetia.util.PriceUtils
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.util.glide.GlideUtils
import com.gb.meltetia.widget.SpacesItemDecoration
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.gb.meltetia.widget.pop.PostOrderCallPopup
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.lxj.xpopup.XPopup
import com.makeramen.roundedimageview.RoundedImageView
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import kotlinx.android.synthetic.main.my_human_resource_details_v2.*

/**
 * 我发布的人力资源详情——V2
 */
class MyHumanResourceDetailsActivityV2 : BaseActivity<MyHumanResourceDetailsPresenter>(),
    MyHumanResourcesContact.View, AxAutoContact.View, UserStatusContact.View {
    // Posting id read in init from the "id" extra. Every presenter call and every child screen
    // started here uses it, so it must be set before the first getDetails call.
    private lateinit var mId: String

    // Created on first use. Its bind reply arrives in axAutoBindSuccess, which dials the returned
    // number.
    private val mAxAutoPresenter: AxAutoPresenter by lazy { AxAutoPresenter(this, this) }
    private val mUserStatusPresenter: UserStatusPresenter by lazy { UserStatusPresenter(this, this) }

    // True only between a user tap and the status reply that answers it. Each branch of
    // getUserStatusSuccess that acts on the tap clears it. Because of this, the automatic status
    // fetch made when the other-party view loads only refreshes the verification banner and the
    // name.
    private var mIsClickStatus = false
    // Pending action: 0 is call, 1 is apply for cooperation, 4 is company home, 7 is chat, and -1
    // means no tap yet. getUserStatusSuccess sends every value other than 0, 4 and 7 to the apply
    // branch.
    private var mClickType = -1

    // Copied from the loaded posting in the JUMP_HR branch so that the later status reply can use
    // them without the posting object.
    private var mEnName: String? = null
    private var mPhone: String? = null
    private var mFdUserNo: String? = null
    private var mEid: String? = null
    // Last loaded posting. It is assigned even when the reply is null, so the chat action checks
    // it again before building the message.
    private var mHumanResource: HumanResource? = null


    override fun getLayoutId(): Int {
        return R.layout.my_human_resource_details_v2
    }

    override fun createPresenter(): MyHumanResourceDetailsPresenter = MyHumanResourceDetailsPresenter(this, this)
    // Picks the layout getDetailsSuccess builds. It stays -1 when the extra is missing, which
    // lands in the read-only branch.
    private var mJumpType = -1  // 所管理的经理 1    所人力来源    2 在人力专区列表点击

    override fun init(savedInstanceState: Bundle?) {
        mId = intent.getStringExtra("id")
        mJumpType = intent.getIntExtra("jumpType", -1)
        // First load; the result arrives in getDetailsSuccess.
        Presenter.getDetails(mId)
        // The banner is only visible when the posting's isAddSqyw is "1". Tapping it shows the
        // explanation of the 3-7-15 service standard.
        cl3715.setOnClickListener {
            TipConfirmDialog(this).setDialogMessage("       “3-7-15”是示例平台推出的供人服务标准，由供人方自主加入，承诺本地人员3天到位、省内人员7天到位、跨省人员15天到位的供人效率服务。").build().show()
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads so that changes made in screens started from here, such as the edit screen, are
        // shown when the user comes back.
        Presenter.getDetails(mId)
    }

    override fun humanResourceUpSuccess() {
        // Reloads after publishing, so the status text and the tvRight button are rebuilt from the
        // new status.
        Presenter.getDetails(mId)
        showTip("操作成功")
    }

    override fun humanResourceDownSuccess() {
        // Same reload after closing the posting.
        Presenter.getDetails(mId)
        showTip("操作成功")
    }


    // Called after each load and reload. A null reply leaves the current views untouched. Click
    // listeners are set again on every call, so they always capture the latest posting.
    override fun getDetailsSuccess(data: HumanResource?) {
        mHumanResource = data
        data ?: return
        tvTitle.text = data.title

        tvStatus.text = data.statusDesc

        // The right icon of the title bar hands the current posting to share.
        titleBar.setOnIvRightClickListener {
            share(data)
        }

        // SpanUtils applies style calls to the segment appended last, so only "人" is drawn at
        // dp_11. For example, humanNumber 20 renders as "20" at the default size followed by a
        // smaller "人".
        tvPeopleNum.text = SpanUtils().apply {
            append(data.humanNumber.toString())
            append("人")
            setFontSize(resources.getDimensionPixelSize(R.dimen.dp_11))
        }.create()

        // Builds one summary line. For example, peopleType "1", workMonth "6" and crDateText "X"
        // give "学生工 | 可做6个月 | X出人". Any peopleType other than "0" or "1" drops the first segment.
        var tvDescStr = ""
        when (data.peopleType) {
            "0" -> tvDescStr = "社会工 | "
            "1" -> tvDescStr = "学生工 | "
        }

        tvDescStr += "可做" + data.workMonth + "个月 | "

        tvDescStr += data.crDateText + "出人"

        tvDesc.text = tvDescStr

        // The region check below always adds a chip, so this list holds at least one entry when it
        // reaches the adapter.
        var flagList = ArrayList<String>()
        if (data.isAssure == "1") {
            flagList.add("云单保交易")
        }
        if (!TextUtils.isEmpty(data.unitPrice)) {
            // The price is formatted by PriceUtils.formatPriceInteger, then unitType and "起" are
            // appended.
            flagList.add("单价" + PriceUtils.formatPriceInteger(data.unitPrice) + data.unitType + "起")
        }
        // A region chip appears only when the region is limited and the province is non-empty and
        // not "不限". Multiple provinces are separated by ";", which is swapped for "|", so "江苏;浙江"
        // becomes "限江苏|浙江". Every other case adds "不限地区".
        if (data.isLimitRegion && data.provinceName != "不限" && !TextUtils.isEmpty(data.provinceName)) {
            flagList.add("限" + data.provinceName?.replace(";", "|"))
        } else {
            flagList.add("不限地区")
        }
        if (flagList.isNotEmpty()) {
            // Flexbox lets the chips wrap onto further rows when they don't fit across.
            val flexboxLayoutManager = FlexboxLayoutManager(this)
            //按正常方向换行
            flexboxLayoutManager.flexWrap = FlexWrap.WRAP
            //交叉轴方向拉伸
            flexboxLayoutManager.alignItems = AlignItems.STRETCH
            rvFlag.layoutManager = flexboxLayoutManager
            rvFlag.adapter = FlagAdapter(this, flagList.toMutableList())
        } else {
            rvFlag.visibility = View.GONE
        }



        if (data.isAddSqyw == "1") {
            cl3715.visibility = View.VISIBLE
        } else {
            cl3715.visibility = View.GONE
        }


        // Each row is a map with "key" and "value" for InfoAdapter. Fields without data show "面谈"
        // instead of being left out, so these rows always appear in the same order.
        var infoList = ArrayList<Map<String, String>>()
        if (!TextUtils.isEmpty(data.peopleProvinceName) && !TextUtils.isEmpty(data.peopleCityName)) {
            infoList.add(
                mapOf(
                    "key" to "人员所在地",
                    "value" to data.peopleProvinceName + "-" + data.peopleCityName
                )
            )
        } else {
            infoList.add(mapOf("key" to "人员所在地", "value" to "面谈"))
        }
        // Both bounds must be positive. For example, 18 and 45 give "18~45岁"; a 0 on either side
        // shows "面谈".
        if (data.ageStart > 0 && data.ageEnd > 0) {
            infoList.add(mapOf("key" to "年龄范围", "value" to data.ageStart.toString() + "~" + data.ageEnd + "岁"))
        } else {
            infoList.add(mapOf("key" to "年龄范围", "value" to "面谈"))
        }
        if (!TextUtils.isEmpty(data.peopleRatio)) {
            infoList.add(mapOf("key" to "男女比例", "value" to data.peopleRatio.toString()))
        } else {
            infoList.add(mapOf("key" to "男女比例", "value" to "面谈"))
        }
        if (!TextUtils.isEmpty(data.nation)) {
            infoList.add(mapOf("key" to "民族", "value" to data.nation.toString()))
        } else {
            infoList.add(mapOf("key" to "民族", "value" to "面谈"))
        }
        // Covers two flags. Any pair the first three checks miss, including null or unexpected
        // values, falls into the last branch.
        if (data.isLbd == "1" && data.isZb == "1") {
            infoList.add(mapOf("key" to "工作班次要求", "value" to "接受两班倒，接受站班"))
        } else if (data.isLbd == "0" && data.isZb == "0") {
            infoList.add(mapOf("key" to "工作班次要求", "value" to "不接受两班倒，不接受站班"))
        } else if (data.isLbd == "1" && data.isZb == "0") {
            infoList.add(mapOf("key" to "工作班次要求", "value" to "接受两班倒，不接受站班"))
        } else {
            infoList.add(mapOf("key" to "工作班次要求", "value" to "不接受两班倒，接受站班"))
        }

        // An empty end date is shown as "长期有效".
        if (!TextUtils.isEmpty(data.endTimeText)) {
            infoList.add(mapOf("key" to "结束日期", "value" to data.endTimeText.toString()))
        } else {
            infoList.add(mapOf("key" to "结束日期", "value" to "长期有效"))
        }
        // The remark row is added only when text exists, and it comes last. InfoAdapter shows it
        // in its own multi-line view.
        if (!TextUtils.isEmpty(data.remark)) {
            infoList.add(mapOf("key" to "备注说明", "value" to data.remark.toString()))
        }
        rvInfo.adapter = InfoAdapter(this, infoList)


        // JUMP_MANAGER is the owner's view, JUMP_HR is another party's view, and every other value
        // shows only the details and the order list.
        when (mJumpType) {
            JUMP_MANAGER -> {
                //我的管理————》点击查看
                clMyHr.visibility = View.VISIBLE
                clOtherHr.visibility = View.GONE
                tvStatus.visibility = View.VISIBLE
                tvEdit.visibility = View.VISIBLE
                tvCallPhone.visibility = View.GONE
                // An on-shelves posting offers closing, and every other status offers publishing.
                // Both actions ask for confirmation first, and their success callbacks reload the
                // page.
                if (data.status == HumanResourceQueryStatus.ON_SHELVES) {
                    //关闭需求
                    tvRight.text = "关闭需求"
                    tvRight.setOnClickListener {
                        TipConfirmDialog(this)
                            .setTitle("提示")
                            .setDialogMessage("您确认关闭需求吗？")
                            .showCancelButton(true)
                            .setConfirmText("确认")
                            .setOnConfirmListener {
                                Presenter.humanResourceDown(mId)
                            }.build().showDialog()
                    }
                } else {
                    //发布需求
                    tvRight.text = "发布需求"
                    tvRight.setFillColor(Color.parseColor("#FF730F"))
                    tvRight.setTextColor(Color.parseColor("#ffffff"))
                    tvRight.setOnClickListener {
                        TipConfirmDialog(this)
                            .setTitle("提示")
                            .setDialogMessage("您确认发布需求吗？")
                            .showCancelButton(true)
                            .setConfirmText("确认")
                            .setOnConfirmListener {
                                Presenter.humanResourceUp(mId)
                            }.build().showDialog()
                    }
                }

                // Loads the orders for this posting; the reply arrives in
                // getHumanResourceJdSuccess.
                Presenter.getJdHumanResource(mId)

                // Removes the compound drawables from the edit label. Edit opens
                // PostHumanResourceActivityV3 for the same id, and onRestart reloads on return.
                tvEdit.setCompoundDrawables(null, null, null, null)
                tvEdit.setOnClickListener {
                    PostHumanResourceActivityV3.start(this, mId)
                }


            }
            JUMP_HR -> {
                // Fetches status while mIsClickStatus is normally still false. The reply therefore
                // only shows the publisher's name, or "***" with the verification banner.
                mUserStatusPresenter.getUserStatus()
                GlideUtils.loadEnterpriseLogo(this, data.enterpriseLogo, ivHead)
                mEnName = data.enterpriseName
                mFdUserNo = data.fdUserNo

                // Child-role publishers get their name and role before the date, as
                // "<fdName>(<childRoleName>)于<createTimeText>发布"; other publishers show only the
                // date.
                if (Role.CHILD == data.fdRole) {
                    tvDate.text = data.fdName + "(" + data.childRoleName + ")" + "于" + data.createTimeText + "发布"
                } else {
                    tvDate.text = "于" + data.createTimeText + "发布"
                }

                clMyHr.visibility = View.GONE
                clOtherHr.visibility = View.VISIBLE

                mEid = data.enterpriseId
                // For userType 3 no listener is set, so the company home cannot be opened from
                // this view.
                if (3 == data.userType) {   //不是机构
                    //个体户的公司名称 和 结束日期 不能进入
                } else {
                    clOtherHr.setOnClickListener {
                        //查看公司主页
                        mIsClickStatus = true
                        mClickType = 4
                        mUserStatusPresenter.getUserStatus()
                    }
                }




                tvEdit.visibility = View.GONE
                tvCallPhone.visibility = View.VISIBLE
                mPhone = data.mobile
                tvRight.text = "申请合作"
                // Apply for cooperation (mClickType 1) is refused when the logged-in userId equals
                // the posting's enterpriseId. Otherwise it waits for the status reply, whose
                // fallback branch opens HrApplyCooperationActivity.
                tvRight.setOnClickListener {

                    //人力资源——————>申请合作

                    val map = hashMapOf<String, String>()
                    val openAccountType = UserInfoManager.getLoginInfo().openAccountType
                    if (openAccountType == null || openAccountType != AccountType.UNIT) {//机构
                        map["role"] = "机构"
                    } else {//个体
                        map["role"] = "个体"
                    }

                    mClickType = 1
                    if (UserInfoManager.getLoginInfo().userId != data.enterpriseId) {
                        mIsClickStatus = true
                        mUserStatusPresenter.getUserStatus()
                    } else {
                        showTip("不能跟自己申请合作")
                    }

                }


                // The call action (mClickType 0) has no self check; the status reply opens the
                // call popup.
                tvCallPhone.setOnClickListener {
                    val map = hashMapOf<String, String>()
                    val openAccountType = UserInfoManager.getLoginInfo().openAccountType
                    if (openAccountType == null || openAccountType != AccountType.UNIT) {//机构
                        map["role"] = "机构"
                    } else {//个体
                        map["role"] = "个体"
                    }
                    mClickType = 0
                    mUserStatusPresenter.getUserStatus()
                    mIsClickStatus = true

                }

                // The chat action (mClickType 7) is refused for the poster's own account. The
                // status reply builds the chat session.
                tvOnline.setOnClickListener {
                    val map = hashMapOf<String, String>()
                    val openAccountType = UserInfoManager.getLoginInfo().openAccountType
                    if (openAccountType == null || openAccountType != AccountType.UNIT) {//机构
                        map["role"] = "机构"
                    } else {//个体
                        map["role"] = "个体"
                    }
                    //在线聊天
                    if (UserInfoManager.getLoginInfo().userId != data.enterpriseId) {
                        mClickType = 7
                        mUserStatusPresenter.getUserStatus()
                        mIsClickStatus = true
                    } else {
                        showTip("不能跟自己了聊天")
                    }

                }

            }
            else -> {
                // Hides the owner panel, the other-party panel, the status and the bottom bar, but
                // still loads the order list.
                clMyHr.visibility = View.GONE
                clOtherHr.visibility = View.GONE
                tvStatus.visibility = View.GONE
                clBottom.visibility = View.GONE
                Presenter.getJdHumanResource(mId)
            }

        }
    }

    // A null or empty list shows tvNoData. Because this runs after every reload, the spacing
    // decoration is added only when none exists yet, while the adapter is replaced each time. A
    // row tap opens OrderManagementDetailsActivity with that order's id and 1.
    override fun getHumanResourceJdSuccess(list: List<JdHumanResourceInfo>?) {
        if (list.isNullOrEmpty()) {
            tvNoData.visibility = View.VISIBLE
            rvOrderPeople.visibility = View.GONE
        } else {
            tvNoData.visibility = View.GONE
            rvOrderPeople.visibility = View.VISIBLE
            if (rvOrderPeople.itemDecorationCount == 0) {
                rvOrderPeople.addItemDecoration(SpacesItemDecoration(1, 0))
            }
            rvOrderPeople.adapter = OrderJdAdapter(
                this,
                list.toMutableList()
            ).apply {
                setOnItemClickListener { _, _, position ->
                    OrderManagementDetailsActivity.start(this@MyHumanResourceDetailsActivityV2, list[position].id, 1)
                }
            }
        }
    }

    private fun share(data: HumanResource) {
        //分享
        when (data.peopleType) {
            "0" -> {
            }
            "1" -> {
            }
        }
    }

    override fun axAutoBindSuccess(data: AxAutoBindInfo) {
        // Opens the dialer with the number returned by the bind call.
        PhoneUtils.dial(data.number)
    }

    // Logins without an enterpriseNo are judged by userStatus, and those with one by
    // enterpriseStatus. A null reply does nothing, and the pending tap flag stays set.
    override fun getUserStatusSuccess(data: UserStatusInfo?) {
        var openAccountStatus: Int? = null
        openAccountStatus = if (UserInfoManager.getLoginInfo().enterpriseNo == null) {
            data?.userStatus
        } else {
            data?.enterpriseStatus
        }


        if (data != null) {
            // Only the Audited status shows the real name and carries out the pending action.
            if (openAccountStatus != null && openAccountStatus == UserStatus.Audited) {
                // 已实名
                csbNoVerified.visibility = View.GONE
                tvName.text = mEnName

                when (mClickType) {
                    0 -> {  //联系人 自动绑定号码
                        // Cleared before the popup opens, so a dismissed popup or a missing phone
                        // number cannot reopen it on a later automatic refresh.
                        if (mIsClickStatus) {
                            mIsClickStatus = false
                            // Confirming in the popup binds the logged-in mobile to the posting's
                            // mobile through mAxAutoPresenter. If the posting has no mobile,
                            // confirming does nothing.
                            val customPopup = XPopup.Builder(this)
                                .asCustom(
                                    PostOrderCallPopup(this) {
                                        mPhone?.let {
                                            mAxAutoPresenter.axAutoBind(
                                                UserInfoManager.getLoginMobile(), it
                                            )
                                            mIsClickStatus = false
                                        }
                                    }
                                )
                                .show()
                            customPopup as PostOrderCallPopup
                        }
                    }
                    4 -> {     //点击公司名称
                        if (mIsClickStatus) {
                            // Opens the company home for the enterprise id saved in the JUMP_HR
                            // branch.
                            mEid?.let {
                                CompanyHomeActivity.start(this, it)
                            }
                        }
                        mIsClickStatus = false
                    }
                    7 -> {     //在线联系
                        if (mIsClickStatus) {
                            // Opens a one-to-one chat with the publisher's fdUserNo, titled with
                            // the enterprise name. A cooperation card built from the posting is
                            // serialized with GsonUtils and passed to TxImActivity. The job type,
                            // work months and start text default to "" when null.
                            if (mHumanResource != null) {
                                val chatInfo = ChatInfo()
                                chatInfo.type = 1 //单聊模式
                                chatInfo.id = mHumanResource?.fdUserNo  //聊天的id
                                chatInfo.chatName = mHumanResource!!.enterpriseName
                                //自定义消息
                                val customInfo = when (mHumanResource!!.peopleType) {
                                    "0" -> "社会工"
                                    "1" -> "学生工"
                                    else -> ""
                                }
                                val customMessageInfo = ImCustomMessageInfo.CooperationMessageInfo(
                                    mHumanResource!!.id!!, mHumanResource!!.title!!,
                                    mHumanResource!!.unitPrice,
                                    mHumanResource!!.unitType,
                                    mHumanResource!!.humanNumber.toString(), customInfo,
                                    mHumanResource!!.jobTypeName ?: "", mHumanResource!!.workMonth
                                        ?: "",
                                    mHumanResource!!.crDateText
                                        ?: "", mHumanResource!!.fdUserNo,
                                    ImCustomMessageInfo.TYPE_GR
                                )

                                TxImActivity.start(this, chatInfo, GsonUtils.toJson(customMessageInfo))
                            }
                        }
                        mIsClickStatus = false

                    }
                    else -> {   //申请合作
                        // This branch serves mClickType 1. It opens the apply screen with the
                        // posting id and phone, using "" when there is no phone.
                        if (mIsClickStatus) {
                            HrApplyCooperationActivity.start(this, mId, mPhone ?: "")
                            mIsClickStatus = false
                        }
                    }
                }
            } else {
                // 未实名
                csbNoVerified.visibility = View.VISIBLE
                tvName.text = "***"
                val spanString = SpanUtils()
                    .append("认证后可查看发布人信息").setForegroundColor(Color.parseColor("#cdcdcd"))
                    .append("，立即认证").setForegroundColor(Color.parseColor("#3296FA"))
                    .create()
                csbNoVerified.text = spanString
                // After a tap, the prompt for the current status appears at once; otherwise the
                // prompt is attached to the banner's click. Statuses not listed here, including
                // null, add no listener and leave the flag unchanged.
                when (openAccountStatus) {
                    UserStatus.UN_REVIEWED -> {
                        // 当前用户未实名
                        if (mIsClickStatus) {
                            showVerDialog()
                            mIsClickStatus = false
                        } else {
                            csbNoVerified.setOnClickListener {
                                showVerDialog()
                            }
                        }
                    }
                    UserStatus.AUDIT_FAILED -> {
                        // 当前用户实名未通过
                        if (mIsClickStatus) {
                            showUpdateDialog()
                            mIsClickStatus = false
                        } else {
                            csbNoVerified.setOnClickListener {
                                showUpdateDialog()
                            }
                        }
                    }
                    UserStatus.UNDER_REVIEW -> {
                        // 当前用户实名审核中
                        if (mIsClickStatus) {
                            showTip("请等待账户认证成功后再发布需求")
                            mIsClickStatus = false
                        } else {
                            csbNoVerified.setOnClickListener {
                                showTip("请等待账户认证成功后再发布需求")
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        }

    }

    // Shown when verification was rejected; confirming opens AccountReviewActivity.
    private fun showUpdateDialog() {
        TipConfirmDialog(this).setTitle("温馨提示")
            .setDialogMessage("您提交的资料审核不通过，是否前往修改？")
            .setConfirmText("前往修改")
            .setCancelText("暂不修改")
            .setOnConfirmListener {
                AccountReviewActivity.start(this)
            }
            .showCancelButton(true)
            .build()
            .showDialog()

    }

    // Shown when the account is not verified. Logins with an enterpriseNo go to
    // EnterpriseAuthActivity, and others go to RealNameActivity.
    private fun showVerDialog() {
        TipConfirmDialog(this).setTitle("温馨提示")
            .setDialogMessage("请先进行账户认证，是否前往？")
            .setConfirmText("前往认证")
            .setCancelText("暂不认证")
            .setOnConfirmListener {
                if (UserInfoManager.getLoginInfo().enterpriseNo != null) {
                    EnterpriseAuthActivity.start(this, UserInfoManager.getLoginInfo(), false)
                } else {
                    RealNameActivity.start(this)
                }
            }
            .showCancelButton(true)
            .build()
            .showDialog()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /*********************************************************************************/

    class InfoAdapter(val content: Context, flag: List<Map<String, String>>) :
        BaseQuickAdapter<Map<String, String>, BaseViewHolder>(R.layout.hr_details_info_item, flag.toMutableList()), LoadMoreModule {
        /**
         * The remark row uses the separate tvRemarkValue view. Both views get their visibility set
         * on every bind, because recycled holders can keep the state of an earlier row.
         */
        override fun convert(holder: BaseViewHolder, item: Map<String, String>) {
            holder.setText(R.id.tvKey, item["key"])
            if (item["key"] == "备注说明") {
                holder.setText(R.id.tvRemarkValue, item["value"])
                holder.itemView.findViewById<TextView>(R.id.tvRemarkValue).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tvValue).visibility = View.GONE
            } else {
                holder.setText(R.id.tvValue, item["value"])
                holder.itemView.findViewById<TextView>(R.id.tvRemarkValue).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tvValue).visibility = View.VISIBLE
            }
        }
    }

    /*********************************************************************************/

    class FlagAdapter(val content: Context, flag: List<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.post_order_manager_details_activity_list_flag, flag.toMutableList()), LoadMoreModule {
        /**
         * Chips containing "云单保" get the orange background and text, and all others get the
         * grey-on-white style. Both cases set the style so that recycled views don't keep the
         * wrong one.
         */
        override fun convert(holder: BaseViewHolder, item: String) {
            if (!item.contains("云单保")) {
                holder.itemView.findViewById<TextView>(R.id.tvFlag).setBackgroundResource(R.drawable.cooperation_flag_bg_white)
                holder.itemView.findViewById<TextView>(R.id.tvFlag).setTextColor(Color.parseColor("#999999"))
            } else {
                holder.itemView.findViewById<TextView>(R.id.tvFlag).setBackgroundResource(R.drawable.cooperation_flag_bg_origen)
                holder.itemView.findViewById<TextView>(R.id.tvFlag).setTextColor(Color.parseColor("#fb8b24"))
            }
            holder.itemView.findViewById<TextView>(R.id.tvFlag).text = item
        }
    }

    /*********************************************************************************/

    class OrderJdAdapter(val content: Context, flag: List<JdHumanResourceInfo>) :
        BaseQuickAdapter<JdHumanResourceInfo, BaseViewHolder>(R.layout.hr_details_jd_item, flag.toMutableList()), LoadMoreModule {
        /**
         * Binds one order row with the logo, name and "<createTime>下单". Order types -3, -1 and 0
         * get fixed labels, and all others show the orderStatus text from the server.
         */
        override fun convert(holder: BaseViewHolder, item: JdHumanResourceInfo) {
            val view = holder.itemView
            GlideUtils.loadEnterpriseLogo(view.context, item.headImage, view.findViewById<RoundedImageView>(R.id.ivHead))
            view.findViewById<TextView>(R.id.tvName).text = item.jdUserName
            view.findViewById<TextView>(R.id.tvDate).text = item.createTime + "下单"
            when {
                item.orderTypeId == -3 -> {
                    view.findViewById<TextView>(R.id.tvStatus).text = "待审核"
                }
                item.orderTypeId == -1 -> {
                    view.findViewById<TextView>(R.id.tvStatus).text = "待招人方支付保证金"

                }
                item.orderTypeId == 0 -> {
                    view.findViewById<TextView>(R.id.tvStatus).text = "待支付保证金"

                }
                else -> {
                    view.findViewById<TextView>(R.id.tvStatus).text = item.orderStatus
                }
            }
        }
    }


    // The jumpType values passed to start. JUMP_GL matches no named branch in getDetailsSuccess,
    // so it gets the read-only layout.
    companion object {
        const val JUMP_MANAGER = 1   //所管理的经理
        const val JUMP_HR = 2        //所人力来源
        const val JUMP_GL = 3        //在人力专区列表点击
        @JvmStatic
        fun start(context: Context, id: String, jumpType: Int) {
            // Puts the "id" and "jumpType" extras under the keys that init reads back.
            val intent = Intent(context, MyHumanResourceDetailsActivityV2::class.java)
            intent.putExtra("id", id)
            intent.putExtra("jumpType", jumpType)
            context.startActivity(intent)
        }
    }


}
