/*
 * Shows one company's human-resource entries as a paged list and opens a details screen when a row
 * is tapped. newInstance stores companyId and isMine in the arguments. On first visibility
 * initView copies them into fields, then getListData asks the presenter for the page given by
 * mPageIndex and mPageSize. The presenter answers through getHumanResourceSuccess, which passes
 * the rows and the has-next flag to setDataAuto. initView must run before getListData, because the
 * company id is read with !!.
 */
package com.gb.meltetia.modules.main.humanResources.companyHome

import android.os.Bundle
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.modules.main.humanResources.HumanResource
import com.gb.meltetia.modules.main.humanResources.HumanResourceAdapter
import com.gb.meltetia.modules.main.humanResources.myHumanResource.v2.MyHumanResourceDetailsActivityV2
import com.gb.meltetia.widget.SpacesItemDecoration

class CompanyHomeGrFragment : BaseListFragment<HumanResourceAdapter, CompanyGrContact.Presenter>(),
    CompanyGrContact.View {

    /**
     * Id of the company whose entries are listed; it is set in initView and must be non-null when
     * getListData runs.
     */
    private var mCompanyId: String? = null
    /**
     * Whether the company is the user's own; it stays false unless the arguments say otherwise.
     */
    private var mIsMine = false

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        // The details screen gets JUMP_MANAGER for the user's own company and JUMP_HR for any other.
        val jumpType = if (mIsMine){
            MyHumanResourceDetailsActivityV2.JUMP_MANAGER
        }else{
            MyHumanResourceDetailsActivityV2.JUMP_HR
        }
        // The tapped row's id is forced non-null before it is passed to the details screen.
        MyHumanResourceDetailsActivityV2.start(mContext,mAdapter.getItem(position)?.id!!,jumpType)
    }

    override fun getAdapter(): HumanResourceAdapter {
        return HumanResourceAdapter()
    }

    override fun createPresenter(): CompanyGrPresenter {
        return CompanyGrPresenter(this, mContext)
    }

    /**
     * initView reads the arguments first, so the first page request already has a company id.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initView()
        getListData()
    }

    /**
     * Each later return to view calls onRefresh from the base list fragment.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        onRefresh()
    }

    override fun initView() {
        super.initView()
        mCompanyId = arguments?.getString("companyId")
        // If the arguments are null, the ?: false keeps mIsMine false.
        mIsMine = arguments?.getBoolean("isMine")?:false
        recyclerView.setHasFixedSize(true)
        recyclerView.addItemDecoration(SpacesItemDecoration(8, 0))
    }

    override fun getLayoutId(): Int {
        return R.layout.my_human_resource_fragment
    }

    override fun getListData() {
        super.getListData()
        // The page index and page size are fields kept by BaseListFragment.
        presenter.getHumanResource(mCompanyId!!, mPageIndex, mPageSize)
    }

    override fun getHumanResourceSuccess(list: List<HumanResource>?, hasNext: Boolean?) {
        setDataAuto(list, hasNext)
    }

    companion object {
        @JvmStatic
        fun newInstance(companyId: String, isMine: Boolean): CompanyHomeGrFragment {
            val fragment = CompanyHomeGrFragment()
            val bundle = Bundle()
            bundle.putString("companyId", companyId)
            bundle.putBoolean("isMine", isMine)
            fragment.arguments = bundle
            return fragment
        }
    }
}
