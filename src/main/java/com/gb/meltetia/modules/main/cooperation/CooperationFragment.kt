/*
 * Shows a pageable list of cooperation demands under a collapsing app bar with a banner carousel,
 * and lets the user narrow it by sort order, a right-hand filter drawer and a city picker. Each
 * sort, filter-confirm or city change writes into the fragment's filter fields and calls
 * onRefresh. getListData reads those fields, plus the city label, to build the presenter request,
 * so the fields are the state shared between the pickers and the loader. Setup waits until the
 * fragment is first visible, and onDestroy undoes it. The publish-demand button first asks a
 * second presenter for the account state, and its callback either opens the release screen or
 * shows a popup.
 */
package com.gb.meltetia.modules.main.cooperation

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import cn.bingoogolapple.bgabanner.BGABanner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.general.bannerConfig.BannerClick2JumpUtils
import com.gb.meltetia.general.bannerConfig.BannerConfigContact
import com.gb.meltetia.general.bannerConfig.BannerConfigPresenter
import com.gb.meltetia.general.bannerConfig.BannerData
import com.gb.meltetia.general.lianlian.LianLianAccountInfo
import com.gb.meltetia.general.lianlian.LianLianAccountInfoContact
import com.gb.meltetia.general.lianlian.LianLianAccountInfoPresenter
import com.gb.meltetia.modules.main.cooperation.cityChoose.CooperationCity
import com.gb.meltetia.modules.main.cooperation.cityChoose.CooperationCityChooseFragment
import com.gb.meltetia.modules.main.cooperation.search.SearchCooperationActivity
import com.gb.meltetia.modules.main.cooperation.search.result.SearchCooperationResultActivity
import com.gb.meltetia.modules.web.X5WebActivity
import com.gb.meltetia.modules.workbench.cooperativeManagement.myDeman.demanDetails.DemandDetailsActivity
import com.gb.meltetia.modules.workbench.releaseDemand.ReleaseDemandActivity
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.glide.GlideUtils
import com.gb.meltetia.widget.CommonItemDecoration
import com.gb.meltetia.widget.OutlineProvider
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.gb.meltetia.widget.pop.UnopenedAccountPopup
import com.google.android.material.appbar.AppBarLayout
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.interfaces.SimpleCallback
import com.threshold.rxbus2.RxBus
import com.threshold.rxbus2.annotation.RxSubscribe
import com.threshold.rxbus2.util.EventThread
import kotlinx.android.synthetic.main.cooperation_list_fragment.*

@Deprecated("")
class CooperationFragment : BaseListFragment<CooperationAdapter, CooperationContact.Presenter>(),
    CooperationContact.View, AppBarLayout.OnOffsetChangedListener, BannerConfigContact.View,
    LianLianAccountInfoContact.View {
    /**
     * 合作城市
     */
    var mChooseCooperationCity: CooperationCity? = null

    /**
     * 委托费用区间
     */

    var mCommissionSortStart: String? = null
    // Both bounds come from the filter drawer as Double.toString text, so a bound of 50 is sent as
    // "50.0". Null leaves that side open, and onFilterReset sets both back to null.
    var mCommissionSortEnd: String? = null

    /**
     * 保证金区间
     */
    var mEarnestMoneyStart: String? = null
    // Set and cleared together with the commission bounds, using the same Double-to-text
    // conversion.
    var mEarnestMoneyEnd: String? = null

    /**
     * 招聘人数
     */
    var mPeopleCount: String? = null
    // The two people values arrive from the drawer as Int and are stored as text, while
    // mSettlementType stays an Int. All three go straight into getCooperationList.
    var mPeopleCountType: String? = null
    var mSettlementType: Int? = null

    /**
     * 排序类型
     */
    var mSortType: Int? = 0

    /**
     * 合作排序
     */
    var mCooperationSortCode: CooperationSortPop.CooperationSort? = null

    // Built on the first sort click and set back to null in the popup's onDismiss, so each opening
    // after a dismissal creates a new popup. mCooperationSortCode carries the selection across
    // rebuilds.
    var mCooperationSortPop: CooperationSortPop? = null

    // Unlike the sort popup, this field is never cleared on dismissal, so the drawer is built once
    // and reused on every later filter click.
    private var mDrawerPopup: CooperationFilterDrawerPopup? = null

    // Created on first use, normally getBannerData in onFirstUserVisible. onDestroy also touches
    // it, so it is built there even if no banner was ever requested.
    private val mBannerConfigPresenter by lazy {
        BannerConfigPresenter(this)
    }

    // Built only when the publish-demand button is tapped, or by the detach call in onDestroy.
    private val mLianLianAccountInfoPresenter by lazy {
        LianLianAccountInfoPresenter(this, mContext)
    }

    // Kept so that onDestroy can dismiss the popup if it is still open.
    private var mUnopenedAccountPopup: UnopenedAccountPopup? = null

    companion object {
        @JvmStatic
        fun newInstance(): CooperationFragment {
            val fragment = CooperationFragment()
            return fragment
        }
    }

    override fun createPresenter(): CooperationContact.Presenter {
        return CooperationPresenter(this)
    }

    override fun getAdapter(): CooperationAdapter {
        return CooperationAdapter()
    }

    override fun getLayoutId(): Int {
        return R.layout.cooperation_list_fragment
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(ll_title_bar).init()
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
    }

    // Setup runs on the first visible moment rather than in init, which defers view wiring and the
    // first list and banner requests. Registering with RxBus here lets
    // onHandRefreshCooperationListEvent receive events, and onDestroy unregisters.
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        RxBus.getDefault().register(this)
        initView()
        getListData()
        getBannerData()

    }

    // Every path that calls onRefresh also refetches the banner: pull-to-refresh, sort, filter,
    // city change and the RxBus event.
    override fun onRefresh() {
        super.onRefresh()
        getBannerData()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        appbar.addOnOffsetChangedListener(this)
    }

    // The offset listener is removed while hidden, so a hidden fragment does not toggle the
    // refresh layout.
    override fun onUserInvisible() {
        super.onUserInvisible()
        appbar.removeOnOffsetChangedListener(this)
    }

    override fun initView() {
        super.initView()
        setItemDecoration(CommonItemDecoration(0, resources.getDimensionPixelSize(R.dimen.dp_8)))
        //设置阴影背景色
        ll_title_bar.outlineProvider = OutlineProvider()
        //应用裁剪
        ll_title_bar.clipToOutline = true
        // The label starts at 全国, which getListData turns into a null city, meaning no city
        // filter.
        dctv_city.text = "全国"
        viv_factory.setOnClickListener {
            SearchCooperationResultActivity.start(mContext, SearchCooperationActivity.TYPE_COOPERATION, null)
        }

        // When the app bar has a behavior, a drag callback lets the header be dragged only when
        // the list holds more than one item. With 0 or 1 items, dragging on the header does not
        // move it.
        val params = appbar.layoutParams
        val behavior = (params as CoordinatorLayout.LayoutParams).behavior
        if (behavior != null) {
            (behavior as AppBarLayout.Behavior).setDragCallback(object :
                AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean { //true表示 外界的CollapsingToolbarLayout 可以滚出
                    //false 表示 外界的CollapsingToolbarLayout 不可以滚出,一直固定在屏幕上面
                    val canDrag = mAdapter != null && mAdapter.data.size > 1
                    return canDrag
                }
            })
        }

        setSortView()

        setDrawerFilter()

        setSearchListener()

        setCityChooseListener()

        appbar.addOnOffsetChangedListener(this)

        viv_guide.setOnClickListener {
            X5WebActivity.start(mContext, "http://h5.example/h5/app/novice_guide.html")
        }

        viv_demand.setOnClickListener {
            // Publishing a demand depends on the account state, and the answer arrives in
            // getLianLianAccountInfoSuccess.
            mLianLianAccountInfoPresenter.getLianLianAccountInfo()

        }

        viv_ymb.setOnClickListener {
            TipConfirmDialog(mContext).setDialogMessage("该功能尚未开通，敬请期待~").showCancelButton(false).setConfirmText("确认").build().showDialog()
        }
    }

    // Replaces the adapter, click delegate and data on each call, so every banner load rebinds the
    // whole carousel.
    override fun getBannersSuccess(list: MutableList<BannerData>?) {
        bgaBanner.setAdapter(object : BGABanner.Adapter<ImageView, BannerData> {
            override fun fillBannerItem(banner: BGABanner?, itemView: ImageView?, model: BannerData?, position: Int) {
                GlideUtils.load(mContext, model!!.imgUrl, itemView)
            }
        })
        bgaBanner.setDelegate(object : BGABanner.Delegate<ImageView, BannerData> {
            override fun onBannerItemClick(banner: BGABanner?, itemView: ImageView?, model: BannerData?, position: Int) {
                BannerClick2JumpUtils.jump(mContext, model)

            }
        })
        bgaBanner.setData(list, null)
    }

    override fun getCooperationListSuccess(list: List<CooperationEntity>?, hasNext: Boolean?) {
        // Clears the loading flag that sort, filter and city changes set, then hands the page to
        // setDataAuto along with hasNext.
        setIfNeedShowLoadingDialog(false)
        setDataAuto(list, hasNext)
    }


    private fun getBannerData() {
        mBannerConfigPresenter.getBanners(2, 12)
    }

    override fun getLianLianAccountInfoSuccess(info: LianLianAccountInfo?) {
        // info is asserted non-null. An account in normal state goes straight to the release
        // screen, and any other state shows the unopened-account popup.
        if (info!!.isNormal) {
            ReleaseDemandActivity.start(mContext, null)
        } else {
            showUnopenedAccountPop()
        }
    }

    /**
     * 显示连连未开通账户pop
     */
    private fun showUnopenedAccountPop() {
        // The lambda closes the popup when it is invoked. show returns the popup instance built
        // here, which is why the cast holds.
        mUnopenedAccountPopup = XPopup.Builder(mContext).asCustom(UnopenedAccountPopup(mContext) {
            it.dismiss()
        }).show() as UnopenedAccountPopup
    }

    // Lets other screens trigger a full reload through RxBus. It is delivered on the main thread
    // because onRefresh updates views.
    @RxSubscribe(observeOnThread = EventThread.MAIN)
    fun onHandRefreshCooperationListEvent(event: OnHandRefreshCooperationListEvent) {
        onRefresh()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        // Adapter items are CooperationEntity, and the detail screen is opened with the item's id.
        val item = adapter.getItem(position) as CooperationEntity
        DemandDetailsActivity.start(mContext, item.id)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, i: Int) {
        // Pull-to-refresh is enabled only when the app bar is fully expanded, at offset 0. Any
        // collapse, such as offset -120, disables it.
        srl.isEnabled = i == 0
    }

    /**
     * 排序弹窗
     */
    private fun setSortView() {
        dccb_sort.setOnClickListener {
            // Reuses a popup that is still open. Its onDismiss clears the field, so the next click
            // rebuilds it.
            if (null == mCooperationSortPop) {
                mCooperationSortPop = XPopup.Builder(mContext).atView(ll_sort_bar).dismissOnTouchOutside(true)
                    .setPopupCallback(object : SimpleCallback() {
                        override fun onShow() {
                            // Mirrors the popup's visibility on the sort button's checked state.
                            dccb_sort.isChecked = true
                            super.onShow()
                        }

                        override fun onDismiss() {
                            dccb_sort.isChecked = false
                            super.onDismiss()
                            mCooperationSortPop = null
                        }
                    }).asCustom(CooperationSortPop(mContext)) as CooperationSortPop
            }
            // The listener and the current selection are set on every click, so a rebuilt popup
            // still shows the last chosen sort. A choice stores the sort, shows its name on the
            // button, copies its code into mSortType and reloads with the loading dialog.
            mCooperationSortPop!!.setOnSortListener(object : CooperationSortPop.OnSortListener {
                override fun onSort(cooperationSortEntity: CooperationSortPop.CooperationSort) {
                    mCooperationSortCode = cooperationSortEntity
                    dccb_sort.text = cooperationSortEntity.name
                    mSortType = mCooperationSortCode!!.code
                    setIfNeedShowLoadingDialog(true)
                    onRefresh()
                }
            })
            mCooperationSortPop!!.setCurrentSelected(mCooperationSortCode)
            mCooperationSortPop!!.show()
        }
    }

    private fun setDrawerFilter() {
        dccb_filter.setOnClickListener {
            if (null == mDrawerPopup) {
                mDrawerPopup =
                    XPopup.Builder(mContext).popupPosition(PopupPosition.Right).hasStatusBarShadow(false)
                        .setPopupCallback(object : SimpleCallback() {
                            override fun onShow() {
                                super.onShow()
                            }

                            override fun onDismiss() {
                                super.onDismiss()
                            }
                        }).asCustom(CooperationFilterDrawerPopup(mContext)) as CooperationFilterDrawerPopup
            }
            // Confirm copies every drawer value into the fields, with null meaning unset, and then
            // reloads. Reset clears the fields and sets the loading flag, so the cleared values
            // are used by the next load.
            mDrawerPopup!!.setOnConfirmFilterListener(object : CooperationFilterDrawerPopup.OnConfirmFilterListener {
                override fun onFilterConfirm(
                    commissionStart: Double?,
                    commissionEnd: Double?,
                    earnestMoneyStart: Double?,
                    earnestMoneyEnd: Double?,
                    peopleCount: Int?,
                    peopleCountType: Int?,
                    settlementType: Int?
                ) {
                    mCommissionSortStart = commissionStart?.toString()
                    mCommissionSortEnd = commissionEnd?.toString()
                    mEarnestMoneyStart = earnestMoneyStart?.toString()
                    mEarnestMoneyEnd = earnestMoneyEnd?.toString()
                    mPeopleCount = peopleCount?.toString()
                    mPeopleCountType = peopleCountType?.toString()
                    mSettlementType = settlementType
                    setIfNeedShowLoadingDialog(true)
                    onRefresh()
                }


                override fun onFilterReset() {
                    mCommissionSortStart = null
                    mCommissionSortEnd = null
                    mEarnestMoneyStart = null
                    mEarnestMoneyEnd = null
                    mPeopleCount = null
                    mPeopleCountType = null
                    mSettlementType = null
                    setIfNeedShowLoadingDialog(true)
                }
            })
            mDrawerPopup!!.show()
        }
    }

    private fun setSearchListener() {
        rl_search.setOnClickListener {
            SearchCooperationActivity.start(mContext, SearchCooperationActivity.TYPE_COOPERATION)
        }
    }

    override fun getListData() {
        super.getListData()
        // The city is read from the label text rather than from mChooseCooperationCity, so the
        // request sends what is shown. Paging comes from mPageIndex and mPageSize.
        val cityName = dctv_city.text.toString()
        mPresenter.getCooperationList(
            null,
            mSortType,
            mCommissionSortStart,
            mCommissionSortEnd,
            mEarnestMoneyStart,
            mEarnestMoneyEnd,
            mPeopleCount,
            mPeopleCountType,
            mSettlementType,
            if (cityName == "全国") null else cityName,
            null,
            null,
            mPageIndex,
            mPageSize
        )
    }

    private fun setCityChooseListener() {
        dctv_city.setOnClickListener {
            // Adds the picker over android.R.id.content and passes the last chosen city, which is
            // null until one is picked. A choice updates both the field and the label before
            // reloading.
            MyFragmentUtilsWrapper.addDefaultFromBottom(
                supportFragmentManager,
                CooperationCityChooseFragment.newInstance(object : CooperationCityChooseFragment.OnCityChooseListener {
                    override fun onCityChoose(cooperationCity: CooperationCity) {
                        mChooseCooperationCity = cooperationCity
                        dctv_city.text = cooperationCity.cityName
                        setIfNeedShowLoadingDialog(true)
                        onRefresh()
                    }
                }, mChooseCooperationCity), android.R.id.content
            )
        }
    }

    // Dismisses any popups still open, detaches both presenters and unregisters from RxBus.
    // Because the presenters are lazy, touching them here creates any that were never used.
    override fun onDestroy() {
        super.onDestroy()
        mCooperationSortPop?.dismiss()
        mDrawerPopup?.dismiss()
        mBannerConfigPresenter.detach()
        mLianLianAccountInfoPresenter.detach()
        mUnopenedAccountPopup?.dismiss()
        RxBus.getDefault().unregister(this)
    }

}
