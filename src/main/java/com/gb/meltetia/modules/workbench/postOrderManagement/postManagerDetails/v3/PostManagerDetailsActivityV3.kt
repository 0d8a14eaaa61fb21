/*
 * Shows one recruitment order, loaded by id, in either an owner view or a visitor view. start()
 * packs the extras and init reads them and asks the presenter for data. loadData then fills the
 * page, asks mUserStatusPresenter for the viewer's verification status, and picks management or
 * otherJump to set up the buttons. mPostOrderInfo is shared state: loadData stores it before
 * requesting user status, and getUserStatusSuccess reads it to show the publisher line. Each
 * successful action callback requests the data again, so loadData runs many times and sets every
 * visibility in both directions.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v3

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.common.userInfo.UserStatusContact
import com.gb.meltetia.modules.common.userInfo.UserStatusInfo
import com.gb.meltetia.modules.common.userInfo.UserStatusPresenter
import com.gb.meltetia.modules.company.AccountReviewActivity
import com.gb.meltetia.modules.login.EnterpriseAuthActivity
import com.gb.meltetia.modules.main.cooperation.OnHandRefreshCooperationListEvent
import com.gb.meltetia.modules.main.humanResources.companyHome.CompanyHomeActivity
import com.gb.meltetia.modules.main.humanResources.myHumanResource.v2.JdHumanResourceInfo
import com.gb.meltetia.modules.realName.RealNameActivity
import com.gb.meltetia.modules.txim.ImCustomMessageInfo
import com.gb.meltetia.modules.txim.TxImActivity
import com.gb.meltetia.modules.workbench.orderManagement.details.OrderManagementDetailsActivity
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderManagerConst
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.TableItemInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v3.AddOrderActivityV3
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v3.PostOrderApplyCooperationActivity
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.AxAutoBindInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.PostManagerDetailsContact
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.PostOrderManagerTableAdapter
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v2.AxAutoContact
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v2.AxAutoPresenter
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v2.PostManagerDetailsPresenterV2
import com.gb.meltetia.modules.workbench.postOrderManagement.supplier.SupplierInfo
import com.gb.meltetia.util.AddressUtils
import com.gb.meltetia.util.PriceUtils
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.util.glide.GlideUtils
import com.gb.meltetia.widget.SpacesItemDecoration
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.gb.meltetia.widget.pop.PostOrderCallPopup
import com.lxj.xpopup.XPopup
import com.makeramen.roundedimageview.RoundedImageView
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.threshold.rxbus2.RxBus
import kotlinx.android.synthetic.main.post_order_manager_details_activity_v3.*

/**
 * 招单详情
 */
class PostManagerDetailsActivityV3 : BaseActivity<PostManagerDetailsPresenterV2>(), PostManagerDetailsContact.View,
    AxAutoContact.View, UserStatusContact.View {

    companion object {

        /**
         * The extra keys written here must match the ones init reads. isSearch picks the visitor
         * view (otherJump) over the owner view (management). mIsPhoto switches to the preview
         * request and hides the bottom bar.
         */
        fun start(context: Context, id: String, isSearch: Boolean = false, isClearTop: Boolean = false, mIsPhoto: Boolean = false, isShareJump: Boolean = false) {
            val intent = Intent(context, PostManagerDetailsActivityV3::class.java)
            intent.putExtra("id", id)
            intent.putExtra("isSearch", isSearch)
            intent.putExtra("isPhoto", mIsPhoto)
            intent.putExtra("isShareJump", isShareJump)
            // With FLAG_ACTIVITY_CLEAR_TOP, if an instance of this activity already exists in the
            // task, the activities above it are closed rather than a new copy being stacked on
            // top.
            if (isClearTop) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            context.startActivity(intent)
        }
    }

    // Lazy, so it is built only the first time the call popup is confirmed; the bind result
    // arrives in axAutoBindSuccess.
    private val mAxAutoPresenter by lazy {
        AxAutoPresenter(this, this)
    }

    // Built on the first loadData call; each request's answer comes back through
    // getUserStatusSuccess.
    private val mUserStatusPresenter by lazy {
        UserStatusPresenter(this, this)
    }

    // Assigned in init before any request, then reused by every reload, edit, open/close and
    // order-list call.
    private lateinit var mId: String

    private var mIsSearch = false
    private var mIsPhoto = false
    private var mIsShareJump = false

    // Only the request is issued here; page content is set only when loadData runs. Preview mode
    // also hides the share icon and the bottom action bar clBottom.
    override fun init(savedInstanceState: Bundle?) {
        mId = intent.getStringExtra("id")
        mIsSearch = intent.getBooleanExtra("isSearch", false)
        mIsPhoto = intent.getBooleanExtra("isPhoto", false)
        mIsShareJump = intent.getBooleanExtra("isShareJump", false)
        if (mIsPhoto) {
            titleBar.setTitle("招人需求预览")
            titleBar.rightImageView.visibility = View.GONE
            clBottom.visibility = View.GONE
            Presenter.getDataPhoto(mId)
        } else {
            Presenter.getData(mId)
        }
    }

    // The base class builds the presenter from this and exposes it as Presenter, which every data
    // and action call below goes through.
    override fun createPresenter(): PostManagerDetailsPresenterV2 {
        return PostManagerDetailsPresenterV2(this, this)
    }

    // Null until the first loadData; getUserStatusSuccess may read it, so it uses safe calls
    // throughout.
    private var mPostOrderInfo: PostOrderInfo? = null

    // Runs on the first load and again after every successful action, so each branch below resets
    // views such as the title badge and the table instead of assuming a fresh layout.
    override fun loadData(data: PostOrderInfo) {
        mPostOrderInfo = data
        tvTitle.text = data.title
        tvCommissPrize.text = PriceUtils.formatPriceSmart(data.unitPriceFrom.toString())
        tvUnit.text = data.unitType
        // peopleType maps as: empty gives no label, "0" gives 社会工, "2" gives no label, and any
        // other value gives 学生工. For example, peopleType "1" with recruitQuantity 20 yields the
        // segment 招学生工20人, between the province name and the dispatch type.
        tvDesc.text = "${data.provinceWorkName} | 招${if (TextUtils.isEmpty(data.peopleType)) "" else if (data.peopleType == "0") "社会工" else if (data.peopleType == "2") "" else "学生工"}${data.recruitQuantity}人 | ${data.dispatchType} | ${data.deadLine}截止"
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are set
        // to its minimum size first. The else branch clears the badge so that a reload with a
        // different flag removes it.
        if (data.isAssure() == 1) {
            ContextCompat.getDrawable(this,R.drawable.ic_other_ydb_v3)?.let{
                it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
                tvTitle.setCompoundDrawables(it, null, null, null)
            }
        } else {
            tvTitle.setCompoundDrawables(null, null, null, null)
        }
        tvStatus.text = data.statusDesc
        GlideUtils.loadEnterpriseLogo(this, data.serverUserLogo, ivHead)
        // An empty plant name or introduction shows the placeholder 暂无 instead of a blank line.
        tvEnterpriseName.text = if(TextUtils.isEmpty(data.plantName)) "暂无" else data.plantName
        tvEnpriceDesc.text = if(TextUtils.isEmpty(data.companyIntroduce)) "暂无" else data.companyIntroduce
        tvEnpriceDesc.setTailColor(Color.parseColor("#FF730F"))
        // The converted region text is followed directly by companyAddress, with no separator; a
        // missing street address leaves just the region.
        tvWorkAddress.text = "${AddressUtils.convert(data.companyProvinceName, data.companyCitName, data.companyDistrictName)}${if (!TextUtils.isEmpty(data.companyAddress)) data.companyAddress else ""}"

        val dataList = mutableListOf<TableItemInfo>()
        // The enterprise block appears only when the order is linked to a plant id.
        if (TextUtils.isEmpty(data.plantId)) {
            llEnterprise.visibility = View.GONE
        } else {
            llEnterprise.visibility = View.VISIBLE
        }
        // dataType 3 uses the fixed template panel; every other dataType uses the generic field
        // table built from policies and requirements.
        if (data.dataType != 3) {
            llTemplate.visibility = View.GONE
            rvTable.visibility = View.VISIBLE
            // Only entries with a non-empty fieldValue are kept, policies first and requirements
            // after. Each kept item object inside data is changed in place to type 19 before it is
            // added.
            data.orderPolicies?.forEach {
                if (!TextUtils.isEmpty(it.fieldValue)) {
                    it.type = 19
                    dataList.add(it)
                }
            }
            data.requirements?.forEach {
                if (!TextUtils.isEmpty(it.fieldValue)) {
                    it.type = 19
                    dataList.add(it)
                }
            }
            initTable(dataList)
        } else {
            llTemplate.visibility = View.VISIBLE
            rvTable.visibility = View.GONE
            // apply returns its receiver, so the run block below runs only when fdOrdersXq is
            // null. Each empty text field falls back to 面谈. Each coded field picks its first label
            // only for "1", and any other value, null included, picks the alternative.
            data.fdOrdersXq?.apply {
                tvAge.text = if (TextUtils.isEmpty(workAge)) "面谈" else workAge
                tvNvbl.text = if (TextUtils.isEmpty(peopleBl)) "面谈" else peopleBl
                tvNation.text = if (TextUtils.isEmpty(nation)) "面谈" else nation
                tvZzDate.text = if (TextUtils.isEmpty(workDate)) "面谈" else workDate
                tvDgDate.text = if (TextUtils.isEmpty(dgDate)) "面谈" else dgDate
                tvMoney.text = if (TextUtils.isEmpty(salary)) "面谈" else salary
                tvJobHj.text = if (TextUtils.isEmpty(workHj)) "面谈" else workHj
                tvFood.text = if (TextUtils.isEmpty(accommodation)) "面谈" else accommodation
                tvFldy.text = if (TextUtils.isEmpty(fldy)) "面谈" else fldy
                tvRemark.text = if (TextUtils.isEmpty(remarks)) "暂无" else remarks
                // tvRemark still receives 暂无 when the remark is empty, but its label and row are
                // hidden, so the placeholder is not seen.
                if (TextUtils.isEmpty(remarks)) {
                    tvRemarkText.visibility = View.GONE
                    llRemarkText.visibility = View.GONE
                } else {
                    tvRemarkText.visibility = View.VISIBLE
                    llRemarkText.visibility = View.VISIBLE
                }
                tvSb.text = if (isSb == "1") "是" else "否"
                tvJobType.text = if (workType == "1") "站班" else "坐班"
                tvJobBc.text = if (wrokBc == "1") "长白班" else "两班倒"
                tvJobFz.text = if (wrokFz == "1") "无要求" else if (wrokFz == "2") "普通衣服" else "无尘服"
            } ?: kotlin.run {
                tvAge.text = "面谈"
                tvNvbl.text = "面谈"
                tvNation.text = "面谈"
                tvZzDate.text = "面谈"
                tvDgDate.text = "面谈"
                tvMoney.text = "面谈"
                tvJobHj.text = "面谈"
                tvFood.text = "面谈"
                tvFldy.text = "面谈"
                tvRemark.text = "暂无"
                tvSb.text = "是"
                tvJobType.text = "站班"
                tvJobBc.text = "长白班"
                tvJobFz.text="无要求"
            }
        }
        // Must follow the assignment of mPostOrderInfo above, because the callback builds the
        // publisher line and name from it.
        mUserStatusPresenter.getUserStatus()
        if (mIsSearch) {
            otherJump(data)
        } else {
            management(data)
        }
    }

    // Returning from any other screen, such as the edit form or the cooperation form, reloads the
    // order so changes appear. In preview mode the title set here differs from the one set in
    // init.
    override fun onRestart() {
        super.onRestart()
        if (mIsPhoto) {
            titleBar.setTitle("需求详情")
            titleBar.rightImageView.visibility = View.GONE
            clBottom.visibility = View.GONE
            Presenter.getDataPhoto(mId)
        } else {
            Presenter.getData(mId)
        }

        // A WeChat share is triggered on return only when the share flag is set and the page was
        // opened from a share; shareWeChatSuccess clears the flag so that later restarts do not
        // share again.
        if (mClickShare && mIsShareJump) {
            Presenter.shareWeChat()
        }
    }

    // initTable runs on every loadData. The decoration is therefore added only when none exists,
    // because offsets would otherwise stack on each reload. The adapter is replaced each time with
    // the freshly filtered list.
    private fun initTable(data: MutableList<TableItemInfo>) {
        rvTable.setHasFixedSize(true)
        if (rvTable.itemDecorationCount == 0) {
            rvTable.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // The first row gets dp_10 above and dp_8 below; every later row gets only
                    // dp_12 below.
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.set(0, resources.getDimensionPixelOffset(R.dimen.dp_10), 0, resources.getDimensionPixelOffset(R.dimen.dp_8))
                    } else {
                        outRect.set(0, 0, 0, resources.getDimensionPixelOffset(R.dimen.dp_12))
                    }
                }
            })
        }
        rvTable.adapter = PostOrderManagerTableAdapter(data, this@PostManagerDetailsActivityV3)
    }

    /**
     * 管理
     */
    private fun management(data: PostOrderInfo) {
        // The owner view hides the visitor-only panels, which otherJump may have shown earlier.
        clOtherJump.visibility = View.GONE
        clOtherWxts.visibility = View.GONE

        if (mIsPhoto) {
            tvStatus.visibility = View.GONE
            llMyPlaceOrder.visibility = View.GONE
        } else {
            tvStatus.visibility = View.VISIBLE
            llMyPlaceOrder.visibility = View.VISIBLE
            // Loads the orders placed against this request; the answer arrives in
            // getFqxqListSuccess.
            Presenter.getFqxqList(mId)
        }

        tvCallPhone.visibility = View.GONE
        tvEdit.visibility = View.VISIBLE
        // The edit form gets the same id; when it closes, onRestart reloads the edited data.
        tvEdit.setOnClickListener {
                AddOrderActivityV3.start(this, mId)
        }
        titleBar.setOnIvRightClickListener {
            share(data)
        }
        // The right button follows status. An open order offers a close action, through orderOff
        // then orderOffSuccess. A closed one offers republishing, through orderOn then
        // orderOnSuccess. Any other status leaves tvRight's text and listener as they already
        // were.
        when (data.status) {
            PostOrderManagerConst.ANNOUNCING -> {
                tvRight.text = "关闭需求"
                tvRight.setOnClickListener {
                    TipConfirmDialog(this)
                        .setTitle("确认提示")
                        .setConfirmText("确认")
                        .setCancelText("取消")
                        .setDialogMessage("请确认是否关闭需求？")
                        .setOnConfirmListener { Presenter.orderOff(mId) }
                        .showCancelButton(true)
                        .build()
                        .showDialog()
                }
            }
            PostOrderManagerConst.CLOSED -> {
                tvRight.text = "发布需求"
                // The fill and text colors are set only in the closed case.
                tvRight.setFillColor(Color.parseColor("#FF730F"))
                tvRight.setTextColor(Color.parseColor("#ffffff"))
                tvRight.setOnClickListener {
                    TipConfirmDialog(this)
                        .setTitle("确认提示")
                        .setConfirmText("确认")
                        .setCancelText("取消")
                        .setDialogMessage("请确认是否发布需求？")
                        .setOnConfirmListener { Presenter.orderOn(mId) }
                        .showCancelButton(true)
                        .build()
                        .showDialog()
                }
            }
        }
    }

    /**
     * 其他跳转
     */
    private fun otherJump(data: PostOrderInfo) {
        // The visitor view hides the owner's order list and status and shows the publisher jump
        // panel.
        llMyPlaceOrder.visibility = View.GONE
        tvStatus.visibility = View.GONE
        clOtherJump.visibility = View.VISIBLE
        // For userType 3 no listener is attached, so tapping the publisher panel does nothing.
        // Otherwise the PostOrderInfo's own userStatus decides: 0 verify, 2 fix submitted data, 1
        // open the publisher's company page, 4 a tip; other codes do nothing.
        if (3 != data.userType) {
            clOtherJump.setOnClickListener {
                when (data.userStatus) {
                    0 -> showVerDialog()
                    2 -> showUpdateDialog()
                    1 -> {
                        CompanyHomeActivity.start(this, data.serverUserId)
                    }
                    4 -> showTip("账号正在认证")
                }
            }
        }

        clOtherWxts.visibility = View.VISIBLE
        titleBar.setOnIvRightClickListener {
            share(data)
        }

        tvEdit.visibility = View.GONE
        tvCallPhone.visibility = View.VISIBLE
        // Chat needs status 1 and a publisher other than the logged-in user. It opens the IM
        // screen with the publisher's fdUserNo as a type-1 chat and passes a JSON cooperation
        // card. Status 4 shows a tip; every other status, including 0 and 2, shows the verify
        // dialog.
        tvOnline.setOnClickListener {
            val hashMap = HashMap<String, String>()
            when (UserInfoManager.getLoginInfo().openAccountType) {
                3 -> hashMap["role"] = "个体"
                else -> hashMap["role"] = "机构"
            }
            when (data.userStatus) {
                1 -> {
                    if (UserInfoManager.getLoginInfo().userId == data.serverUserId) {
                        showTip("不能跟自己聊天")
                        return@setOnClickListener
                    }

                    val chatInfo = ChatInfo()
                    chatInfo.type = 1
                    chatInfo.id = data.fdUserNo
                    // This mapping differs from the header's: here "0" gives 社会工, "1" gives 学生工,
                    // and anything else is empty.
                    val type = if(data.peopleType=="0")"社会工" else if(data.peopleType=="1") "学生工" else ""
                    chatInfo.chatName = data.fdName
                    TxImActivity.start(
                        this, chatInfo, GsonUtils.toJson(
                            ImCustomMessageInfo.CooperationMessageInfo(
                                data.id, data.title, PriceUtils.formatPriceSmart(data.unitPriceFrom.toString()), data.unitType ?: "",
                                data.recruitQuantity.toString(), type, data.dispatchType, "", "", data.fdUserNo, 1
                            )
                        )
                    )
                }
                4 -> showTip("账号认证中")
                else -> showVerDialog()
            }
        }
        // The call button does not dial serverMobile directly. The popup's confirm requests a bind
        // between the login mobile and serverMobile, and axAutoBindSuccess dials the number
        // returned by that bind.
        tvCallPhone.setOnClickListener {
            val hashMap = HashMap<String, String>()
            when (UserInfoManager.getLoginInfo().openAccountType) {
                3 -> hashMap["role"] = "个体"
                else -> hashMap["role"] = "机构"
            }
            when (data.userStatus) {
                1 -> {
                    XPopup.Builder(this)
                        .asCustom(PostOrderCallPopup(this) {
                            mAxAutoPresenter.axAutoBind(
                                UserInfoManager.getLoginMobile(),
                                data.serverMobile
                            )
                        }).show()
                }
                4 -> showTip("账号认证中")
                else -> showVerDialog()
            }
        }
        // Cooperation needs status 1 and someone other than the publisher, and opens the
        // application form with the order id and publisher mobile. Status 2 and 0 show their
        // dialogs. Status 4 and other codes do nothing, unlike the chat and call buttons.
        tvRight.text = "申请合作"
        tvRight.setOnClickListener {
            val hashMap = HashMap<String, String>()
            when (UserInfoManager.getLoginInfo().openAccountType) {
                3 -> hashMap["role"] = "个体"
                else -> hashMap["role"] = "机构"
            }
            when (data.userStatus) {
                1 -> {
                    if (UserInfoManager.getLoginInfo().userId != data.serverUserId) {
                        PostOrderApplyCooperationActivity.start(this, data.id, data.serverMobile)
                    } else {
                        showTip("不能跟自己申请合作")
                    }
                }
                2 -> showUpdateDialog()
                0 -> showVerDialog()
            }
        }
    }

    // This success callback and the others below reload the order through getData and show a tip.
    override fun submitOrderSuccess() {
        Presenter.getData(mId)
        showTip("操作成功")
    }

    override fun orderOnSuccess() {
        showTip("操作成功")
        Presenter.getData(mId)
        // Posted sticky, so a subscriber that registers later still receives the refresh event for
        // the cooperation list.
        RxBus.getDefault().postSticky(OnHandRefreshCooperationListEvent())
    }


    override fun orderOffSuccess() {
        Presenter.getData(mId)
        showTip("操作成功")
        RxBus.getDefault().postSticky(OnHandRefreshCooperationListEvent())
    }

    // A deleted order has nothing to reload, so the screen closes after notifying the list.
    override fun orderDeleteSuccess() {
        showTip("操作成功")
        RxBus.getDefault().postSticky(OnHandRefreshCooperationListEvent())
        finish()
    }

    override fun orderAuditSuccess() {
        Presenter.getData(mId)
        showTip("操作成功")
    }

    override fun applyCooperateSuccess() {
        Presenter.getData(mId)
        showTip("操作成功")
    }

    // A non-empty list replaces the adapter and adds the divider decoration only once; an empty
    // list shows the tvNoData placeholder. The click handler indexes the captured list, and the
    // adapter holds a copy of that list in the same order, so positions line up.
    override fun getFqxqListSuccess(data: List<JdHumanResourceInfo>) {
        when {
            data.isNotEmpty() -> {
                rvOrderPeople.visibility = View.VISIBLE
                tvNoData.visibility = View.GONE
                if (rvOrderPeople.itemDecorationCount == 0) {
                    rvOrderPeople.addItemDecoration(SpacesItemDecoration(1, 0))
                }
                rvOrderPeople.adapter = OrderJdAdapter(this, data.toMutableList()).also {
                    it.setOnItemClickListener { adapter, view, position ->
                        OrderManagementDetailsActivity.start(this, data[position].id,0)
                    }
                }
            }
            else -> {
                rvOrderPeople.visibility = View.GONE
                tvNoData.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 补充认证弹框
     */
    private fun showUpdateDialog() {
        // Used for status 2 (submitted data rejected); confirming opens the account review screen.
        TipConfirmDialog(this)
            .setTitle("温馨提示")
            .setDialogMessage("您提交的资料审核不通过，是否前往修改？")
            .setConfirmText("前往修改")
            .setCancelText("暂不修改")
            .setOnConfirmListener { AccountReviewActivity.start(this) }
            .showCancelButton(true)
            .build()
            .showDialog()

    }

    /**
     * 认证弹框
     */
    private fun showVerDialog(){
        // On confirm, an account with an enterpriseNo goes to enterprise verification with the
        // current login info, and any other account goes to personal real-name verification.
        TipConfirmDialog(this)
            .setTitle("温馨提示")
            .setDialogMessage("请先进行账户认证，是否前往？")
            .setConfirmText("前往认证")
            .setCancelText("暂不认证")
            .setOnConfirmListener {
                    if (UserInfoManager.getLoginInfo().enterpriseNo != null) {
                        EnterpriseAuthActivity.start(this, UserInfoManager.getLoginInfo(),false)
                    } else {
                        RealNameActivity.start(this)
                    }
            }
            .showCancelButton(true)
            .build()
            .showDialog()
    }


    /**
     * 分享
     * @param data
     */
    private fun share(data: PostOrderInfo) {
        when (data.peopleType) {
            "0" -> {

            }
            "1" -> {
            }
            else -> {
            }
        }
    }

    // Read in onRestart and cleared in shareWeChatSuccess.
    private var mClickShare = false

    override fun shareWeChatSuccess() {
        mClickShare = false
        LogUtils.dTag(javaClass.simpleName, "分享成功")
    }

    override fun loadIdSuccess(data: SupplierInfo) {

    }

    // The base class inflates this layout; the synthetic view references used throughout, such as
    // tvTitle and rvTable, bind to its ids.
    override fun getLayoutId(): Int {
        return R.layout.post_order_manager_details_activity_v3
    }

    override fun axAutoBindSuccess(data: AxAutoBindInfo) {
        // PhoneUtils.dial opens the dialer with the bound number filled in; the user still places
        // the call.
        PhoneUtils.dial(data.number)
    }

    // When true, getUserStatusSuccess acts at once (opens the company page or shows the matching
    // tip or dialog) and resets it. When false, it only attaches a listener to the verify prompt.
    private var mIsClickStatus = false
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }

    override fun getUserStatusSuccess(data: UserStatusInfo?) {
        // A personal account, with no enterpriseNo, is judged by userStatus, and an enterprise
        // account by enterpriseStatus. A null response gives null, which falls to the masked
        // branch with no matching action.
        val userStatus = if (UserInfoManager.getLoginInfo().enterpriseNo == null) data?.userStatus else data?.enterpriseStatus
        // For fdRole "E" the line names the publisher and sub-role before the audit date;
        // otherwise it shows only the date.
        if (mPostOrderInfo?.fdRole == "E") {
            tvDate.text = "${mPostOrderInfo?.fdName}(${mPostOrderInfo?.childRoleName})于${mPostOrderInfo?.auditDate}发布"
        } else {
            tvDate.text = "于${mPostOrderInfo?.auditDate}发布"
        }

        when (userStatus) {
            1 -> {
                csbNoVerified.visibility = View.GONE
                // Names longer than 8 characters get a fixed dp_150 width so that they stay within
                // the row; shorter ones wrap their content. Both keep a dp_10 start margin. For
                // example, a 10-character name is boxed at dp_150.
                mPostOrderInfo?.fdName?.let { fdName ->
                    if (fdName.length > 8) {
                        tvName.layoutParams = LinearLayout.LayoutParams(this.resources.getDimensionPixelOffset(R.dimen.dp_150), ViewGroup.LayoutParams.WRAP_CONTENT).also {
                            it.marginStart = this.resources.getDimensionPixelOffset(R.dimen.dp_10)
                        }
                    } else {
                        tvName.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
                            it.marginStart = this.resources.getDimensionPixelOffset(R.dimen.dp_10)
                        }
                    }
                    tvName.text = fdName
                }
                if (mIsClickStatus) {
                    CompanyHomeActivity.start(this, mPostOrderInfo?.serverUserId!!)
                    mIsClickStatus = false
                }
            }
            else -> {
                // An unverified viewer sees the name masked as *** and a two-color prompt, grey
                // text and then a blue call to action, whose tap behavior depends on the status
                // below.
                tvName.setCompoundDrawables(null, null, null, null)
                csbNoVerified.visibility = View.VISIBLE
                tvName.text = "***"
                csbNoVerified.text = SpanUtils().apply {
                    append("认证后可查看发布人信息").setForegroundColor(Color.parseColor("#cdcdcd"))
                    append("，立即认证").setForegroundColor(Color.parseColor("#3296FA"))
                }.create()

                // Codes 4, 2 and 0 each get their tip or dialog. Any other code leaves
                // csbNoVerified with whatever listener it already had.
                when (userStatus) {
                    4 -> {
                        if (mIsClickStatus) {
                            showTip("请等待账户认证成功后再发布需求")
                            mIsClickStatus = false
                        } else {
                            csbNoVerified.setOnClickListener {
                                showTip("请等待账户认证成功后再发布需求")
                            }
                        }
                    }
                    2 -> {
                        if (mIsClickStatus) {
                            showUpdateDialog()
                            mIsClickStatus = false
                        } else {
                            csbNoVerified.setOnClickListener {
                                showUpdateDialog()
                            }
                        }
                    }
                    0 -> {
                        if (mIsClickStatus) {
                            showVerDialog()
                            mIsClickStatus = false
                        } else {
                            csbNoVerified.setOnClickListener {
                                showVerDialog()
                            }
                        }
                    }
                }
            }
        }
    }

    // Each row of the placed-orders list shows the placer's logo, name and creation time followed
    // by 下单, plus a status text.
    class OrderJdAdapter(val content: Context, flag: MutableList<JdHumanResourceInfo>) :
        BaseQuickAdapter<JdHumanResourceInfo, BaseViewHolder>(R.layout.hr_details_jd_item, flag), LoadMoreModule {
        override fun convert(helper: BaseViewHolder, item: JdHumanResourceInfo) {
            helper.itemView.apply {
                GlideUtils.loadEnterpriseLogo(context, item.headImage, findViewById<RoundedImageView>(R.id.ivHead))
                findViewById<TextView>(R.id.tvName).text = item.jdUserName
                findViewById<TextView>(R.id.tvDate).text = item.createTime + "下单"
                // Three orderTypeId values map to fixed labels: -4 gives 待审核, 0 gives 待供人方支付保证金,
                // and -1 gives 待支付保证金. Any other id shows the orderStatus text supplied with the
                // item.
                if (item.orderTypeId == -4) {
                    findViewById<TextView>(R.id.tvStatus).text = "待审核"
                } else if (item.orderTypeId == 0) {
                    findViewById<TextView>(R.id.tvStatus).text = "待供人方支付保证金"
                } else if (item.orderTypeId == -1) {
                    findViewById<TextView>(R.id.tvStatus).text = "待支付保证金"
                } else {
                    findViewById<TextView>(R.id.tvStatus).text = item.orderStatus
                }
            }
        }
    }

}
