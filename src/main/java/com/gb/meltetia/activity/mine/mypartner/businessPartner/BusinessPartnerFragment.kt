/*
 * Hosts a search summary over a four-tab pager of BusinessPartnerListFragment pages (all, pending,
 * audited, reject), built the first time the fragment is shown. Counts requested through the
 * presenter come back in loadData and fill the summary. A search arrives in callSearch, which
 * stores the time range, reloads the counts, refreshes the visible page at once and only hands the
 * range to the other pages. Until the pager is built, the page fields are null and those page
 * calls do nothing.
 */
package com.gb.meltetia.activity.mine.mypartner.businessPartner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.activity.mine.myenterprise.UserStateStatisticInfo
import com.gb.meltetia.activity.mine.mypartner.MyPartnerActivity
import com.gb.meltetia.base.BaseFragmentStateAdapter
import com.gb.meltetia.base.BaseListFragment
import kotlinx.android.synthetic.main.mime_my_partner_career_fragment.*

/**
 * 功能：事业合伙
 */
class BusinessPartnerFragment
    : BaseListFragment<BaseQuickAdapter<*, *>, BusinessPartnerContact.Presenter>(), BusinessPartnerContact.View {
    // The cast runs on first use, at the first search click, and throws if the host context is not
    // a MyPartnerActivity.
    private val mMyPartnerActivity by lazy {
        context as MyPartnerActivity
    }

    // 全部
    private var mAllMyEnterpriseFragment: BusinessPartnerListFragment? = null
    //待审核
    private var mToBeAuditedFragment: BusinessPartnerListFragment? = null
    //已通过
    private var mPassedFragment: BusinessPartnerListFragment? = null
    //未通过
    private var mFailedToPassFragment: BusinessPartnerListFragment? = null
    //搜索开始时间
    private var mStartTime: String? = null
    //搜索结束时间
    private var mEndTime: String? = null
    override fun createPresenter(): BusinessPartnerPresenter {
        return BusinessPartnerPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.mime_my_partner_career_fragment
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // Both steps run only on first display, so the search listener and the four page fields do
        // not exist before then.
        initListeners()
        initTabAndViewPager()
    }

    /**
     * 事件
     */
    private fun initListeners() {
        //搜索
        my_partner_career_mct.onSearchClick {
            mMyPartnerActivity.openCustomSearch(1)
        }
    }

    // The range is kept in fields so pages created later start with it. Only the page at the
    // pager's current index reloads now. For example, with index 2 shown, the audited page
    // refreshes and the other three just store the range. Any index other than 0, 1 or 2 is
    // treated as the reject tab.
    fun callSearch(startTime: String, endTime: String) {
        mStartTime = startTime
        mEndTime = endTime
        presenter.getData(mStartTime, mEndTime)
        if (my_partner_career_vp.currentItem == 0) {
            // 刷新全部
            mAllMyEnterpriseFragment?.update(mStartTime, mEndTime)
            // 延时更新其它
            mToBeAuditedFragment?.lateUpdate(mStartTime, mEndTime)
            mPassedFragment?.lateUpdate(mStartTime, mEndTime)
            mFailedToPassFragment?.lateUpdate(mStartTime, mEndTime)
        } else if (my_partner_career_vp.currentItem == 1) {
            mAllMyEnterpriseFragment?.lateUpdate(mStartTime, mEndTime)
            // 刷新待审核
            mToBeAuditedFragment?.update(mStartTime, mEndTime)
            mPassedFragment?.lateUpdate(mStartTime, mEndTime)
            mFailedToPassFragment?.lateUpdate(mStartTime, mEndTime)
        } else if (my_partner_career_vp.currentItem == 2) {
            mAllMyEnterpriseFragment?.lateUpdate(mStartTime, mEndTime)
            mToBeAuditedFragment?.lateUpdate(mStartTime, mEndTime)
            // 刷新通过
            mPassedFragment?.update(mStartTime, mEndTime)
            mFailedToPassFragment?.lateUpdate(mStartTime, mEndTime)
        } else {
            mAllMyEnterpriseFragment?.lateUpdate(mStartTime, mEndTime)
            mToBeAuditedFragment?.lateUpdate(mStartTime, mEndTime)
            mPassedFragment?.lateUpdate(mStartTime, mEndTime)
            // 刷新未通过
            mFailedToPassFragment?.update(mStartTime, mEndTime)
        }
    }

    // No adapter here, because the rows are shown by the child list pages.
    override fun getAdapter(): BaseQuickAdapter<*, *>? {
        return null
    }

    /**
     * 加载TabLayout和ViewPager
     */
    private fun initTabAndViewPager() {
        // A recreated page keeps the pages the pager restored.
        val page = { type: String -> childFragmentManager.fragments.filterIsInstance<BusinessPartnerListFragment>()
                .firstOrNull { it.arguments?.getString("type") == type } ?: BusinessPartnerListFragment.newInstance(type, mStartTime, mEndTime) }
        //全部
        mAllMyEnterpriseFragment = page("all")
        //待审核
        mToBeAuditedFragment = page("pending")
        //已通过
        mPassedFragment = page("audited")
        //未通过
        mFailedToPassFragment = page("reject")
        my_partner_career_tab.setupWithViewPager(my_partner_career_vp)
        val fragmentList = listOf(mAllMyEnterpriseFragment!!, mToBeAuditedFragment!!, mPassedFragment!!, mFailedToPassFragment!!)
        // A limit equal to the page count keeps all four pages in memory while switching tabs.
        my_partner_career_vp.offscreenPageLimit = fragmentList.size
        val pagerAdapter = BaseFragmentStateAdapter(
                fragmentList, childFragmentManager,
                arrayOf("全部", "待审核", "已通过", "未通过"))
        my_partner_career_vp.adapter = pagerAdapter
        presenter.getData(mStartTime, mEndTime)
    }


    // A null result leaves the previous counts on screen. Otherwise each count is shown as its
    // decimal string.
    override fun loadData(userStateStatisticInfo: UserStateStatisticInfo?) {
        userStateStatisticInfo?.let {
            my_partner_career_mct.setSumValText(userStateStatisticInfo.total.toString())
            my_partner_career_mct.setNoPassedValText(userStateStatisticInfo.notPass.toString())
            my_partner_career_mct.setPassedValText(userStateStatisticInfo.passed.toString())
            my_partner_career_mct.setToBeAuditedValText(userStateStatisticInfo.notAudit.toString())
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = BusinessPartnerFragment()
    }
}
