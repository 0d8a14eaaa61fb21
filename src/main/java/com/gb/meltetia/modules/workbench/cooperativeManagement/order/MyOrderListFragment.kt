/*
 * Shows orders for a single status and order type. The arguments set by newInstance are read in
 * init. onFirstUserVisible then configures the adapter and the spacing and requests the first
 * page, while onUserVisible refreshes on later visits. getListData sends the request to one of two
 * presenter methods based on the order type, and both success callbacks hand the page to
 * setDataAuto.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.order

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.modules.workbench.cooperativeManagement.order.orderDetail.OrderDetailActivity
import com.gb.meltetia.widget.SpacesItemDecoration

class MyOrderListFragment : BaseListFragment<MyOrderListAdapter, MyOrderListContact.Presenter>(),
    MyOrderListContact.View {

    companion object {
        @JvmStatic
        fun newInstance(orderStatus: String, orderType: Int): MyOrderListFragment {
            return MyOrderListFragment().apply {
                arguments = Bundle().apply {
                    putString("orderStatus", orderStatus)
                    putInt("orderType", orderType)
                }
            }
        }
    }

    override fun createPresenter(): MyOrderListContact.Presenter {
        return MyOrderListPresenter(this)
    }

    override fun getAdapter(): MyOrderListAdapter {
        return MyOrderListAdapter()
    }

    //订单状态
    private var mOrderStatus: String? = ""

    //0：我的订单，1：对接订单
    private var mOrderType: Int? = 0

    /**
     * mOrderStatus stays null if the argument is missing, and getListData asserts it non-null, so
     * instances must come from newInstance.
     */
    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        mOrderStatus = arguments!!.getString("orderStatus")
        mOrderType = arguments!!.getInt("orderType", 0)
    }

    /**
     * Adapter setup and the first fetch happen here rather than in init, so pages the ViewPager
     * builds ahead of time make no request until this callback fires.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initView()
        getListData()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        onRefresh()
    }

    override fun initView() {
        super.initView()
        // The order type is set before the first data is bound, because the adapter's convert
        // reads it for every row.
        mAdapter.setOrderType(mOrderType!!)
        // The same 8dp pixel offset is passed as both spacing values of SpacesItemDecoration.
        resources.getDimensionPixelOffset(R.dimen.dp_8).let { it ->
            setItemDecoration(
                SpacesItemDecoration(
                    it,
                    it,
                    false
                )
            )
        }
    }

    /**
     * mPageIndex and mPageSize come from BaseListFragment. An order type equal to
     * OrderType.MY_ORDER calls getMyOrderList; any other value calls getButtOrderList.
     */
    override fun getListData() {
        super.getListData()
        //0：我的订单，1：对接订单
        mOrderType.let {
            if (it == OrderType.MY_ORDER) {
                presenter.getMyOrderList(mOrderStatus!!, mPageIndex, mPageSize)
            } else {
                presenter.getButtOrderList(mOrderStatus!!, mPageIndex, mPageSize)
            }
        }
    }

    /**
     * Both success callbacks take the same path, so the two order types share one paging flow
     * through setDataAuto.
     */
    override fun getMyOrderListSuccess(list: List<MyOrder>, hasNext: Boolean) {
        setDataAuto(list, hasNext)
    }

    override fun getButtOrderListSuccess(list: List<MyOrder>, hasNext: Boolean) {
        setDataAuto(list, hasNext)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        // The clicked item's subscribeId and this list's order type are passed to
        // OrderDetailActivity.
        OrderDetailActivity.start(mContext, (adapter.getItem(position) as MyOrder).subscribeId, mOrderType!!)
    }

    override fun getLayoutId(): Int {
        return R.layout.my_order_list_fragment
    }
}
