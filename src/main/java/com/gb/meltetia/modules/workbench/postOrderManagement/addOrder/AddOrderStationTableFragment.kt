/*
 * Edits and submits the list of requirement rows for the order whose id arrives in the fragment
 * arguments. Rows enter from the activity-scoped view model's order info and from the add popup,
 * and leave through each row's delete view. All of these paths change mTableData, which the
 * adapter shares, and then call notifyDataSetChanged. Submitting goes through the presenter, and
 * its success callback posts the next fragment to the shared view model.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment
import com.gb.meltetia.widget.SpacesItemDecoration
import com.gb.meltetia.widget.pop.AddOrderItemPopup
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.add_order_table_fragment.*

class AddOrderStationTableFragment : BaseFragment<AddOrderTableContact.Presenter>(),
    AddOrderTableContact.View {

    // Scoped to the activity, so this instance and its live data are shared with other fragments
    // under the same activity.
    private val mAddOrderViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(AddOrderViewModel::class.java)
    }

    // Set in init from the arguments that newInstance stores. submit reads it, so the fragment
    // must be created through newInstance.
    private lateinit var mId: String
    // The adapter displays this same list object, so the screen changes only when the list is
    // edited here and the adapter is then notified.
    private val mTableData by lazy { mutableListOf<TableItemInfo>() }
    private val mAdapter by lazy { AddOrderTableAdapter(mTableData) }

    private var mAddOrderItemPopup: AddOrderItemPopup? = null

    override fun getLayoutId(): Int = R.layout.add_order_table_fragment

    override fun createPresenter(): AddOrderTablePresenter = AddOrderTablePresenter(this, mContext)

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)

        arguments?.let { mId = it.getString(KEY_ID)!! }

        mAddOrderViewModel.isAddLiveData.observe(this, Observer { })

        tvTitle.text = "岗位要求"

        rvTable.setHasFixedSize(true)
        rvTable.adapter = mAdapter
        rvTable.addItemDecoration(SpacesItemDecoration(1))

        rlAdd.setOnClickListener { showAddOrderItemPopup() }

        // Only delete clicks are handled, and they remove the row by position from the shared
        // list. The adapter hides the delete view on rows with the special title, so those rows
        // cannot be removed this way.
        mAdapter.setOnItemChildClickListener { _, v, position ->
            when (v.id) {
                com.gb.gongwuyuanqiyeduan.R.id.rlDelete -> {
                    mTableData.removeAt(position)
                    mAdapter.notifyDataSetChanged()
                }
            }
        }

        // The next-step button validates the rows first, while the title bar's right action saves
        // a draft without that check.
        csbNextStep.setOnClickListener { submit(false) }
        titleBar.setOnRightClickListener { submit(true) }

        // Loaded requirements replace the rows already held, so each emission shows its rows once.
        // The adapter is refreshed even when requirements are null or empty.
        mAddOrderViewModel.postOrderInfoLiveData.observe(this, Observer {
            mTableData.clear()
            if (it.requirements != null && it.requirements.isNotEmpty()) {
                mTableData.addAll(it.requirements)
            }
            mAdapter.notifyDataSetChanged()
        })

    }

    // Both branches send a copy of the rows that leaves out the first row whose title matches the
    // literal the adapter greys out, while mTableData keeps that row. For example, rows [A, that
    // row, B] send [A, B]. Step 3 is not 2, so the presenter posts the rows as requirements.
    private fun submit(isDraft: Boolean) {
        if (isDraft) {
            //直接保存草稿
            val list = mutableListOf<TableItemInfo>()
            list.addAll(mTableData)
            mTableData.find { it.fieldTitle == "社保" }?.apply { list.remove(this) }
            mPresenter.submitTable(mId, list, 3)
        } else {
            //判断填写
            if (mTableData.size == 0) {
                showTip("岗位要求至少有一条")
                return
            }
            val list = mutableListOf<TableItemInfo>()
            list.addAll(mTableData)
            mTableData.find { it.fieldTitle == "社保" }?.apply { list.remove(this) }
            mPresenter.submitTable(mId, list, 3)
        }
    }

    // The presenter calls this after a successful request, for both a draft save and the next
    // step.
    override fun submitTableSuccess() {
        mAddOrderViewModel.nextStepLiveData.value =
            AddOrderRemarkFragment.newInstance(mId)
    }


    private fun showAddOrderItemPopup() {
        mAddOrderItemPopup = XPopup
            .Builder(mContext)
            .asCustom(AddOrderItemPopup(mContext) { itemInfo ->
                mTableData.add(mTableData.size, itemInfo)
                mAdapter.notifyDataSetChanged()
            })
            .show() as AddOrderItemPopup
    }


    companion object {

        private const val KEY_ID = "id"


        @JvmStatic
        fun newInstance(id: String): AddOrderStationTableFragment {
            return AddOrderStationTableFragment().apply {
                val bundle = Bundle().apply {
                    putString(KEY_ID, id)
                }
                arguments = bundle
            }
        }
    }


}
