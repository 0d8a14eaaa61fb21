/*
 * Shows one tab of shareholders, filtered by a type key and an optional time range, with paging
 * state from the base list fragment. The first request waits until the page is first shown. Each
 * response goes to setDataAuto along with its next-page flag. A tapped row opens the details
 * screen for that partner. The parent tab host pushes new ranges in one of two ways: update
 * refreshes at once, while lateUpdate only stores the range.
 */
package com.gb.meltetia.activity.mine.mypartner.shareholderPartner

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.activity.mine.mypartner.MyPartnerDetailsActivity
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.widget.CommonItemDecoration
import kotlin.jvm.JvmStatic

class ShareHolderListFragment : BaseListFragment<ShareholderListAdapter, ShareHolderListContact.Presenter>(),
        ShareHolderListContact.View {

    companion object {
        private const val ARG_TYPE = "type"
        private const val ARG_START_TIME = "startTime"
        private const val ARG_END_TIME = "endTime"

        @JvmStatic
        fun newInstance(type: String, startTime: String?, endTime: String?) =
            ShareHolderListFragment().apply {
                // These arguments outlive recreation, and the parent finds restored pages by
                // matching the type entry.
                arguments = Bundle().apply {
                    putString(ARG_TYPE, type)
                    putString(ARG_START_TIME, startTime)
                    putString(ARG_END_TIME, endTime)
                }
            }
    }

    private var mType: String? = null
    private var mStartTime: String? = null
    private var mEndTime: String? = null
    /**
     * Set by lateUpdate to mark that a new range was stored without a refresh.
     */
    private var isLateUpdate = false

    override fun getLayoutId() = R.layout.mime_my_partner_child_fragment

    override fun getAdapter() = ShareholderListAdapter()

    override fun createPresenter() = ShareHolderListPresenter(this)

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        arguments?.let {
            mType = it.getString(ARG_TYPE)
        }
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initView()
        getListData()
    }

    override fun initView() {
        super.initView()
        setItemDecoration(CommonItemDecoration(0,
            requireContext().resources.getDimensionPixelOffset(R.dimen.dp_8)))
    }

    override fun getListData() {
        super.getListData()
        // The request carries the type, the latest stored range and the base class's current page
        // index and size.
        mPresenter.getListData(mType, mStartTime, mEndTime, mPageIndex, mPageSize)
    }

    override fun getListDataSuccess(data: MutableList<ShareholdersBean>?, isNextPage: Boolean) {
        setDataAuto(data, isNextPage)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        // Assumes the adapter's items are ShareholdersBean, so position indexes straight into its
        // data.
        MyPartnerDetailsActivity.start(mContext, "shareholders", (adapter.data[position] as ShareholdersBean).partnerUserId)
    }

    fun update(startTime: String?, endTime: String?) {
        mStartTime = startTime
        mEndTime = endTime
        // The range is stored first so that the refresh triggered here uses it.
        onRefresh()
    }

    fun lateUpdate(startTime: String?, endTime: String?) {
        mStartTime = startTime
        mEndTime = endTime
        // No request is made here, so the next load of this page picks up the stored range.
        isLateUpdate = true
    }
}
