/*
 * Shows a post order's policy and requirement rows in a table, or an empty view when it has none.
 * It reads the activity-scoped OrderDetailsViewModel, so it shows whatever order data the host
 * activity publishes there. Each emission of dataLiveData goes to handlerData, which merges the
 * two lists and builds a new adapter. No presenter is created.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.TableItemInfo
import kotlinx.android.synthetic.main.fragment_post_order_table.*

class PostOrderManagerTableFragment : BaseFragment<BasePresenter>() {

    // Scoped to the activity, not the fragment, so this fragment sees the same ViewModel instance
    // the activity posts data into. Lazy, so it is first read in init.
    private val mAddOrderViewModel: OrderDetailsViewModel by lazy {
        ViewModelProvider(requireActivity()).get(OrderDetailsViewModel::class.java)
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // Uses the fragment as lifecycle owner, so updates arrive only while it is active.
        mAddOrderViewModel.dataLiveData.observe(this) {
            handlerData(it)
        }
    }

    protected override fun initImmersionBar() {
    }

    protected override fun getLayoutId(): Int = R.layout.fragment_post_order_table

    protected override fun createPresenter(): BasePresenter? = null

    private fun handlerData(data: PostOrderInfo) {
        // Order is fixed: policies first, then requirements. A null list adds nothing; 2 policies
        // and a null requirements list give 2 rows.
        val tableInfo = mutableListOf<TableItemInfo>()
        data.orderPolicies?.let { tableInfo.addAll(it) }
        data.requirements?.let { tableInfo.addAll(it) }
        initTable(tableInfo)
        // If both lists are null or empty, the size is 0 and the empty view replaces the table.
        if (tableInfo.size == 0) {
            rvTable.visibility = View.GONE
            empty_view.visibility = View.VISIBLE
        } else {
            rvTable.visibility = View.VISIBLE
            empty_view.visibility = View.GONE
        }
    }

    private fun initTable(data: MutableList<TableItemInfo>) {
        //设置item是否具有固定大小。
        rvTable.setHasFixedSize(true)
        rvTable.itemDecorationCount
        // Builds a fresh adapter over the merged list on every emission.
        rvTable.adapter = PostOrderManagerTableAdapter(data, mContext)
    }

    companion object {
        @JvmStatic
        fun newInstance() = PostOrderManagerTableFragment()
    }
}
