/*
 * Shows suppliers as a paged list and routes the user to the add, edit and search screens. Each
 * request goes through the presenter's getSupplierList with the page index, page size, mStatue,
 * mType and a null last argument. Results come back through getSupplierListSuccess into
 * setDataAuto. Tapping a row opens AddSupplierActivity with that row's id, which makes it open in
 * edit mode, while the add button opens it with no id. A status update triggers onRefresh, and
 * becoming visible again reloads from page 1.
 */
package com.gb.meltetia.modules.workbench.supplierManagement.v2

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.modules.workbench.supplierManagement.SupplierManagementActionContact
import com.gb.meltetia.modules.workbench.supplierManagement.SupplierManagementListContact
import com.gb.meltetia.modules.workbench.supplierManagement.SupplierManagementListPresenter
import com.gb.meltetia.modules.workbench.supplierManagement.v2.addsupplier.AddSupplierActivity
import com.gb.meltetia.modules.workbench.supplierManagement.v2.search.SupplierSearchActivity
import com.gb.meltetia.widget.CommonShapeButton
import com.gb.meltetia.widget.SpacesItemDecoration

import kotlin.jvm.JvmStatic

/*
* 供应商列表
* */
class SupplierManagementListFragmentV2: BaseListFragment<SupplierManagementListAdapterV2,
    SupplierManagementListContact.Presenter>(), SupplierManagementListContact.View, OnItemChildClickListener,
    SupplierManagementActionContact.View {

    /**
     * mStatue and mType are never reassigned in this class, so every list request sends -1 for
     * both.
     */
    private var mStatue = -1
    private var mType = -1

    companion object {
        @JvmStatic
        fun newInstance(): SupplierManagementListFragmentV2 {
            return SupplierManagementListFragmentV2()
        }
    }
    override fun getAdapter(): SupplierManagementListAdapterV2 {
        return SupplierManagementListAdapterV2()
    }

    override fun createPresenter(): SupplierManagementListContact.Presenter {
        return SupplierManagementListPresenter(this, mContext)
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // initView dereferences view with !!, so it must run here, after the fragment's view
        // exists, and before the first fetch.
        initView()
        getListData()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Resetting to 1 first makes this reload return the first page instead of continuing from
        // the last loaded one.
        mPageIndex = 1
        Presenter.getSupplierList(
            mPageIndex,
            mPageSize, mStatue, mType, null
        )
    }

    override fun initView() {
        super.initView()
        setItemDecoration(SpacesItemDecoration(10, 10))
        mAdapter.setOnItemChildClickListener(this)

        view!!.findViewById<CommonShapeButton>(R.id.csbAdd).setOnClickListener {
            AddSupplierActivity.start(mContext)
        }

        view!!.findViewById<TextView>(R.id.etKeyword).setOnClickListener {
            SupplierSearchActivity.start(mContext, null)
        }
    }

    override fun getListData() {
        super.getListData()

        // Uses whatever mPageIndex currently holds with the same filters as onUserVisible, without
        // resetting the index.
        Presenter.getSupplierList(
            mPageIndex,
            mPageSize, mStatue, mType, null
        )
    }

    override fun getSupplierListSuccess(list: List<SupplierInfo>?, hasNext: Boolean?) {
        // The list and hasNext are passed on as received, nulls included.
        setDataAuto(list, hasNext)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        // The cast assumes every adapter item is a SupplierInfo; its non-empty id sends
        // AddSupplierActivity into edit() rather than add().
        val info = adapter.getItem(position) as SupplierInfo
        AddSupplierActivity.start(mContext, info.id)
    }

    override fun updateStatusSuccess() {
        // Reloads the list after a status change reported through the action contract.
        onRefresh()
    }
    override fun getLayoutId(): Int {
        return R.layout.supplier_management_list_fragment_v2
    }
}
