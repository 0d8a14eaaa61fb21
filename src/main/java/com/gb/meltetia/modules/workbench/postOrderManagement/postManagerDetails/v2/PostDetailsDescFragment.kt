/*
 * Shows the description tab of a post order's details: a table of policy and requirement rows, the
 * interview and job addresses, the publisher's logo, name and badge, the company introduction and
 * a cooperation button. mPostOrderInfo is lateinit and init reads it first, so handlerData must be
 * called before the view is built. Each onResume asks UserStatusPresenter for the viewer's account
 * status, and getUserStatusSuccess either reveals the publisher or masks it behind a verification
 * prompt. mIsClickStatus carries a tap on the jump area into that status reply, and
 * mCooperateApplied keeps the applying state after applyCooperate succeeds.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v2

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.modules.common.userInfo.UserStatusContact
import com.gb.meltetia.modules.common.userInfo.UserStatusInfo
import com.gb.meltetia.modules.common.userInfo.UserStatusPresenter
import com.gb.meltetia.modules.company.AccountReviewActivity
import com.gb.meltetia.modules.login.EnterpriseAuthActivity
import com.gb.meltetia.modules.login.UnitAuthActivity
import com.gb.meltetia.modules.main.humanResources.companyHome.CompanyHomeActivity
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.TableItemInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.PostOrderManagerTableAdapter
import com.gb.meltetia.util.AddressUtils
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.util.glide.GlideUtils
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import kotlinx.android.synthetic.main.post_order_mamager_details_desc_fragment.*

/**
 * 描述:岗位订单详情-描述
 */

class PostDetailsDescFragment : BaseFragment<PostManagerDetailsDescPresenter>(),
    PostManagerDetailsDescContact.View, UserStatusContact.View {

    // Built on first use, which is the first onResume or a tap on clOtherJump; it reports back to
    // getUserStatusSuccess on this fragment.
    private val mUserStatusPresenter: UserStatusPresenter by lazy {
        UserStatusPresenter(this, mContext)
    }

    // True only between a tap on clOtherJump and the next status reply, so that reply acts on the
    // tap (opens the company home or shows a dialog) instead of only wiring the banner; every
    // reply clears it, even one with null data.
    private var mIsClickStatus = false

    private lateinit var mPostOrderInfo: PostOrderInfo

    private var mClickType = -1

    // Set once an apply request succeeds, so later refreshes keep the pending state.
    private var mCooperateApplied = false

    /**
     * 创建岗位订单详情-描述Presenter
     * @return 岗位订单详情-描述Presenter
     */
    override fun createPresenter(): PostManagerDetailsDescPresenter =
        PostManagerDetailsDescPresenter(this, mContext)

    override fun onResume() {
        super.onResume()
        // Status is fetched again on each resume, so returning from an authentication screen
        // updates the masked or revealed publisher view.
        mUserStatusPresenter.getUserStatus()
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)

        // Policies come first, then requirements. When dataType is 2, only rows with a non-empty
        // fieldValue are kept, otherwise every row is kept; e.g. policies with values "" and "x"
        // give one row for dataType 2 and two rows for a null dataType. Each kept item is changed
        // in place to type 19 before it reaches PostOrderManagerTableAdapter.
        val list = mutableListOf<TableItemInfo>()
        if (mPostOrderInfo.orderPolicies != null) {
            for (item in mPostOrderInfo.orderPolicies!!) {
                if (mPostOrderInfo.dataType != null && mPostOrderInfo.dataType == 2) {
                    if (!TextUtils.isEmpty(item.fieldValue)) {
                        item.type = 19
                        list.add(item)
                    }
                } else {
                    item.type = 19
                    list.add(item)
                }
            }
        }
        if (mPostOrderInfo.requirements != null) {
            for (item in mPostOrderInfo.requirements!!) {
                if (mPostOrderInfo.dataType != null && mPostOrderInfo.dataType == 2) {
                    if (!TextUtils.isEmpty(item.fieldValue)) {
                        item.type = 19
                        list.add(item)
                    }
                } else {
                    item.type = 19
                    list.add(item)
                }
            }
        }

        initTable(list)

        if (list.size == 0) {
            rvTable.visibility = View.GONE
        } else {
            rvTable.visibility = View.VISIBLE
        }

        tvLaborEnterprise.text = mPostOrderInfo.plantName

        val area = AddressUtils.convert(
            mPostOrderInfo.provinceName,
            mPostOrderInfo.cityName,
            mPostOrderInfo.districtName
        )
        tvInterviewAddress.text = "$area${mPostOrderInfo.address}"

        val jobArea = AddressUtils.convert(
            mPostOrderInfo.companyProvinceName,
            mPostOrderInfo.companyCitName,
            mPostOrderInfo.companyDistrictName
        )
        var jobAddress = mPostOrderInfo.companyAddress
        // TextUtils.isEmpty is true for both null and "", so a missing company address leaves only
        // the area text.
        if (TextUtils.isEmpty(mPostOrderInfo.companyAddress)) {
            jobAddress = ""
        }
        tvJobAddress.text = "$jobArea$jobAddress"

        handlerData(mPostOrderInfo)

        GlideUtils.loadEnterpriseLogo(mContext, mPostOrderInfo.serverUserLogo, ivHead)

        // The jump area appears only for search results, and it gets a click handler only when
        // userType is not 3. The tap does not navigate directly: it sets mIsClickStatus and asks
        // for the status, and the reply decides where to go.
        if (mPostOrderInfo.isSearch) {
            clOtherJump.visibility = View.VISIBLE
            if (3 != mPostOrderInfo.userType) {
                clOtherJump.setOnClickListener {
                    mIsClickStatus = true
                    mUserStatusPresenter.getUserStatus()
                }
            }
        }

        // The management block is hidden only when workIsDisplay is non-zero and the order was
        // opened from search; every other combination shows it.
        if (mPostOrderInfo.workIsDisplay != 0) {
            if (mPostOrderInfo.isSearch) {
                llManagement.visibility = View.GONE
            } else {
                llManagement.visibility = View.VISIBLE
            }
        } else {
            llManagement.visibility = View.VISIBLE
        }

        // Sets the first state of the cooperation button from the order's cooperation value before
        // any status reply arrives.
        isCooperation()

        // An empty introduction and the literal text "null" both show the placeholder instead.
        if (!TextUtils.isEmpty(mPostOrderInfo.companyIntroduce)) {
            if (mPostOrderInfo.companyIntroduce != "null") {
                tvDesc.text = mPostOrderInfo.companyIntroduce
            } else {
                tvDesc.text = "暂无"
            }
        } else {
            tvDesc.text = "暂无"
        }

        tvDesc.setTailColor(Color.parseColor("#FF730F"))

        tvCooperation.setOnClickListener {
            // The publisher id is compared with the logged-in user's id to block applying to
            // oneself; otherwise the request goes to the presenter, and success comes back in
            // applyCooperateSuccess.
            if (mPostOrderInfo.serverUserId == UserInfoManager.getLoginInfo().userId) {
                showTip("不能与自己合作")
            } else {
                presenter.applyCooperate(
                    mPostOrderInfo.serverUserId,
                    mPostOrderInfo.serverUserName
                )
            }
        }
    }

    /**
     * 处理数据
     * @param data 岗位订单信息
     */
    fun handlerData(data: PostOrderInfo) {
        mPostOrderInfo = data
    }

    /**
     * 加载表格信息
     * @param data 表格数据
     */
    private fun initTable(data: List<TableItemInfo>) {
        rvTable.setHasFixedSize(true)
        // The decoration is added only when none is attached, so running initTable again does not
        // stack the offsets.
        if (rvTable.itemDecorationCount == 0) {
            rvTable.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // The first row gets dp_10 above and dp_8 below; each later row gets only
                    // dp_12 below.
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.set(
                            0,
                            resources.getDimensionPixelOffset(R.dimen.dp_10),
                            0,
                            resources.getDimensionPixelOffset(R.dimen.dp_8)
                        )
                    } else {
                        outRect.set(
                            0,
                            0,
                            0,
                            resources.getDimensionPixelOffset(R.dimen.dp_12)
                        )
                    }
                }
            })
        }
        rvTable.adapter = PostOrderManagerTableAdapter(
            data,
            mContext
        )

        // llDesc is only hidden here and never made visible again by this method.
        if (data.size == 0) {
            llDesc.visibility = View.GONE
        }
    }

    override fun applyCooperateSuccess() {
        showTip("操作成功")
        // Makes isCooperation treat the order as status 3 from now on, so a later status refresh
        // does not bring back the enabled button.
        mCooperateApplied = true
        tvCooperation.setBackgroundResource(R.drawable.ic_hz_btn_en)
        tvCooperation.text = "申请中"
        tvCooperation.isEnabled = false
    }

    override fun getUserStatusSuccess(data: UserStatusInfo?) {
        // With null data nothing on screen changes; only mIsClickStatus is cleared at the end.
        data?.let {

            tvDate.text = "于${mPostOrderInfo.auditDate}发布"

            // Status 1 reveals the publisher; any other status masks the name and hides both
            // cooperation views.
            if (it.userStatus == 1) {

                csbNoVerified.visibility = View.GONE

                val userName = mPostOrderInfo.serverUserName
                // Names longer than 8 characters get a fixed dp_150 width, shorter ones wrap their
                // content; both keep a dp_10 start margin.
                if (userName.length > 8) {
                    tvName.layoutParams = LinearLayout.LayoutParams(
                        resources.getDimensionPixelOffset(R.dimen.dp_150),
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        marginStart = resources.getDimensionPixelOffset(R.dimen.dp_10)
                    }
                } else {
                    tvName.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        marginStart = resources.getDimensionPixelOffset(R.dimen.dp_10)
                    }
                }

                tvName.text = userName

                // Re-applied here because the unverified branch of an earlier reply may have
                // hidden tvCooperation and csbPartner.
                isCooperation()
                // The first matching branch wins, checking role and userType together: role "B"
                // with userType 4 matches the first branch and gets the labor icon. If nothing
                // matches, the badge already on tvName stays.
                when {
                    mPostOrderInfo.serverUserRole == "AB" || mPostOrderInfo.userType == 4 -> {
                        //劳务
                        val drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_ver_lw)
                        if (drawable != null) {
                            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                            tvName.setCompoundDrawables(null, null, drawable, null)
                        }
                    }
                    mPostOrderInfo.serverUserRole == "B" || mPostOrderInfo.userType == 2 -> {
                        //企业
                        val drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_ver_qy)
                        if (drawable != null) {
                            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                            tvName.setCompoundDrawables(null, null, drawable, null)
                        }
                    }
                    arrayOf("A", "D").contains(mPostOrderInfo.serverUserRole)
                            || mPostOrderInfo.userType == 3 -> {
                        val drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_ver_gt)
                        if (drawable != null) {
                            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                            tvName.setCompoundDrawables(null, null, drawable, null)
                        }
                    }
                }

                // A tap that was waiting for this reply now opens the publisher's company home.
                if (mIsClickStatus) {
                    CompanyHomeActivity.start(mContext, mPostOrderInfo.serverUserId)
                    mIsClickStatus = false
                }

            } else {
                tvCooperation.visibility = View.GONE
                csbPartner.visibility = View.GONE

                // The icon is loaded only to gate the clearing; the badge is removed from tvName
                // whenever the load gives a drawable.
                val drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_ver_gt)
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    tvName.setCompoundDrawables(null, null, null, null)
                }

                csbNoVerified.visibility = View.VISIBLE
                tvName.text = "******"

                val res = SpanUtils()
                    .append("认证后可查看发布人信息").setForegroundColor(Color.parseColor("#D9001B"))
                    .append("，立即认证").setForegroundColor(Color.parseColor("#3296FA"))
                    .create()
                csbNoVerified.text = res

                // Statuses 0, 2 and 4 either act at once when a tap is waiting or attach the same
                // action to the banner; any other status shows the banner without giving it a new
                // listener.
                when (it.userStatus) {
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
                }
            }
        }
        // Cleared on every reply so a later resume-triggered fetch never acts on an old tap.
        mIsClickStatus = false
    }

    /**
     * 请求合作，是不是合作的和不是合作的ui需要改变
     */
    private fun isCooperation() {
        // Once an application has succeeded, the stored cooperation value is ignored and state 3
        // is used. Value 1 shows the partner label, 3 shows the disabled applying button, and any
        // other value, null included, shows the enabled add-partner button.
        when (if (mCooperateApplied) 3 else mPostOrderInfo.cooperation) {
            1 -> {
                csbPartner.visibility = View.VISIBLE
                tvCooperation.visibility = View.GONE
            }
            3 -> {
                tvCooperation.visibility = View.VISIBLE
                csbPartner.visibility = View.GONE

                tvCooperation.setBackgroundResource(R.drawable.ic_hz_btn_en)
                tvCooperation.text = "申请中"
                tvCooperation.isEnabled = false
            }
            else -> {
                tvCooperation.visibility = View.VISIBLE
                csbPartner.visibility = View.GONE

                tvCooperation.setBackgroundResource(R.drawable.ic_hz_btn)
                tvCooperation.text = "+合作商"
                tvCooperation.isEnabled = true
            }
        }
    }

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
            .build()
            .showDialog()
    }

    private fun showVerDialog() {
        TipConfirmDialog(mContext)
            .setTitle("温馨提示")
            .setDialogMessage("请先进行账户认证，是否前往？")
            .setConfirmText("前往认证")
            .setCancelText("暂不认证")
            .setOnConfirmListener {
                // The auth screen depends on the logged-in user's openAccountType: 2 opens
                // enterprise authentication, 3 opens unit authentication, and other values make
                // confirm only close the flow.
                when (UserInfoManager.getLoginInfo().openAccountType) {
                    2 -> {
                        EnterpriseAuthActivity.start(mContext, UserInfoManager.getLoginInfo(), false)
                    }
                    3 -> {
                        UnitAuthActivity.start(mContext, false)
                    }
                }
            }
            .showCancelButton(true)
            .build()
            .showDialog()
    }

    /**
     * 获取布局文件ID
     * @return 布局文件ID
     */
    override fun getLayoutId(): Int = R.layout.post_order_mamager_details_desc_fragment

    companion object {
        @JvmStatic
        fun newInstance(): PostDetailsDescFragment = PostDetailsDescFragment().apply {
            arguments = Bundle()
        }
    }
}
