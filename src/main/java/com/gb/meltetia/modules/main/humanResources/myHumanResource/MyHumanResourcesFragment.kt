/*
 * Shows one page list of human resources, filtered by a status. newInstance stores the status in
 * the fragment's arguments, initView reads it back, and getListData sends it to the presenter
 * along with the base class's page index and size. Results come back through
 * getHumanResourceSuccess into setDataAuto. Up and down results refresh the list and show a tip.
 * Tapping an item opens the V2 details screen in manager mode.
 */
package com.gb.meltetia.modules.main.humanResources.myHumanResource

import android.os.Bundle
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.modules.main.humanResources.HumanResource
import com.gb.meltetia.modules.main.humanResources.myHumanResource.v2.MyHumanResourceDetailsActivityV2
import com.gb.meltetia.widget.SpacesItemDecoration

class MyHumanResourcesFragment : BaseListFragment<MyHumanResourceAdapter, MyHumanResourcesContact.Presenter>(), MyHumanResourcesContact.View {
    private var mStatus: Int? = null

    override fun createPresenter(): MyHumanResourcePresenter {
        return MyHumanResourcePresenter(this, mContext)
    }

    override fun getAdapter(): MyHumanResourceAdapter {
        return MyHumanResourceAdapter()
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // initView must run before getListData, because getListData unwraps mStatus, which is only
        // set here.
        initView()
        getListData()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Later visits reload through onRefresh instead of repeating initView, so the item
        // decoration is added only once.
        onRefresh()
    }

    override fun getLayoutId(): Int {
        return R.layout.my_human_resource_fragment
    }

    override fun initView() {
        super.initView()
        // getInt's result is null here only when there is no arguments bundle, and newInstance
        // always sets one.
        mStatus = arguments?.getInt("status")
        recyclerView.setHasFixedSize(true)
        recyclerView.addItemDecoration(SpacesItemDecoration(8, 8))

    }

    override fun getListData() {
        super.getListData()
        mPresenter.getHumanResource(mStatus!!, mPageIndex, mPageSize)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        MyHumanResourceDetailsActivityV2.start(mContext,mAdapter.getItem(position)?.id!!, MyHumanResourceDetailsActivityV2.JUMP_MANAGER)
    }

    override fun humanResourceUpSuccess() {
        onRefresh()
        showTip("上架成功")
    }

    override fun humanResourceDownSuccess() {
        onRefresh()
        showTip("下架成功")
    }

    override fun getHumanResourceSuccess(list: List<HumanResource>?, hasNext: Boolean?) {
        setDataAuto(list, hasNext)
    }

    companion object {
        @JvmStatic
        fun newInstance(status: Int): MyHumanResourcesFragment {
            val args = Bundle()
            args.putInt("status", status)
            val fragment = MyHumanResourcesFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
