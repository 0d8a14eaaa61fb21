/*
 * Shows one of two kinds of records, chosen by a role, split into four status tabs under a header
 * of totals. On setup, the role from the launching intent picks the wording. Four list pages are
 * then reused from the fragment manager or created, and the pager and tabs are wired before the
 * presenter loads the totals. A search panel reports a start and end time, which is stored and
 * sent both to the presenter and to every page. The presenter answers through loadData, which
 * fills the header counts.
 */
package com.gb.meltetia.activity.mine.myenterprise

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.gb.meltetia.R
import com.gb.meltetia.activity.mine.myenterprise.list.MyEnterpriseListFragment
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BaseFragmentStateAdapter
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.widget.MimeCommomTopLayout
import com.gb.meltetia.widget.TitleBar
import com.google.android.material.tabs.TabLayout

class MyEnterpriseActivity : BaseActivity<MyEnterpriseInfoContact.Presenter>(), MyEnterpriseInfoContact.View {
    private var mAllMyEnterpriseFragment: MyEnterpriseListFragment? = null
    private var mToBeAuditedFragment: MyEnterpriseListFragment? = null
    private var mPassedFragment: MyEnterpriseListFragment? = null
    private var mFailedToPassFragment: MyEnterpriseListFragment? = null

    private var mFragmentList: List<MyEnterpriseListFragment>? = null
    private var mStartTime: String? = null
    private var mEndTime: String? = null
    /**
     * Set in initTabAndViewPager before any other use, so reading it before init runs throws.
     */
    private lateinit var mRole: String
    /**
     * Lazy, so the same panel instance is both shown on each search click and given its callback
     * once in setListeners.
     */
    private val mCustomSearchDialog: CustomSearchFragment by lazy { CustomSearchFragment.newInstance() }

    override fun init(savedInstanceState: Bundle?) {
        initTabAndViewPager()
        setListeners()
    }

    private fun setListeners() {
        findViewById<MimeCommomTopLayout>(R.id.my_enterprise_mct).onSearchClick {
            // Each click adds the panel into the fl_content container through
            // MyFragmentUtilsWrapper.
            MyFragmentUtilsWrapper.addDefault(supportFragmentManager, mCustomSearchDialog, R.id.fl_content)
        }
        mCustomSearchDialog.setCallback { startTime: String, endTime: String ->
            mStartTime = startTime
            mEndTime = endTime
            // The totals are refreshed with the new range alongside the pages.
            Presenter.getData(mRole, mStartTime, mEndTime)
            // Every page in mFragmentList gets the new range, so all retained lists match the totals.
            mFragmentList?.forEach { it.update(mStartTime, mEndTime) }
        }
    }


    override fun createPresenter(): MyEnterprisePresenter = MyEnterprisePresenter(this)

    private fun initTabAndViewPager() {
        // Read from the "role" extra that start puts; "B" selects the enterprise wording below,
        // any other value the labour wording.
        mRole = intent.getStringExtra("role")
        findViewById<TitleBar>(R.id.titleBar).setTitle(if (mRole == "B") "我的企业" else "我的劳务")
        findViewById<MimeCommomTopLayout>(R.id.my_enterprise_mct).setSumText(if (mRole == "B") "企业总数" else "劳务总数")
        val presenter = Presenter as MyEnterprisePresenter
        // Both times are still null here, so the first load has no date range. A recreated screen
        // keeps the pages the pager restored.
        val page = { type: String -> supportFragmentManager.fragments.filterIsInstance<MyEnterpriseListFragment>()
                .firstOrNull { it.arguments?.getString("type") == type } ?: MyEnterpriseListFragment.newInstance(type, mRole, mStartTime, mEndTime) }
        // Each call returns a restored list fragment whose "type" argument matches, or makes a new
        // one, so a recreated screen keeps one page per type.
        mAllMyEnterpriseFragment = page("all")
        mToBeAuditedFragment = page("pending")
        mPassedFragment = page("audited")
        mFailedToPassFragment = page("reject")
        // This order sets the tab order and lines up one to one with the four titles given to the
        // adapter.
        mFragmentList = arrayListOf(mAllMyEnterpriseFragment!!, mToBeAuditedFragment!!, mPassedFragment!!, mFailedToPassFragment!!)
        findViewById<TabLayout>(R.id.my_enterprise_tab).setupWithViewPager(findViewById<ViewPager>(R.id.my_enterprise_vp))
        // A limit equal to the page count, here 4, keeps every page attached, so a search update
        // reaches pages that are not on screen.
        findViewById<ViewPager>(R.id.my_enterprise_vp).offscreenPageLimit = mFragmentList!!.size
        findViewById<ViewPager>(R.id.my_enterprise_vp).adapter = BaseFragmentStateAdapter(mFragmentList!!, supportFragmentManager, "全部", "待审核", "已通过", "未通过")
        Presenter.getData(mRole, mStartTime, mEndTime)
    }

    /**
     * A null result leaves the header as it was; each count is shown through its toString.
     */
    override fun loadData(userStateStatisticInfo: UserStateStatisticInfo?) {
        userStateStatisticInfo?.let {
            findViewById<MimeCommomTopLayout>(R.id.my_enterprise_mct).setSumValText(it.total.toString())
            findViewById<MimeCommomTopLayout>(R.id.my_enterprise_mct).setNoPassedValText(it.notPass.toString())
            findViewById<MimeCommomTopLayout>(R.id.my_enterprise_mct).setPassedValText(it.passed.toString())
            findViewById<MimeCommomTopLayout>(R.id.my_enterprise_mct).setToBeAuditedValText(it.notAudit.toString())
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, role: String) {
            // The role is stored under the same "role" key that initTabAndViewPager reads.
            Intent(context, MyEnterpriseActivity::class.java).apply {
                putExtra("role", role)
                context.startActivity(this)
            }
        }
    }

    /**
     * This layout has to contain every view id that the methods above look up.
     */
    override fun getLayoutId(): Int = R.layout.mime_my_enterprise_activity

}
