/*
 * Shows a paged list of orders filtered by a status and an optional keyword, and opens the detail
 * screen for a tapped row. The arguments that newInstance packs are read in initView, which
 * onFirstUserVisible runs before the first getListData, so the first request already uses them.
 * Later visibility and keywordSearch go through onRefresh. Each load passes the current keyword,
 * status and base-class paging fields to the presenter.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement

import android.os.Bundle
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v3.PostManagerDetailsActivityV3
import com.gb.meltetia.widget.SpacesItemDecoration

class PostOrderManagerFragment : BaseListFragment<PostOrderAdapter, PostOrderManagerListPresenter>(), PostOrderManagerContact.View {

    private var mKeyword: String? = null
    /**
     * Placeholder until initView copies the queryStatus argument; newInstance always stores one,
     * so after initView this holds whatever the caller passed.
     */
    private var mQueryStatus = -1
    private var mIsShareJump = false

    companion object {
        @JvmStatic
        fun newInstance(queryStatus: Int, keyword: String? = null, isShareJump: Boolean = false): PostOrderManagerFragment {
            return PostOrderManagerFragment().apply {
                arguments = Bundle().apply {
                    putInt("queryStatus", queryStatus)
                    putString("keyword", keyword)
                    putBoolean("isShareJump", isShareJump)
                }
            }
        }
    }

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
        setItemDecoration(SpacesItemDecoration(10, 10))
        arguments?.let {
            mKeyword = it.getString("keyword")
            mQueryStatus = it.getInt("queryStatus")
            mIsShareJump = it.getBoolean("isShareJump")
        }
    }

    override fun getLayoutId(): Int = R.layout.post_order_manager_fragment

    override fun loadListData(data: List<PostOrderInfo>?, isNextPage: Boolean) {
        setDataAuto(data, isNextPage)
    }

    override fun getAdapter(): PostOrderAdapter = PostOrderAdapter()

    /**
     * Replaces the stored keyword instead of combining it with the old one. An empty string is
     * still non-null, so Retrofit sends it as an empty keyword value instead of leaving the
     * parameter out.
     */
    fun keywordSearch(keyword: String) {
        mKeyword = keyword
        onRefresh()
    }

    override fun createPresenter(): PostOrderManagerListPresenter {
        return PostOrderManagerListPresenter(this, mContext)
    }

    override fun getListData() {
        super.getListData()
        mPresenter.getListData(mKeyword, mQueryStatus, mPageIndex, mPageSize)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        val id = mAdapter.getItem(position)?.id!!
        // The three false arguments are fixed for this list; only the share flag taken from
        // newInstance varies between instances.
        PostManagerDetailsActivityV3.start(mContext, id, false, false, false, mIsShareJump)
    }

}
