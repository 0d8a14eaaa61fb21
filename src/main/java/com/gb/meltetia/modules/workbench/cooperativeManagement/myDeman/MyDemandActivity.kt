/*
 * Hosts five demand lists, one fragment per status filter, in a ViewPager linked to a sliding tab
 * bar. It also checks the account before releasing a demand. Tapping release asks the presenter
 * for account info, and the success callback then opens the release screen or shows the
 * unopened-account popup. The presenter is created lazily and detached in onDestroy.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.myDeman

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BaseFragmentStateAdapter
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.general.lianlian.LianLianAccountInfo
import com.gb.meltetia.general.lianlian.LianLianAccountInfoContact
import com.gb.meltetia.general.lianlian.LianLianAccountInfoManager
import com.gb.meltetia.general.lianlian.LianLianAccountInfoPresenter
import com.gb.meltetia.modules.workbench.releaseDemand.ReleaseDemandActivity
import com.gb.meltetia.widget.pop.UnopenedAccountPopup
import com.lxj.xpopup.XPopup

class MyDemandActivity : BaseActivity<BasePresenter>() , LianLianAccountInfoContact.View{
    /**
     * SlidingTabLayout pairs these titles with pages by index, so their order must match the
     * fragment order in init.
     */
    private val mTitleList = arrayOf("全部", "待上架", "交易中", "交易结束", "已下架")

    private var mFragmentList: List<Fragment>? = null

    private val mLianAccountInfoPresenter by lazy { LianLianAccountInfoPresenter(this,this) }
    private var mUnopenedAccountPopup: UnopenedAccountPopup? = null

    override fun getLayoutId() = R.layout.my_demand_activity

    override fun init(savedInstanceState: Bundle?) {
        // Each fragment gets its status through newInstance arguments, so one fragment class
        // serves every tab.
        mFragmentList = arrayListOf(
            MyDemandListFragment.newInstance(DemandStatus.ALL),
            MyDemandListFragment.newInstance(DemandStatus.TO_BE_LISTED),
            MyDemandListFragment.newInstance(DemandStatus.IN_TRANSACTION),
            MyDemandListFragment.newInstance(DemandStatus.END_OF_TRANSACTION),
            MyDemandListFragment.newInstance(DemandStatus.FORCED_REMOVAL),
        )
        findViewById<ViewPager>(R.id.vp).apply {
            // Setting the limit to the page count (5) keeps all five list fragments alive while
            // the user swipes between tabs.
            offscreenPageLimit = mFragmentList?.size!!
            adapter = BaseFragmentStateAdapter(mFragmentList!!, supportFragmentManager)
        }
        findViewById<SlidingTabLayout>(R.id.tab).setViewPager(findViewById<ViewPager>(R.id.vp),mTitleList)

        findViewById<TextView>(R.id.tvRelease).setOnClickListener {
            mLianAccountInfoPresenter.getLianLianAccountInfo()
        }
    }

    /**
     * The info argument is not read. The choice depends only on
     * LianLianAccountInfoManager.isAccountNormal().
     */
    override fun getLianLianAccountInfoSuccess(info: LianLianAccountInfo?) {
        if (LianLianAccountInfoManager.isAccountNormal()) {
            ReleaseDemandActivity.start(this)
        } else {
            showUnopenedAccountPop()
        }
    }

    private fun showUnopenedAccountPop() {
        // The popup's callback dismisses the popup itself. The cast works because show() returns
        // the view passed to asCustom.
        mUnopenedAccountPopup = XPopup.Builder(this).asCustom(UnopenedAccountPopup(this) {
            it.dismiss()
        }).show() as UnopenedAccountPopup
    }
    override fun onDestroy() {
        super.onDestroy()
        // Because the presenter is lazy, this call creates it if release was never tapped, and
        // only then detaches it.
        mLianAccountInfoPresenter.detach()
    }
    companion object {
        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, MyDemandActivity::class.java)
            context.startActivity(starter)
        }
    }
}
