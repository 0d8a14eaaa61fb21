/*
 * Edits an order's policy table as one step of the add-order flow. Rows live in mTableData, which
 * AddOrderTableAdapter displays. Rows are added through an AddOrderItemPopup and removed with each
 * row's delete button. Whenever postOrderInfoLiveData on the shared view model emits, its policies
 * replace the local rows. Both the title bar's right action (draft) and the next-step button
 * (final) send a filtered copy to the presenter, and on success the station table step is posted
 * to nextStepLiveData for the host activity to add.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder

import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.widget.CommonShapeButton
import com.gb.meltetia.widget.SpacesItemDecoration
import com.gb.meltetia.widget.TitleBar
import com.gb.meltetia.widget.pop.AddOrderItemPopup
import com.lxj.xpopup.XPopup

class AddOrderPolicyTableFragment :
    BaseFragment<AddOrderTableContact.Presenter>(), AddOrderTableContact.View {
    /**
     * Filled from the "id" argument in init, so instances must come from newInstance.
     */
    private lateinit var mId: String
    private var mAddOrderItemPopup: AddOrderItemPopup? = null
    private val mAddOrderViewModel by lazy {
        ViewModelProviders.of(requireActivity())[AddOrderViewModel::class.java]
    }
    /**
     * The adapter holds this same list, so every change is made here and then announced with
     * notifyDataSetChanged.
     */
    private val mTableData by lazy {
        mutableListOf<TableItemInfo>()
    }
    private val mAdapter by lazy {
        AddOrderTableAdapter(mTableData)
    }

    companion object {
        @JvmStatic
        fun newInstance(id: String): AddOrderPolicyTableFragment {
            val fragment = AddOrderPolicyTableFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun init(view: android.view.View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        arguments?.apply {
            // Precondition: the arguments carry a non-null "id", otherwise the !! throws.
            mId = getString("id")!!
        }

        requireView().findViewById<TextView>(R.id.tvTitle).text = "发单政策"

        requireView().findViewById<RecyclerView>(R.id.rvTable).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rvTable).adapter = mAdapter
        requireView().findViewById<RecyclerView>(R.id.rvTable)
            .addItemDecoration(SpacesItemDecoration(1))
        requireView().findViewById<RelativeLayout>(R.id.rlAdd).setOnClickListener {
            showAddOrderItemPopup()
        }

        // The position i is used directly as an index into mTableData, because the adapter shows
        // that list in order.
        mAdapter.setOnItemChildClickListener { _, view1, i ->
            kotlin.run {
                if (view1.id == com.gb.gongwuyuanqiyeduan.R.id.rlDelete) {
                    mTableData.removeAt(i)
                    mAdapter.notifyDataSetChanged()
                }
            }
        }

        requireView().findViewById<CommonShapeButton>(R.id.csbNextStep).setOnClickListener {
            submit(false)
        }

        requireView().findViewById<TitleBar>(R.id.titleBar).setOnRightClickListener {
            submit(true)
        }

        mAddOrderViewModel.postOrderInfoLiveData.observe(this) {
            // Loaded policies replace the rows already held, so each emission shows its rows once.
            mTableData.clear()
            if (!it.orderPolicies.isNullOrEmpty()) {
                mTableData.addAll(it.orderPolicies)
            }

            mAdapter.notifyDataSetChanged()
        }
    }

    private fun submit(isDraft: Boolean) {
        // Works on a copy, so the row dropped below stays in mTableData and on screen.
        val tempTableData = mutableListOf<TableItemInfo>().apply { addAll(mTableData) }
        // Only the first row whose fieldTitle equals the fixed title is dropped. For example, rows
        // [A, that row, B] are submitted as [A, B].
        tempTableData.firstOrNull { it.fieldTitle == "社保" }?.apply { tempTableData.remove(this) }

        // Drafts skip this check. A final submit whose table holds only that fixed-title row, or
        // nothing at all, stops here with a tip.
        if (!isDraft && tempTableData.isNullOrEmpty().or(tempTableData.size == 0)) {
            showTip("发单政策至少有一条")
            return
        }

        Presenter.submitTable(mId, tempTableData, 2)
    }

    private fun showAddOrderItemPopup() {
        mAddOrderItemPopup =
            XPopup.Builder(mContext).asCustom(AddOrderItemPopup(mContext) {
                // Inserting at index size appends the new row at the end.
                mTableData.add(mTableData.size, it)
                mAdapter.notifyDataSetChanged()
            }).show() as AddOrderItemPopup
    }

    override fun createPresenter() = AddOrderTablePresenter(this, mContext)

    override fun getLayoutId() = R.layout.add_order_table_fragment

    /**
     * Runs after the presenter reports a successful submitTable. The next step is posted with the
     * same mId, and AddOrderActivity adds it on top.
     */
    override fun submitTableSuccess() {
        mAddOrderViewModel.nextStepLiveData.value =
            AddOrderStationTableFragment.newInstance(mId)
    }
}
