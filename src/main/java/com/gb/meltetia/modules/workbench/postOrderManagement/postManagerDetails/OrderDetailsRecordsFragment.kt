/*
 * Shows a paged list of records for one order. getListData sends the stored order id, together
 * with the base class's mPageIndex and mPageSize, to the presenter. The page comes back through
 * loadRecord and goes to setDataAuto along with the has-next flag. setOrderId must be called
 * before init runs, because init calls getListData right away and reading an unset lateinit
 * property throws.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment

class OrderDetailsRecordsFragment :
    BaseListFragment<OrderDetailsRecordAdapter, OrderDetailsRecordListPresenter>(),OrderDetailsRecordContact.View {
    /**
     * Only setOrderId assigns this value, and newInstance never does.
     */
    private lateinit var mOrderId: String

    companion object {
        @JvmStatic
        fun newInstance(): OrderDetailsRecordsFragment {
            return OrderDetailsRecordsFragment()
        }
    }

    override fun getAdapter(): OrderDetailsRecordAdapter {
        // context!! throws if the fragment is not attached when the adapter is created.
        return OrderDetailsRecordAdapter(context!!)
    }
    override fun createPresenter(): OrderDetailsRecordListPresenter {
        return OrderDetailsRecordListPresenter(this,mContext)
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        initView()
        getListData()
    }

    fun setOrderId(orderId:String){
        mOrderId = orderId
    }


    override fun initRecyclerView() {
        super.initRecyclerView()
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(context)
    }

    override fun loadRecord(
        data: MutableList<OrderDetailsRecordInfo>,
        isNext: Boolean,
        num: Int
    ) {
        // The total count num is received here but not used.
        setDataAuto(data,isNext)
    }

    override fun getListData() {
        super.getListData()
        // mOrderId must already be set at this point, or the lateinit read throws.
        Presenter.getRecord(mOrderId,mPageIndex,mPageSize)

    }

    override fun getEmptyViewId(): Int {
        return R.layout.widget_record_empty_view
    }

    override fun getLayoutId(): Int {
        return R.layout.order_details_records_fragment
    }

}
