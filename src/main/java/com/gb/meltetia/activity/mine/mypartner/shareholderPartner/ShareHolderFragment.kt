/*
 * Hosts four shareholder list pages in a tabbed ViewPager, under a header that shows status
 * totals. Setup waits until the page is first shown: it builds or reuses the pages, wires tabs to
 * the pager and fetches the totals, which come back through loadData. A search tap hands off to
 * the host activity. Results come back through callSearch, which stores the time range, refetches
 * the totals, reloads the visible page at once and only hands the range to the other three.
 */
package com.gb.meltetia.activity.mine.mypartner.shareholderPartner

import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.activity.mine.myenterprise.UserStateStatisticInfo
import com.gb.meltetia.activity.mine.mypartner.MyPartnerActivity
import com.gb.meltetia.base.BaseFragmentStateAdapter
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.widget.MimeCommomTopLayout
import com.google.android.material.tabs.TabLayout
import kotlin.jvm.JvmStatic

class ShareHolderFragment : BaseListFragment<BaseQuickAdapter<*, *>, ShareholderContact.Presenter>(), ShareholderContact.View {

    companion object {
        @JvmStatic
        fun newInstance() = ShareHolderFragment()
    }

    private var mAllMyEnterpriseFragment: ShareHolderListFragment? = null
    private var mToBeAuditedFragment: ShareHolderListFragment? = null
    private var mPassedFragment: ShareHolderListFragment? = null
    private var mFailedToPassFragment: ShareHolderListFragment? = null

    private var mStartTime: String? = null
    private var mEndTime: String? = null

    /**
     * All getData calls in this file go through this instance, built on first access.
     */
    private val mPresenter by lazy {
        ShareholderPresenter(this)
    }
    /**
     * The host must be a MyPartnerActivity; any other host makes the first access throw
     * ClassCastException.
     */
    private val mMyPartnerActivity by lazy {
        (context as MyPartnerActivity)
    }

    override fun createPresenter() = ShareholderPresenter(this)

    override fun getLayoutId() = R.layout.mime_my_partner_shareholders_fragment

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // Until this runs the four page fields are null, so callSearch only stores the range and
        // refetches the totals.
        initTabAndViewPager()
        initListeners()
    }

    private fun initListeners() {
        requireView().findViewById<MimeCommomTopLayout>(R.id.my_partner_shareholders_mct).onSearchClick {
            // The search screen belongs to the activity, which later feeds the chosen range back
            // through callSearch.
            mMyPartnerActivity.openCustomSearch(0)
        }
    }

    fun callSearch(startTime: String, endTime: String) {
        mStartTime = startTime
        mEndTime = endTime
        mPresenter.getData(mStartTime, mEndTime)
        // Only the visible page reloads now; for example with tab 2 showing, mPassedFragment calls
        // update while the other three only get lateUpdate.
        if (requireView().findViewById<ViewPager>(R.id.my_partner_shareholders_vp).currentItem == 0) {
            mAllMyEnterpriseFragment?.update(mStartTime, mEndTime)
            mToBeAuditedFragment?.lateUpdate(mStartTime, mEndTime)
            mPassedFragment?.lateUpdate(mStartTime, mEndTime)
            mFailedToPassFragment?.lateUpdate(mStartTime, mEndTime)

        } else if (requireView().findViewById<ViewPager>(R.id.my_partner_shareholders_vp).currentItem == 1) {
            mAllMyEnterpriseFragment?.lateUpdate(mStartTime, mEndTime)
            mToBeAuditedFragment?.update(mStartTime, mEndTime)
            mPassedFragment?.lateUpdate(mStartTime, mEndTime)
            mFailedToPassFragment?.lateUpdate(mStartTime, mEndTime)

        } else if (requireView().findViewById<ViewPager>(R.id.my_partner_shareholders_vp).currentItem == 2) {
            mAllMyEnterpriseFragment?.lateUpdate(mStartTime, mEndTime)
            mToBeAuditedFragment?.lateUpdate(mStartTime, mEndTime)
            mPassedFragment?.update(mStartTime, mEndTime)
            mFailedToPassFragment?.lateUpdate(mStartTime, mEndTime)

        } else {
            mAllMyEnterpriseFragment?.lateUpdate(mStartTime, mEndTime)
            mToBeAuditedFragment?.lateUpdate(mStartTime, mEndTime)
            mPassedFragment?.lateUpdate(mStartTime, mEndTime)
            mFailedToPassFragment?.update(mStartTime, mEndTime)
        }
    }

    private fun initTabAndViewPager() {
        // A recreated page keeps the pages the pager restored.
        val page = { type: String -> childFragmentManager.fragments.filterIsInstance<ShareHolderListFragment>()
            .firstOrNull { it.arguments?.getString("type") == type } ?: ShareHolderListFragment.newInstance(type, mStartTime, mEndTime) }
        // The type keys follow the tab order, so each key's position must match its title in the
        // array given to the adapter.
        mAllMyEnterpriseFragment = page("all")
        mToBeAuditedFragment = page("pending")
        mPassedFragment = page("audited")
        mFailedToPassFragment = page("reject")

        requireView().findViewById<TabLayout>(R.id.my_partner_shareholders_tab)
            .setupWithViewPager(requireView().findViewById(R.id.my_partner_shareholders_vp))
        val fragments = listOf(
            mAllMyEnterpriseFragment!!,
            mToBeAuditedFragment!!,
            mPassedFragment!!,
            mFailedToPassFragment!!
        )
        // A limit of four with four pages keeps every page alive while swiping, so the references
        // held in the fields stay attached.
        requireView().findViewById<ViewPager>(R.id.my_partner_shareholders_vp).offscreenPageLimit = fragments.size
        requireView().findViewById<ViewPager>(R.id.my_partner_shareholders_vp)
            .adapter = BaseFragmentStateAdapter(fragments, childFragmentManager, arrayOf("全部", "待审核", "已通过", "未通过"))
        // The first totals request carries whatever range is stored, which is null unless
        // callSearch ran before first display.
        mPresenter.getData(mStartTime, mEndTime)
    }

    override fun loadData(userStateStatisticInfo: UserStateStatisticInfo?) {
        // A null result leaves the header values as they were.
        if (null != userStateStatisticInfo) {
            requireView().findViewById<MimeCommomTopLayout>(R.id.my_partner_shareholders_mct).setSumValText(userStateStatisticInfo.total.toString())
            requireView().findViewById<MimeCommomTopLayout>(R.id.my_partner_shareholders_mct).setNoPassedValText(userStateStatisticInfo.notPass.toString())
            requireView().findViewById<MimeCommomTopLayout>(R.id.my_partner_shareholders_mct).setPassedValText(userStateStatisticInfo.passed.toString())
            requireView().findViewById<MimeCommomTopLayout>(R.id.my_partner_shareholders_mct).setToBeAuditedValText(userStateStatisticInfo.notAudit.toString())
        }
    }

    /**
     * The tab host has no list of its own, so it supplies no adapter.
     */
    override fun getAdapter() = null
}
