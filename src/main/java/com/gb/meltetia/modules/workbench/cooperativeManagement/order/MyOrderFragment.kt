/*
 * Hosts a tabbed pager of six order lists that all share one order type taken from the fragment
 * arguments. newInstance stores the type in a Bundle. init reads it back to set the title bar and
 * to decide whether the right-hand title action opens ActivistHistoryActivity. It then builds one
 * MyOrderListFragment per query status and wires the pager to the SlidingTabLayout, so tab titles
 * in mTitleList pair with pages by index.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.order

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.base.BaseFragmentStateAdapter
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.modules.workbench.cooperativeManagement.order.activistHistory.ActivistHistoryActivity
import com.gb.meltetia.widget.TitleBar

class MyOrderFragment : BaseFragment<BasePresenter>() {

    /**
     * Titles are matched to pages by position, so this array must keep the same order and length
     * as fragmentList built in init; adding a status means adding an entry in both.
     */
    private val mTitleList: Array<String> = arrayOf("对接中", "待确认", "已成交", "已逾期", "维权中", "已取消")

    companion object {
        @JvmStatic
        fun newInstance(orderType: Int): MyOrderFragment {
            return MyOrderFragment().apply {
                arguments = Bundle().apply {
                    // init reads this key back with a default of 0 when it is absent.
                    putInt("orderType", orderType)
                }
            }
        }
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // arguments is asserted non-null, so the fragment must be created through newInstance or
        // be given arguments some other way, or init throws.
        val orderType = arguments!!.getInt("orderType", 0)
        requireView().findViewById<TitleBar>(R.id.titleBar).setTitle(if (orderType == OrderType.MY_ORDER) "我的订单" else "对接订单")

        // Only the non-MY_ORDER branch shows the right-hand title text and attaches a click
        // listener that opens ActivistHistoryActivity with mContext; the MY_ORDER branch hides
        // that text.
        if(orderType == OrderType.MY_ORDER){
            requireView().findViewById<TitleBar>(R.id.titleBar).setTitle("我的订单")
            requireView().findViewById<TitleBar>(R.id.titleBar).showRightText(false)
        }else{
            requireView().findViewById<TitleBar>(R.id.titleBar).setTitle("对接订单")
            requireView().findViewById<TitleBar>(R.id.titleBar).showRightText(true)
            requireView().findViewById<TitleBar>(R.id.titleBar).setOnRightClickListener {
                ActivistHistoryActivity.start(mContext)
            }
        }

        // Each page gets the same orderType plus its own status constant from OrderQueryStatus, in
        // the same order as mTitleList.
        val fragmentList =
            arrayListOf(*arrayOf(
                MyOrderListFragment.newInstance(OrderQueryStatus.DOCKING, orderType),
                MyOrderListFragment.newInstance(OrderQueryStatus.PENDING_CONFIRMED, orderType),
                MyOrderListFragment.newInstance(OrderQueryStatus.DEAL_DONE, orderType),
                MyOrderListFragment.newInstance(OrderQueryStatus.OVERDUE, orderType),
                MyOrderListFragment.newInstance(OrderQueryStatus.DEFENDING_RIGHTS, orderType),
                MyOrderListFragment.newInstance(OrderQueryStatus.CANCELLED, orderType))
            )

        // With the limit equal to the page count (6), pages that have been created stay within the
        // offscreen range instead of being torn down when the user swipes to a distant tab.
        requireView().findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = fragmentList.size

        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = BaseFragmentStateAdapter(fragmentList, childFragmentManager)
        requireView().findViewById<SlidingTabLayout>(R.id.tab).setViewPager(requireView().findViewById<ViewPager>(R.id.viewPager), mTitleList)
    }

    /**
     * Returns null because this fragment loads nothing itself; each child MyOrderListFragment
     * creates its own presenter.
     */
    override fun createPresenter(): BasePresenter? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.my_order_fragment
    }
}
