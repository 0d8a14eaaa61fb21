/*
 * Hosts three privilege list tabs, all, used and unused, in a ViewPager with a sliding tab bar.
 * Each tab is a PrivilegeListFragment made with its own type constant. start opens the screen with
 * no extras.
 */
package com.gb.meltetia.modules.workbench.privilegeManagent

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BaseFragmentStateAdapter
import com.gb.meltetia.base.BasePresenter

/**
 * 权益管理
 */
class PrivilegeManagementActivity : BaseActivity<BasePresenter>() {

    /**
     * Titles are matched to pages by position, so their order must follow the fragment list built
     * in init: all, used, unused.
     */
    private val mTitleList = arrayOf("全部", "已使用", "未使用")

    override fun init(savedInstanceState: Bundle?) {
        val list = arrayListOf(PrivilegeListFragment.newInstance(PrivilegeListFragment.ALL),
                PrivilegeListFragment.newInstance(PrivilegeListFragment.USED),
                PrivilegeListFragment.newInstance(PrivilegeListFragment.UNUSED))
        // The limit equals the page count, 3, so every other page stays in range of the current
        // one and no tab is dropped and rebuilt while swiping.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = list.size
        findViewById<ViewPager>(R.id.viewPager).adapter = BaseFragmentStateAdapter(list, supportFragmentManager)
        // SlidingTabLayout needs the pager to already have an adapter, and the title count must
        // equal the page count. That is why this line comes after the adapter is set.
        findViewById<SlidingTabLayout>(R.id.tab).setViewPager(findViewById<ViewPager>(R.id.viewPager), mTitleList)
    }

    override fun getLayoutId(): Int {
        return R.layout.privilege_management_activity
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, PrivilegeManagementActivity::class.java)
            context.startActivity(intent)
        }

    }

}
