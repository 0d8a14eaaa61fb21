/*
 * Shows one company's cooperation orders as a paged list and opens the post-manager details screen
 * on tap. newInstance puts companyId and isMine into the arguments. On first visibility initView
 * copies them into fields, and getListData passes the id and paging values to
 * CompanyZrListPresenter. The presenter calls loadListData, which gives the rows to setDataAuto.
 * Every later visibility calls onRefresh.
 */
package com.gb.meltetia.modules.main.humanResources.companyHome

import android.os.Bundle
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.modules.main.cooperation.CooperationAdapterV2
import com.gb.meltetia.modules.main.cooperation.CooperationEntityV2
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v3.PostManagerDetailsActivityV3
import com.gb.meltetia.widget.SpacesItemDecoration

class CompanyHomeZrFragment : BaseListFragment<CooperationAdapterV2, CompanyZrListPresenter>(),
    CompanyZrContact.View {

    /**
     * Set from the arguments in initView; getListData reads it with !!, so initView must run
     * first.
     */
    private var mCompanyId: String? = null
    private var mIsMine = false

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
        setItemDecoration(SpacesItemDecoration(8, 0))
        // If the arguments are null, both fields keep their defaults: a null id and false.
        arguments?.let {
            mCompanyId = it.getString("companyId")
            mIsMine = it.getBoolean("isMine")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.post_order_manager_fragment
    }

    override fun getListData() {
        super.getListData()
        // The presenter always requests the list with the recommended sort order.
        presenter.getListData(mCompanyId!!, mPageIndex, mPageSize)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        // The third argument is true only when the company is not the user's own, the reverse of
        // mIsMine.
        PostManagerDetailsActivityV3.start(mContext, mAdapter.getItem(position)?.id!!, !mIsMine)
    }

    override fun getAdapter(): CooperationAdapterV2 {
        return CooperationAdapterV2()
    }

    override fun createPresenter(): CompanyZrListPresenter {
        return CompanyZrListPresenter(this, mContext)
    }

    /**
     * The presenter calls this with data.list and the response's has-next-page flag.
     */
    override fun loadListData(data: List<CooperationEntityV2>?, isNextPage: Boolean) {
        setDataAuto(data, isNextPage)
    }

    companion object {
        @JvmStatic
        fun newInstance(companyId: String, isMine: Boolean): CompanyHomeZrFragment {
            val fragment = CompanyHomeZrFragment()
            val bundle = Bundle()
            bundle.putString("companyId", companyId)
            bundle.putBoolean("isMine", isMine)
            fragment.arguments = bundle
            return fragment
        }
    }
}
