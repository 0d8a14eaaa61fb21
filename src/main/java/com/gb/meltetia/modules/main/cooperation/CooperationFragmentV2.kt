/*
 * Shows a paged, filterable list of cooperation orders under a collapsing header that holds a
 * banner carousel and a scrolling notice strip. The sort tabs, a condition popup and a
 * bottom-sheet area picker each update fragment state (mSortType, mPartnerCondition,
 * mProvinceCode) and then call onRefresh. getListData reads that state when it builds the order
 * query. Tapping an item first asks OfferBrowseCheckPresenter whether the order may be viewed: on
 * true the detail screen opens, and otherwise the user's review status decides which prompt
 * appears. Presenter results come back through the implemented View callbacks, and an RxBus event
 * can also force a refresh.
 */
package com.gb.meltetia.modules.main.cooperation

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout

import cn.bingoogolapple.bgabanner.BGABanner

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.activity.announcement.AnnouncementBean
import com.gb.meltetia.activity.announcement.AnnouncementContact
import com.gb.meltetia.activity.announcement.AnnouncementPresenter
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.general.bannerConfig.BannerClick2JumpUtils
import com.gb.meltetia.general.bannerConfig.BannerConfigContact
import com.gb.meltetia.general.bannerConfig.BannerConfigPresenter
import com.gb.meltetia.general.bannerConfig.BannerData
import com.gb.meltetia.general.lianlian.LianLianAccountInfo
import com.gb.meltetia.general.lianlian.LianLianAccountInfoContact
import com.gb.meltetia.modules.common.userInfo.UserStatusContact
import com.gb.meltetia.modules.common.userInfo.UserStatusInfo
import com.gb.meltetia.modules.common.userInfo.UserStatusPresenter
import com.gb.meltetia.modules.company.AccountReviewActivity
import com.gb.meltetia.modules.login.AccountType
import com.gb.meltetia.modules.login.EnterpriseAuthActivity
import com.gb.meltetia.modules.login.UnitAuthActivity
import com.gb.meltetia.modules.login.UserStatus
import com.gb.meltetia.modules.main.cooperation.choosarea.ChooseAreaFragment
import com.gb.meltetia.modules.main.cooperation.choosarea.ChooseAreaInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.OfferBrowseCheckContact
import com.gb.meltetia.modules.workbench.postOrderManagement.OfferBrowseCheckPresenter
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v3.PostManagerDetailsActivityV3
import com.gb.meltetia.modules.workbench.releaseDemand.ReleaseDemandActivity
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.util.glide.GlideUtils
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.gb.meltetia.widget.pop.UnopenedAccountPopup
import com.google.android.material.appbar.AppBarLayout
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.SimpleCallback
import com.makeramen.roundedimageview.RoundedImageView
import com.threshold.rxbus2.RxBus
import com.threshold.rxbus2.annotation.RxSubscribe
import com.threshold.rxbus2.util.EventThread
import kotlinx.android.synthetic.main.cooperation_list_fragmentv2.*

class CooperationFragmentV2 : BaseListFragment<CooperationAdapterV2, CooperationContactV2.Presenter>(),
    CooperationContactV2.View, AppBarLayout.OnOffsetChangedListener, BannerConfigContact.View,
    LianLianAccountInfoContact.View, UserStatusContact.View, OfferBrowseCheckContact.View,
    AnnouncementContact.View {
    // The dismiss callback sets this back to null, so the first click after each dismiss builds a
    // fresh popup.
    var mContentViewSortPopV2: NewContentViewSortPopV2? = null
    private var mCooperationSortPop: CooperationSortPopV2? = null
    // The last condition chosen in the popup. getListData reads it for the query, and it is handed
    // back to a newly built popup so the earlier choice shows as selected.
    var mPartnerCondition: NewContentViewSortPopV2.PartnerCondition? = null
    // Holds the area picker's values joined with ";", or null when no area filter is set. It is
    // sent as the province argument of the order query.
    private var mProvinceCode: String? = null
    private var mUnopenedAccountPopup: UnopenedAccountPopup? = null
    // Starts at RECOMMEND. The two sort tabs switch it between RECOMMEND and CREATE_TIME_DESC.
    private var mSortType: Int? = SortTypeV2.RECOMMEND
    private var mCurrentState = 2
    // Position of the last tapped item, read in checkOrderSuccess because the check result carries
    // only a Boolean. It stays -1 until the first tap.
    private var mIndex = -1

    companion object {
        @JvmStatic
        fun newInstance() = CooperationFragmentV2()
    }

    override fun createPresenter() = CooperationPresenterV2(this, mContext)

    override fun getAdapter() = CooperationAdapterV2()

    // Every filter change goes through here, so banners are fetched again on each refresh, not
    // only on pull-to-refresh.
    override fun onRefresh() {
        super.onRefresh()
        getBannerData()
    }


    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        val map = HashMap<String, String>()
        val openAccountType = UserInfoManager.getLoginInfo().openAccountType
        if (openAccountType != null && openAccountType == AccountType.UNIT) {
            map["role"] = "个体"
        } else {
            map["role"] = "机构"
        }

        // Registering lets onHandRefreshCooperationListEvent receive events. The matching
        // unregister is in onDestroy.
        RxBus.getDefault().register(this)
        initView()
        // The first load: the list and the banners are requested once, after initView has wired
        // all the views.
        getListData()
        getBannerData()
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        // The offset listener is removed while the fragment is hidden and added back in
        // onUserVisible. Offset changes therefore toggle srl only while the list is on screen.
        appbar.removeOnOffsetChangedListener(this)
    }

    override fun onUserVisible() {
        super.onUserVisible()
        appbar.addOnOffsetChangedListener(this)
    }

    override fun initView() {
        super.initView()

        // When the layout gives the app bar no behavior, the cast yields null and no drag callback
        // is installed.
        val appBarLayoutBehavior =
            (appbar.layoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior?
        appBarLayoutBehavior?.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                // The header can be dragged only when the list has at least two items. With zero
                // or one item, touching the app bar does not move it.
                return mAdapter != null && mAdapter.data.size > 1
            }
        })
        // The result arrives in getAnnouncementListSuccess, which fills mv_notices.
        mAnnouncementPresenter.getAnnouncementSettlementList(1, 300, 0)
        ll_notices.visibility = View.VISIBLE
        setSortView()
        setEmploymentMethodsSort()
        setPublicSort()
        chooseArea()
        setSearchListener()
        postOrder()
        appbar.addOnOffsetChangedListener(this)
    }


    override fun getBannersSuccess(list: MutableList<BannerData>?) {
        if (list != null) {
            // With exactly one banner, auto-play is turned off. Data is set here and set again
            // below, after the adapter and delegate are attached.
            if (list.size == 1) {
                bgaBanner.setData(R.layout.home_banner_item, list, null)
                bgaBanner.setAutoPlayAble(false)
            }
        }
        bgaBanner.setAdapter(BGABanner.Adapter<ConstraintLayout, BannerData> { _, itemView, model, _ ->
            val view = itemView?.findViewById<RoundedImageView>(R.id.riv)
            // Loads each banner's imgUrl into the riv view of home_banner_item. model!! throws if
            // a null model is bound.
            GlideUtils.load(mContext, model!!.imgUrl, view)
        })
        // A tap passes the tapped banner model to BannerClick2JumpUtils.jump.
        bgaBanner.setDelegate(BGABanner.Delegate<ConstraintLayout, BannerData> { _, _, model, _ ->
            BannerClick2JumpUtils.jump(
                mContext,
                model
            )
        })
        bgaBanner.setData(R.layout.home_banner_item, list, null)
    }

    private fun getBannerData() {
        // The result comes back in getBannersSuccess.
        mBannerConfigPresenter.getBanners(2, 12)
    }

    // One lazily created picker is reused for every area click, so it keeps the callbacks set in
    // chooseArea.
    private val mChooseAreaFragment by lazy {
        ChooseAreaFragment.newInstance()
    }

    private val mOfferBrowseCheckPresenter by lazy {
        OfferBrowseCheckPresenter(this, mContext)
    }
    private val mAnnouncementPresenter by lazy {
        AnnouncementPresenter(this, mContext)
    }

    // A null list shows one placeholder line, while an empty list gives the strip no items. Each
    // entry has three spans: the user name in #FF1890FF between text in #333333. A null userName
    // becomes an empty string.
    override fun getAnnouncementListSuccess(list: MutableList<AnnouncementBean>?, pageNum: Boolean?) {
        val itemList: MutableList<CharSequence> = ArrayList()
        if (list == null) {
            itemList.add("暂无公告")
        } else {
            list.forEach {
                val s = SpanUtils().append("欢迎")
                    .setForegroundColor(Color.parseColor("#333333")).append(it.userName ?: "")
                    .setForegroundColor(Color.parseColor("#FF1890FF")).append("入驻工务园")
                    .setForegroundColor(Color.parseColor("#333333")).create()
                itemList.add(s)
            }
        }
        mv_notices.startWithList(itemList)
    }

    private fun postOrder() {

    }

    private fun setSearchListener() {

    }


    //跳转选择区域弹框
    private fun chooseArea() {
        // Replaces mChooseList with the picked items and joins their value fields. For example,
        // values A and B give "A;B". The ";" is added only while i < size - 1, so there is no
        // trailing separator.
        mChooseAreaFragment.setChooseCallback {
            mChooseList.clear()
            mChooseList.addAll(it)

            val builder = SpanUtils()
            for (i in mChooseList.indices) {
                builder.append(mChooseList[i].value)
                if (i < mChooseList.size - 1) {
                    builder.append(";")
                }
            }

            // toString drops the span styling. An empty pick gives an empty string here, not null,
            // unlike the reset callback.
            mProvinceCode = builder.create().toString()

            onRefresh()
        }
        // Clears the area filter and mChooseList, so the next open shows no area chosen.
        mChooseAreaFragment.setResetCallback {
            mChooseList.clear()
            mProvinceCode = null
            onRefresh()
        }
        dccbArea.setOnClickListener {

            // The current mChooseList is passed in before every showing, so the picker can show
            // the earlier selection.
            mChooseAreaFragment.setChooseList(mChooseList)
            // The picker is added over android.R.id.content, which covers the activity's whole
            // content area.
            MyFragmentUtilsWrapper.addDefaultFromBottom(
                supportFragmentManager,
                mChooseAreaFragment,
                android.R.id.content
            )

        }
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        val map = HashMap<String, String>()
        val openAccountType = UserInfoManager.getLoginInfo().openAccountType
        if (openAccountType != null && openAccountType == AccountType.UNIT) {
            map["role"] = "个体"
        } else {
            map["role"] = "机构"
        }
        // The position is kept for checkOrderSuccess, which needs it to find the order again.
        mIndex = position
        // Throws NullPointerException if the item at position or its id is null. The result
        // arrives in checkOrderSuccess.
        mOfferBrowseCheckPresenter.checkOrder(mAdapter.getItem(position)?.id!!, "1")
    }

    override fun getSupplierOrdersSuccess(list: List<CooperationEntityV2>?, hasNext: Boolean?) {
        setDataAuto(list, hasNext)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, i: Int) {
        // Pull-to-refresh is enabled only at offset 0, when the app bar is fully expanded. Any
        // collapse, such as -40, disables it, so scrolling the header does not start a refresh.
        srl.isEnabled = i == 0
    }

    private fun setSortView() {
        dccbSort.setOnClickListener {
            // The two tabs mirror each other: the active one becomes #333333, bold and 16sp, and
            // the other becomes #999999, normal and 14sp.
            mSortType = SortTypeV2.RECOMMEND
            dccbSort.setTextColor(Color.parseColor("#333333"))
            dccbSort.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            dccbSort.textSize = 16f
            dccbEmploymentMethods.setTextColor(Color.parseColor("#999999"))
            dccbEmploymentMethods.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            dccbEmploymentMethods.textSize = 14f
            // Asks for the loading dialog before the refresh that this sort change triggers.
            setIfNeedShowLoadingDialog(true)
            onRefresh()
        }

    }

    private fun setEmploymentMethodsSort() {
        dccbEmploymentMethods.setOnClickListener {
            mSortType = SortTypeV2.CREATE_TIME_DESC
            dccbSort.setTextColor(Color.parseColor("#999999"))
            dccbSort.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            dccbSort.textSize = 14f
            dccbEmploymentMethods.setTextColor(Color.parseColor("#333333"))
            dccbEmploymentMethods.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            dccbEmploymentMethods.textSize = 16f
            setIfNeedShowLoadingDialog(true)
            onRefresh()
        }

    }

    private fun setPublicSort() {
        dccbContentView.setOnClickListener {
            if (mContentViewSortPopV2 == null) {
                // The popup is built on first click, or after a dismiss, and is positioned at
                // ll_sort_bar.
                mContentViewSortPopV2 = XPopup.Builder(mContext)
                    .atView(ll_sort_bar)
                    .dismissOnTouchOutside(true)
                    .setPopupCallback(object : SimpleCallback() {
                        override fun onShow() {
                            dccbContentView.isChecked = true
                            super.onShow()
                        }

                        override fun onDismiss() {
                            dccbContentView.isChecked = false
                            super.onDismiss()
                            // Clearing the field here makes the next click build a new popup
                            // instance.
                            mContentViewSortPopV2 = null
                        }
                    })
                    .asCustom(NewContentViewSortPopV2(mContext)) as NewContentViewSortPopV2
            }
            // The callback is set again on every click. It stores the chosen condition and
            // refreshes with the loading dialog.
            mContentViewSortPopV2!!.setOnSortCallback {
                mPartnerCondition = it
                setIfNeedShowLoadingDialog(true)
                onRefresh()
            }

            // Puts the stored condition back into the popup, which may be new, so the previous
            // choice is preselected.
            if (mPartnerCondition != null) {
                mContentViewSortPopV2!!.setCurrentSelected(mPartnerCondition!!)
            }

            mContentViewSortPopV2!!.show()

        }
    }


    override fun getListData() {
        super.getListData()
        val builder = SpanUtils()
        // Joins the codes of positionIntentionData with ";". For example, codes 3 and 7 give
        // "3;7". With no condition or an empty list, the argument becomes "".
        if (mPartnerCondition != null && mPartnerCondition!!.positionIntentionData.size > 0) {
            for (i in mPartnerCondition!!.positionIntentionData.indices) {
                if (i == mPartnerCondition!!.positionIntentionData.size - 1) {
                    builder.append(mPartnerCondition!!.positionIntentionData[i].code)
                } else {
                    builder.append(mPartnerCondition!!.positionIntentionData[i].code)
                        .append(";")
                }
            }
        }
        // When mPartnerCondition is null, every condition argument is null. Sort, province and
        // paging always come from fragment state.
        Presenter.getSupplierOrders(
            mSortType,
            mPartnerCondition?.jobType?.toInt(),
            mProvinceCode,
            "" + builder.create().toString(),
            null,
            mPartnerCondition?.unitType,
            mPartnerCondition?.ydb,
            mPartnerCondition?.partner,
            mPartnerCondition?.workType,
            mPageIndex,
            mPageSize
        )
    }

    private val mChooseList: MutableList<ChooseAreaInfo> = mutableListOf()

    override fun getLianLianAccountInfoSuccess(info: LianLianAccountInfo?) {
        // Throws if info is null. A normal account opens ReleaseDemandActivity, and any other
        // account gets the unopened-account popup.
        if (info!!.isNormal) {
            ReleaseDemandActivity.start(mContext, null)
        } else {
            showUnopenedAccountPop()
        }
    }

    private fun showUnopenedAccountPop() {
        // The popup's own action dismisses it. The reference is kept so that onDestroy can dismiss
        // it too.
        mUnopenedAccountPopup = XPopup.Builder(mContext)
            .asCustom(UnopenedAccountPopup(mContext) {
                it.dismiss()
            })
            .show() as UnopenedAccountPopup
    }

    private val mUserStatusPresenter by lazy {
        UserStatusPresenter(this, mContext)
    }
    private val mBannerConfigPresenter by lazy {
        BannerConfigPresenter(this)
    }

    // Teardown: dismisses the popups, detaches the banner presenter and unregisters from RxBus,
    // matching the register call in init.
    override fun onDestroy() {
        super.onDestroy()
        mCooperationSortPop?.dismiss()
        mBannerConfigPresenter.detach()
        mUnopenedAccountPopup?.dismiss()
        RxBus.getDefault().unregister(this)
    }

    // Delivered on the main thread, where onRefresh and the view updates it leads to run.
    @RxSubscribe(observeOnThread = EventThread.MAIN)
    fun onHandRefreshCooperationListEvent(event: OnHandRefreshCooperationListEvent) {
        onRefresh()
    }

    // Only these three statuses show anything. Null data and any other status do nothing.
    override fun getUserStatusSuccess(data: UserStatusInfo?) {
        if (data != null) {
            val userStatus = data.userStatus
            when (userStatus) {
                UserStatus.UN_REVIEWED -> {
                    //需要认证
                    showVerDialog()
                }
                UserStatus.UNDER_REVIEW -> {
                    showTip("账号认证中")
                    //认证中
                }
                UserStatus.AUDIT_FAILED -> {
                    //需要修改资料
                    showUpdateDialog()
                }
            }


        }
    }

    private fun showVerDialog() {
        TipConfirmDialog(mContext)
            .setTitle("温馨提示")
            .setDialogMessage("您尚未认证，无法查看更多的需求\n认证后可以查看全部，是否立即认证？")
            .setConfirmText("立即认证").setCancelText("取消")
            .setOnConfirmListener {
                // An enterprise account opens EnterpriseAuthActivity with the login info, and a
                // unit account opens UnitAuthActivity. Any other or null type does nothing on
                // confirm.
                val openAccountType = UserInfoManager.getLoginInfo().openAccountType
                if (openAccountType != null && openAccountType == AccountType.ENTERPRISE) {
                    EnterpriseAuthActivity.start(mContext, UserInfoManager.getLoginInfo(), false)
                } else if (openAccountType != null && openAccountType == AccountType.UNIT) {
                    UnitAuthActivity.start(mContext, false)

                }
            }
            .showCancelButton(true)
            .build()
            .showDialog()
    }

    /**
     * 显示修改资料的弹窗
     */
    private fun showUpdateDialog() {
        TipConfirmDialog(mContext)
            .setTitle("温馨提示")
            .setDialogMessage("您提交的资料审核不通过，是否前往修改？")
            .setConfirmText("前往修改").setCancelText("暂不修改")
            .setOnConfirmListener {
                // Opens the account review screen, where the rejected details can be changed.
                AccountReviewActivity.start(mContext)
            }
            .showCancelButton(true)
            .build()
            .showDialog()
    }

    override fun getLayoutId() = R.layout.cooperation_list_fragmentv2

    override fun checkOrderSuccess(data: Boolean) {
        // On true, the order id is read again from the adapter at mIndex and its detail screen
        // opens. On false, the user status is fetched, and getUserStatusSuccess picks the prompt.
        if (data) {
            PostManagerDetailsActivityV3.start(mContext, mAdapter.getItem(mIndex)?.id!!, true)
        } else {
            mUserStatusPresenter.getUserStatus()
        }
    }

}
