/*
 * Hosts a tabbed screen of supplier lists. Each tab is a SupplierManagementListFragment filtered
 * by one SupplierStatus. A ViewPager holds the fragments, and a SlidingTabLayout labels them.
 * Callers can open a given tab through the "tabIndex" intent extra.
 */
package com.gb.meltetia.modules.workbench.supplierManagement

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.SlidingTabLayout
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BaseFragmentStateAdapter
import com.gb.meltetia.base.BasePresenter

class SupplierManagementActivity : BaseActivity<BasePresenter>() {
    override fun init(savedInstanceState: Bundle?) {
        initTag()
    }


    private fun initTag() {
        // The order of fragments here must match the order of titles in `ss`, because
        // SlidingTabLayout pairs them by position.
        val fragments: MutableList<Fragment> = ArrayList()
        fragments.add(SupplierManagementListFragment.newInstance(SupplierStatus.ALL))
        fragments.add(SupplierManagementListFragment.newInstance(SupplierStatus.PENDING))
        fragments.add(SupplierManagementListFragment.newInstance(SupplierStatus.ON_COOPERATION))
        fragments.add(SupplierManagementListFragment.newInstance(SupplierStatus.END))
        fragments.add(SupplierManagementListFragment.newInstance(SupplierStatus.REJECT))
        findViewById<ViewPager>(R.id.viewPager).adapter = BaseFragmentStateAdapter(fragments, supportFragmentManager)
        // With five pages and a limit of five, the ViewPager keeps every fragment alive, so
        // switching tabs does not recreate the lists.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = (fragments.size)
        val ss = arrayOf("全部", "待确认", "合作中", "终止合作", "已拒绝")
        findViewById<SlidingTabLayout>(R.id.stl_tab).setViewPager(findViewById<ViewPager>(R.id.viewPager), ss)
        // `start()` adds no "tabIndex" extra, so launches through it open on tab 0 (all). Other
        // callers should pass a value from 0 to 4.
        findViewById<ViewPager>(R.id.viewPager).currentItem = intent.getIntExtra("tabIndex", 0)
    }

    override fun getLayoutId(): Int {
        return R.layout.supplier_management_activity
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SupplierManagementActivity::class.java))
        }
    }
}
