/*
 * Shows the paged employer list on top of BaseListFragment, which supplies mAdapter, mPageIndex,
 * mPageSize, setDataAuto and onRefresh. init wires the views and then loads the first page.
 * getListData and onUserVisible both call getEmployerList with the same fixed filters. Results
 * come back through getEmployerListSuccess into setDataAuto. A row click opens AddEmployerActivity
 * with that row's id. The add button opens it without an id, and the keyword field opens the
 * search screen. updateStatusSuccess reloads the list.
 */
package com.gb.meltetia.modules.workbench.employeeManagement.v2

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.modules.workbench.employeeManagement.v2.addemployer.AddEmployerActivity
import com.gb.meltetia.modules.workbench.employeeManagement.v2.search.EmployerSearchActivity
import com.gb.meltetia.modules.workbench.factoryManagement.FactoryInfo
import com.gb.meltetia.modules.workbench.supplierManagement.SupplierManagementActionContact
import com.gb.meltetia.widget.CommonShapeButton
import com.gb.meltetia.widget.SpacesItemDecoration

class EmployerManagementListFragment:BaseListFragment<EmployerManagementListAdapter,EmployerManagementListContact.Presenter>(),EmployerManagementListContact.View,OnItemChildClickListener, SupplierManagementActionContact.View {
    /**
     * No keyword is passed, so names in this list are never highlighted.
     */
    override fun getAdapter(): EmployerManagementListAdapter = EmployerManagementListAdapter()

    override fun createPresenter(): EmployerManagementListContact.Presenter = EmployerManagementListPresenter(this,mContext)

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        initView()
        getListData()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Resetting to page 1 makes every return to the fragment reload from the first page. These
        // arguments must stay in step with getListData.
        mPageIndex = 1
        mPresenter.getEmployerList(mPageIndex,mPageSize,-1,null,-1,-1,"1")
    }

    override fun initView() {
        super.initView()
        setItemDecoration(SpacesItemDecoration(8,15))
        mAdapter.setOnItemChildClickListener(this)
        // The !! relies on initView running from init, where the fragment's view already exists.
        view!!.findViewById<CommonShapeButton>(R.id.csbAdd).setOnClickListener {
            AddEmployerActivity.start(mContext)
        }
        view!!.findViewById<TextView>(R.id.etKeyword).setOnClickListener {
            EmployerSearchActivity.start(mContext,null)
        }
    }

    override fun getListData() {
        super.getListData()
        mPresenter.getEmployerList(mPageIndex,mPageSize,-1,null,-1,-1,"1")
    }

    override fun getEmployerListSuccess(list: List<FactoryInfo>?, hasNext: Boolean?) {
        setDataAuto(list,hasNext)
    }
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        // The cast holds because this adapter only holds FactoryInfo items.
        val info = adapter.getItem(position) as FactoryInfo
        AddEmployerActivity.start(mContext,info.id)
    }

    override fun getLayoutId(): Int = R.layout.employer_management_list_fragment

    override fun updateStatusSuccess() {
        onRefresh()
    }

    companion object{
        @JvmStatic
        fun newInstance() : EmployerManagementListFragment{
            return EmployerManagementListFragment()
        }
    }
}
