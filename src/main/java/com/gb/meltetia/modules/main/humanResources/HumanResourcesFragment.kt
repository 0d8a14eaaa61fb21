/*
 * Shows a paged, filterable list of human-resource entries, plus a banner carousel, a scrolling
 * announcement strip and an activity icon. Filter controls (the two sort tabs, the people-type
 * picker and the area chooser) write fields that getListData passes to the presenter, then call
 * onRefresh. Each successful list load also requests banners. Tapping an entry stores its position
 * in mIndex and runs an order check. The check's callback then either opens the detail screen for
 * that stored position or fetches the user's status and shows an authentication dialog. AppBar
 * offset changes enable pull-to-refresh only while the bar is fully expanded.
 */
package com.gb.meltetia.modules.main.humanResources

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import cn.bingoogolapple.bgabanner.BGABanner
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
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
import com.gb.meltetia.modules.main.humanResources.myHumanResource.v2.MyHumanResourceDetailsActivityV2
import com.gb.meltetia.modules.web.X5WebActivity
import com.gb.meltetia.modules.workbench.postOrderManagement.OfferBrowseCheckContact
import com.gb.meltetia.modules.workbench.postOrderManagement.OfferBrowseCheckPresenter
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.util.glide.GlideUtils
import com.gb.meltetia.widget.DrawableCenterCheckBox
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.gb.meltetia.widget.listPicker.ListPickerItem
import com.gb.meltetia.widget.listPicker.ListPickerManagerV4
import com.gb.meltetia.widget.pop.GrActivityPopup
import com.google.android.material.appbar.AppBarLayout
import com.lxj.xpopup.XPopup
import com.makeramen.roundedimageview.RoundedImageView
import com.sunfusheng.marqueeview.MarqueeView

/**
 * desc   : 人力资源
 */

class HumanResourcesFragment: BaseListFragment<HumanResourceAdapter, HumanResourcesContact.Presenter>()
    , AppBarLayout.OnOffsetChangedListener, HumanResourcesContact.View, UserStatusContact.View, OfferBrowseCheckContact.View
    , BannerConfigContact.View, AnnouncementContact.View {

    // Factory for the fragment; it takes no arguments, so all filter state starts at the field
    // defaults below.
    companion object {
        @JvmStatic
        fun newInstance(): HumanResourcesFragment {
            return HumanResourcesFragment()
        }
    }

    private var mJobTName: String? = null
    override fun getAdapter(): HumanResourceAdapter {
        return HumanResourceAdapter()
    }


    // Job type passed to every list query; nothing shown here assigns it, so it stays null.
    private var mJobType: String? = null
    // Search keyword sent with each query; it is not assigned in this class, so queries carry
    // null.
    private var mKeyword: String? = null

    // Semicolon-joined area codes built by chooseArea; null means no area filter, which is the
    // state after a reset.
    private var mProvinceCode: String? = null
    private var mProvinceName: String? = null
    // People-type filter sent to the query. The default "-1" matches the id of the first picker
    // entry, so the initial state equals choosing that entry.
    private var mPeopleType = "-1"

    override fun createPresenter(): HumanResourcesContact.Presenter {
        return HumanResourcePresenter(this, mContext)
    }

    private var mSortType: Int? = 1 //1按智能排序 2有职位数

    // Adapter position of the last tapped entry, read later by checkOrderSuccess once the
    // asynchronous order check answers; -1 until the first tap.
    private var mIndex = -1

    // Runs the same setup as init: builds the view listeners, loads the first page, and registers
    // this fragment as the AppBar offset listener.
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initView()
        getListData()
        requireView().findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(this)
    }

    // Sets up the views, requests the first page and attaches the offset listener so
    // onOffsetChanged can gate pull-to-refresh.
    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        val customParam: HashMap<String, String> = HashMap()
        if (UserInfoManager.getLoginInfo().openAccountType == AccountType.UNIT) {
            customParam["role"] = "个体"
        } else {
            customParam["role"] = "机构"
        }
        initView()
        getListData()
        requireView().findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(this)
    }

    override fun initView() {
        super.initView()
        //获取AppBar的布局参数
        val layoutParams = requireView().findViewById<AppBarLayout>(R.id.appbar)?.layoutParams
        // Fails with a cast exception if the AppBar is not a direct child of a CoordinatorLayout,
        // because only then are its layout params CoordinatorLayout.LayoutParams.
        val behavior = (layoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior?
        behavior?.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            //返回true表示可以拖动，否则不能拖动
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                // Dragging the AppBar is allowed only when the adapter exists and holds at least
                // two entries; with zero or one entry the header stays put.
                return mAdapter != null && (mAdapter as HumanResourceAdapter).data.size > 1
            }
        })
        setSortView()
        setCityChooseListener()

        // The two sort tabs behave as a pair. Each one sets mSortType, makes itself bold at 16sp
        // in the dark color, resets the other tab to normal 14sp grey, and reloads with the
        // loading dialog shown.
        requireView().findViewById<TextView>(R.id.dccbSort).setOnClickListener {
            mSortType = 1
            requireView().findViewById<TextView>(R.id.dccbSort).setTextColor(Color.parseColor("#333333"))
            requireView().findViewById<TextView>(R.id.dccbSort).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            requireView().findViewById<TextView>(R.id.dccbSort).setTextSize(16f)
            requireView().findViewById<TextView>(R.id.dccbEmploymentMethods).setTextColor(Color.parseColor("#999999"))
            requireView().findViewById<TextView>(R.id.dccbEmploymentMethods).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            requireView().findViewById<TextView>(R.id.dccbEmploymentMethods).setTextSize(14f)
            setIfNeedShowLoadingDialog(true)
            onRefresh()
        }
        requireView().findViewById<TextView>(R.id.dccbEmploymentMethods).setOnClickListener {
            mSortType = 2
            requireView().findViewById<TextView>(R.id.dccbSort).setTextColor(Color.parseColor("#999999"))
            requireView().findViewById<TextView>(R.id.dccbSort).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            requireView().findViewById<TextView>(R.id.dccbSort).setTextSize(14f)
            requireView().findViewById<TextView>(R.id.dccbEmploymentMethods).setTextColor(Color.parseColor("#333333"))
            requireView().findViewById<TextView>(R.id.dccbEmploymentMethods).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            requireView().findViewById<TextView>(R.id.dccbEmploymentMethods).setTextSize(16f)
            setIfNeedShowLoadingDialog(true)
            onRefresh()
        }

        // Hides the "no more" footer of the base list, so the end of the data is not marked.
        setGoneMoreFooter(true)
        // Starts the announcement request whose result fills the marquee in
        // getAnnouncementListSuccess.
        mAnnouncementPresenter.getAnnouncementSettlementList(1, 300, 0)
        // The activity icon opens a web page with the logged-in user's id appended as a query
        // parameter; checkPackSuccess controls whether this icon is visible.
        requireView().findViewById<ImageView>(R.id.ivActivity).setOnClickListener {
            X5WebActivity.start(mContext, "http://org.app.example/Content/gwyh5/app/share/taskAward.html?userId=${UserInfoManager.getLoginInfo().userId}")
        }
    }

    private fun setSortView() {
        // Hides the soft keyboard first so the picker is not covered, then offers four people
        // types whose ids become mPeopleType.
        requireView().findViewById<DrawableCenterCheckBox>(R.id.dccType).setOnClickListener {
            KeyboardUtils.hideSoftInput(requireActivity())
            val list = mutableListOf(
                    ListPickerItem("-1", "全部"),
                    ListPickerItem("2", "不限"),
                    ListPickerItem("0", "社会工"),
                    ListPickerItem("1", "学生工")
            )
            ListPickerManagerV4<ListPickerItem>(mContext).build()
                    .show(list, ListPickerItem(""))
                    .setOnItemSelectedListener { any, _ ->
                        mPeopleType = (any as ListPickerItem).id
                        onRefresh()
                    }
        }
    }

    // Every tap reuses the same lazily created ChooseAreaFragment and hands it mChooseList, so
    // earlier picks are shown again when the chooser reopens.
    private fun chooseArea() {
        mChooseAreaFragment.setChooseCallback {
            mChooseList.clear()
            mChooseList.addAll(it)
            val mIncludCodeList = SpanUtils()
            val mIncludNameList = SpanUtils()
            // Joins values and texts with ";" and no trailing separator. For example, picks with
            // values "11" and "31" give mProvinceCode "11;31".
            for (i in 0 until mChooseList.size) {
                mIncludCodeList.append(mChooseList[i].value)
                mIncludNameList.append(mChooseList[i].text)
                if (i < mChooseList.size - 1) {
                    mIncludCodeList.append(";")
                    mIncludNameList.append(";")
                }
            }
            mProvinceCode = mIncludCodeList.create().toString()
            mProvinceName = mIncludNameList.create().toString()
            onRefresh()
        }
        // A reset clears the selection and both area fields but does not call onRefresh, so the
        // list keeps its old results until the next reload.
        mChooseAreaFragment.setResetCallback {
            mChooseList.clear()
            mProvinceCode = null
            mProvinceName = null
        }
        mChooseAreaFragment.setChooseList(mChooseList)
        // Adds the chooser over the activity's content root, so it covers the whole screen rather
        // than only this fragment.
        MyFragmentUtilsWrapper.addDefaultFromBottom(
                supportFragmentManager,
                mChooseAreaFragment,
                android.R.id.content)
    }

    // Created on the first tap only, so the callbacks and selection list set in chooseArea all
    // apply to this one instance.
    private val mChooseAreaFragment: ChooseAreaFragment by lazy {
        ChooseAreaFragment.newInstance()
    }

    // Current area selection shared between the chooser and the query fields; it is replaced as a
    // whole on confirm and emptied on reset.
    private val mChooseList: MutableList<ChooseAreaInfo> = ArrayList()

    private val mUserStatusPresenter: UserStatusPresenter by lazy {
        UserStatusPresenter(this, mContext)
    }

    // 选择地区,添加监听事件
    private fun setCityChooseListener() {
        requireView().findViewById<DrawableCenterCheckBox>(R.id.dccArea).setOnClickListener {
            chooseArea()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        val customParam: HashMap<String, String> = HashMap()
        if (UserInfoManager.getLoginInfo().openAccountType == AccountType.UNIT) {
            customParam["role"] = "个体"
        } else {
            customParam["role"] = "机构"
        }
        mIndex = position
        // Throws if the tapped entry's id is null; the check result arrives later in
        // checkOrderSuccess, which uses mIndex.
        mOfferBrowseCheckPresenter.checkOrder((adapter.getItem(position) as HumanResource).id!!, "2")
    }

    override fun getListData() {
        super.getListData()
        // Sends all current filter fields together with the base class's page index and size, so
        // every filter change and every paging step use one query shape.
        Presenter.getHumanResource(HumanResourceQueryStatus.ALL, mProvinceCode,
                mJobType, mSortType,
                mPageIndex, mPageSize, mKeyword, mPeopleType)
    }

    override fun getHumanResourceSuccess(list: List<HumanResource>?, isNextPage: Boolean?) {
        // Passes the page and the next-page flag to the base list, then turns off the loading
        // dialog that the sort tabs switched on.
        setDataAuto(list, isNextPage)
        setIfNeedShowLoadingDialog(false)
        // Banners are re-requested after every successful list load, including paging and
        // refreshes.
        mBannerConfigPresenter.getBanners(2, 14)
    }

    override fun getLayoutId(): Int {
        return R.layout.human_resources_fragment
    }

    // Null data is ignored. Unreviewed accounts are offered authentication and failed ones are
    // offered a correction. Under-review accounts only get a tip, and any other status does
    // nothing.
    override fun getUserStatusSuccess(data: UserStatusInfo?) {
        if (data != null) {
            when (data.userStatus) {
                UserStatus.UN_REVIEWED -> {
                    showVerDialog()
                }
                UserStatus.AUDIT_FAILED -> {
                    showUpdateDialog()
                }
                UserStatus.UNDER_REVIEW -> {
                    showTip("账号认证中")
                }
                else -> {
                }
            }
        }
    }

    private fun showVerDialog() {
        TipConfirmDialog(mContext)
                .setTitle("温馨提示")
                .setDialogMessage("您尚未认证，无法查看更多的需求\n认证后可以查看全部，是否立即认证？").setConfirmText("立即认证").setCancelText("取消").setOnConfirmListener {
                    // The authentication screen depends on the account type; any type other than
                    // enterprise or unit closes the dialog with no navigation.
                    if (UserInfoManager.getLoginInfo().openAccountType == AccountType.ENTERPRISE) {
                        EnterpriseAuthActivity.start(mContext, UserInfoManager.getLoginInfo(), false)
                    } else if (UserInfoManager.getLoginInfo().openAccountType == AccountType.UNIT) {
                        UnitAuthActivity.start(mContext, false)
                    }
                }
                .showCancelButton(true)
                .build()
                .showDialog()
    }

    private fun showUpdateDialog() {
        TipConfirmDialog(mContext)
                .setTitle("温馨提示")
                .setDialogMessage("您提交的资料审核不通过，是否前往修改？").setConfirmText("前往修改").setCancelText("暂不修改").setOnConfirmListener {
                    AccountReviewActivity.start(mContext)
                }
                .showCancelButton(true)
                .build()
                .showDialog()
    }

    // Removes the offset listener while hidden so the AppBar cannot toggle the refresh layout;
    // onUserVisible adds it back.
    override fun onUserInvisible() {
        super.onUserInvisible()
        requireView().findViewById<AppBarLayout>(R.id.appbar).removeOnOffsetChangedListener(this)
    }

    override fun onUserVisible() {
        super.onUserVisible()
        requireView().findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(this)
    }

    //AppBar偏移量 处理下拉事件
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // Offset 0 means the AppBar is fully expanded. Any collapse disables pull-to-refresh, so a
        // downward drag expands the header instead of refreshing.
        srl.setEnabled(verticalOffset == 0)
    }

    //获取投递状态监测订单
    private val mOfferBrowseCheckPresenter: OfferBrowseCheckPresenter by lazy {
        OfferBrowseCheckPresenter(this, mContext)
    }

    override fun checkOrderSuccess(data: Boolean) {
        if (data) {
            // Reads the entry at the position saved by onItemClick; the non-null assertions throw
            // if that item or its id is missing.
            MyHumanResourceDetailsActivityV2.start(mContext, (mAdapter as HumanResourceAdapter).getItem(mIndex)!!.id!!, MyHumanResourceDetailsActivityV2.JUMP_HR)
        } else {
            // A false check leads to the user-status request, whose result picks the dialog in
            // getUserStatusSuccess.
            mUserStatusPresenter.getUserStatus()
        }
    }

    private val mBannerConfigPresenter: BannerConfigPresenter by lazy {
        BannerConfigPresenter(this)
    }

    override fun getBannersSuccess(data: MutableList<BannerData>?) {
        if (data != null) {
            // With exactly one banner, autoplay is switched off so the single image does not
            // cycle.
            if (data.size == 1) {
                requireView().findViewById<BGABanner>(R.id.bgaBanner).setData(R.layout.home_banner_item, data, null)
                requireView().findViewById<BGABanner>(R.id.bgaBanner).setAutoPlayAble(false)
            }
        }
        // The adapter loads each banner's image into the item's rounded view, and the delegate
        // passes tapped banners to BannerClick2JumpUtils.
        requireView().findViewById<BGABanner>(R.id.bgaBanner).setAdapter(object : BGABanner.Adapter<ConstraintLayout, BannerData> {
            override fun fillBannerItem(banner: BGABanner?, itemView: ConstraintLayout?, model: BannerData?, position: Int) {
                GlideUtils.load(mContext, model!!.imgUrl, itemView?.findViewById<RoundedImageView>(R.id.riv))
            }
        })
        requireView().findViewById<BGABanner>(R.id.bgaBanner).setDelegate(object : BGABanner.Delegate<ConstraintLayout, BannerData> {
            override fun onBannerItemClick(banner: BGABanner?, itemView: ConstraintLayout?, model: BannerData?, position: Int) {
                BannerClick2JumpUtils.jump(mContext, model)
            }
        })
        requireView().findViewById<BGABanner>(R.id.bgaBanner).setData(R.layout.home_banner_item, data, null)
    }

    override fun checkPackSuccess(data: Boolean) {
        // Holds the user number that last saw the activity popup, or null if none has been stored.
        var isFirstLogin = SPUtils.getInstance().getString("isFirstLogin1", null)
        if (data) {
            // The popup shows when nothing is stored or the stored user number differs from the
            // current one, and that user number is then saved. So each newly logged-in user sees
            // it once on this device, while the same user returning does not.
            if (TextUtils.isEmpty(isFirstLogin)) {
                XPopup.Builder(mContext).asCustom(GrActivityPopup(mContext)).show()
                SPUtils.getInstance().put("isFirstLogin1", UserInfoManager.getUserNo())
            } else {
                if (isFirstLogin != UserInfoManager.getUserNo()) {
                    XPopup.Builder(mContext).asCustom(GrActivityPopup(mContext)).show()
                    SPUtils.getInstance().put("isFirstLogin1", UserInfoManager.getUserNo())
                }
            }
        }
        // The activity icon is shown or hidden to match the same flag, whether or not the popup
        // was displayed.
        if (data) {
            requireView().findViewById<ImageView>(R.id.ivActivity).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.ivActivity).visibility = View.GONE
        }
    }

    private val mAnnouncementPresenter: AnnouncementPresenter by lazy {
        AnnouncementPresenter(this, mContext)
    }

    override fun getAnnouncementListSuccess(data: MutableList<AnnouncementBean>?, isNextPage: Boolean?) {
        val mDataList: MutableList<CharSequence> = ArrayList()
        // A null result shows one placeholder notice; an empty list passes an empty list to the
        // marquee.
        if (data == null) {
            mDataList.add("暂无公告")
        } else {
            for (x in data.indices) {
                // In SpanUtils each setForegroundColor colors the text appended just before it, so
                // only the user name gets the blue color and the surrounding words stay dark; a
                // null name becomes an empty string.
                val tName = SpanUtils()
                        .append("欢迎")
                        .setForegroundColor(Color.parseColor("#333333"))
                        .append(data[x].userName ?: "")
                        .setForegroundColor(Color.parseColor("#FF1890FF"))
                        .append("入驻工务园")
                        .setForegroundColor(Color.parseColor("#333333"))
                        .create()
                mDataList.add(tName)
            }
        }

        requireView().findViewById<MarqueeView>(R.id.mv_notices).startWithList(mDataList)
    }

}
