/*
 * Shows one review-status page of the partner list. Its type and time range come from the fragment
 * arguments, and the list is loaded from the presenter on first display and refreshed each time
 * the page is shown again. Results return through loadListData into a BusinessPartnerAdapter, and
 * tapping a row opens that partner's details.
 */
package com.gb.meltetia.activity.mine.mypartner.businessPartner

import android.os.Bundle
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.activity.mine.mypartner.MyPartnerDetailsActivity
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.widget.CommonItemDecoration

/**
 * 功能：事业合伙 - 全部、待审核、已通过、未通过 列表的fragment
 */
private const val ARG_TYPE = "type"
private const val ARG_START_TIME = "startTime"
private const val ARG_END_TIME = "endTime"

class BusinessPartnerListFragment : BaseListFragment<BusinessPartnerAdapter, BusinessPartnerListContact.Presenter>(), BusinessPartnerListContact.View {
    /**类型 all、pending 待审核、audited 已通过、reject 被拒绝 */
    private var mType: String? = null
    //搜索开始时间
    private var mStartTime: String? = null
    //搜索结束时间
    private var mEndTime: String? = null
    override fun getAdapter(): BusinessPartnerAdapter {
        return BusinessPartnerAdapter()
    }

    override fun getLayoutId(): Int {
        return R.layout.mime_my_partner_child_fragment
    }

    override fun createPresenter(): BusinessPartnerListContact.Presenter {
        return BusinessPartnerListPresenter(this)
    }

    /**
     * The fragment arguments survive system recreation, so reading the filters from them lets a
     * recreated page keep its type and range.
     */
    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        arguments?.let {
            mType = it.getString(ARG_TYPE)
            mStartTime = it.getString(ARG_START_TIME)
            mEndTime = it.getString(ARG_END_TIME)
        }
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initView()
        getListData()
    }

    override fun initView() {
        super.initView()
        // Adds 8dp spacing between rows. The context!! throws if the fragment is not attached.
        setItemDecoration(CommonItemDecoration(0, context!!.resources.getDimensionPixelOffset(R.dimen.dp_8)))
    }

    override fun loadListData(data: MutableList<CareerBean>?, isNextPage: Boolean) {
        setDataAuto(data, isNextPage)
    }

    override fun getListData() {
        super.getListData()
        // The query combines the current type and range with the base class's mPageIndex and
        // mPageSize.
        presenter!!.getListData(mType, mStartTime, mEndTime, mPageIndex, mPageSize)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        MyPartnerDetailsActivity.start(mContext,  "career", (adapter.data[position] as CareerBean).partnerUserId)
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // onRefresh runs every time the page is shown again, so a range stored earlier by
        // lateUpdate is already in mStartTime/mEndTime when it does.
        onRefresh()
    }

    /**
     * 刷新
     */
    fun update(startTime: String?, endTime: String?) {
        mStartTime = startTime
        mEndTime = endTime
        onRefresh()
    }

    private var isLateUpdate: Boolean = false

    /**
     * Unlike update, this only stores the range and sets isLateUpdate. No request is made until
     * the page becomes visible again.
     */
    fun lateUpdate(startTime: String?, endTime: String?) {
        mStartTime = startTime
        mEndTime = endTime
        isLateUpdate = true
    }

    companion object {
        @JvmStatic
        fun newInstance(type: String, startTime: String?, endTime: String?) =
                BusinessPartnerListFragment().apply {
                    arguments = Bundle().apply {
                        // This key must stay equal to the literal "type" that
                        // BusinessPartnerFragment matches when it reuses restored pages.
                        putString(ARG_TYPE, type)
                        putString(ARG_START_TIME, startTime)
                        putString(ARG_END_TIME, endTime)
                    }
                }
    }
}
