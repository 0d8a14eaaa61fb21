/*
 * Lists partners of one type in pages. newInstance stores the type in the arguments. It is read on
 * first visibility, and the first page is then loaded. Each load sends page index, page size, type
 * and an optional start/end date range to the presenter. Results come back through loadListData.
 * Tapping a row opens MyProxyDetailsActivity with that row's userNo.
 */
package com.gb.meltetia.activity.mine.myProxy

import android.os.Bundle
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.widget.SpacesItemDecoration

class MyProxyFragment : BaseListFragment<MyProxyAdapter, MyProxyPresenter>(), MyProxyContact.View {

    private var mType: Int? = null

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()

        // If the fragment has no arguments, mType stays null and the mType!! in getListData
        // throws.
        mType = arguments?.getInt("type")

        initView()

        setItemDecoration(SpacesItemDecoration(8, 8))

        getListData()
    }

    override fun onUserVisible() {
        super.onUserVisible()

        onRefresh()
    }

    private var mStartTime: String? = null
    private var mEndTime: String? = null

    /**
     * Only stores the range, without reloading, so the new dates reach the presenter on the next
     * getListData call.
     */
    fun setDate(startTime: String?, endTime: String?) {
        mStartTime = startTime
        mEndTime = endTime
    }

    override fun getListData() {
        super.getListData()

        // Both dates stay null until setDate is called and are passed through unchanged.
        Presenter.getListData(mPageIndex, mPageSize, mType!!,mStartTime,mEndTime)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)

        val data = adapter.data?.get(position) as MyProxyInfo

        // userNo becomes the pid that the details screen sends to both getDetails and getCount.
        MyProxyDetailsActivity.start(mContext, data.userNo)
    }


    override fun getLayoutId(): Int = R.layout.mime_my_proxy_fragment

    override fun getAdapter(): MyProxyAdapter = MyProxyAdapter()


    companion object {

        // The type is kept in the arguments bundle so that it is restored with the fragment and
        // read back in onFirstUserVisible.
        @JvmStatic
        fun newInstance(type: Int): MyProxyFragment {
            val fragment = MyProxyFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createPresenter(): MyProxyPresenter = MyProxyPresenter(this)

    override fun loadListData(data: List<MyProxyInfo>?, isNextPage: Boolean) {
        setDataAuto(data, isNextPage)
    }
}
