/*
 * Hosts five OrderManagementFragment pages in a ViewPager linked to a tab strip. The pages share
 * the type and fdOrderId extras of the launching intent and differ only in their first argument
 * (-1, -3, 0, 1, 2). start builds that intent, and init reads it once. onNewIntent only moves to
 * the requested tab, so a type or fdOrderId in a later intent does not rebuild the pages.
 */
package com.gb.meltetia.modules.workbench.orderManagement

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BaseFragmentStateAdapter
import com.gb.meltetia.base.BasePresenter

import kotlinx.android.synthetic.main.order_management_activity.*

class OrderManagementActivity : BaseActivity<BasePresenter>() {
    // Titles pair with mFragmentList by position, so both lists must keep the same order and
    // length.
    private val mTitleList = arrayOf("全部", "待审核", "待付款", "进行中", "理赔/纠纷")
    private var mType = 0
    private var mFdOrderId: String? = null

    override fun getLayoutId(): Int {
        return R.layout.order_management_activity
    }

    override fun init(savedInstanceState: Bundle?) {
        mType = intent.getIntExtra("type", 0)
        mFdOrderId = intent.getStringExtra("fdOrderId")
        val mFragmentList = listOf(
            OrderManagementFragment.newInstance(-1, mType, mFdOrderId),
            OrderManagementFragment.newInstance(-3, mType, mFdOrderId),
            OrderManagementFragment.newInstance(0, mType, mFdOrderId),
            OrderManagementFragment.newInstance(1, mType, mFdOrderId),
            OrderManagementFragment.newInstance(2, mType, mFdOrderId)
        )
        // A limit equal to the page count keeps all five fragments created while the user switches
        // tabs.
        viewPager.offscreenPageLimit = mFragmentList.size
        viewPager.adapter = BaseFragmentStateAdapter(mFragmentList, supportFragmentManager)
        // The strip is bound to the pager before the tab is selected, so the selection below has
        // both widgets to act on.
        stl_tab.setViewPager(viewPager, mTitleList)
        val intent = intent
        if (intent != null) {
            val tabIndex = intent.getIntExtra("tabIndex", 0)
            stl_tab.setCurrentTab(tabIndex, true)
            // The strip and the pager are both set to the same index; for example, tabIndex 2
            // shows the page built with 0.
            viewPager.currentItem = tabIndex
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.run {
            val tabIndex = getIntExtra("tabIndex", 0)
            stl_tab.setCurrentTab(tabIndex, true)
            viewPager.currentItem = tabIndex
        }
    }

    companion object {
        @JvmStatic
        fun start(
            context: Context,
            type: Int,
            tabIndex: Int = 0,
            isClearTop: Boolean = false,
            fdOrderId: String? = null
        ) {
            val intent = Intent(context, OrderManagementActivity::class.java)
            intent.putExtra("tabIndex", tabIndex)
            intent.putExtra("type", type)
            intent.putExtra("fdOrderId", fdOrderId)
            if (isClearTop) {
                // CLEAR_TOP removes the activities stacked above an existing instance in the task
                // instead of adding another copy on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            context.startActivity(intent)
        }
    }
}
