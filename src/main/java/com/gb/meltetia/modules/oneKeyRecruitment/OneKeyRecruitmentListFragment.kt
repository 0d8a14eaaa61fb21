/*
 * Shows a paged list of one-key recruitment applications that can be filtered by keyword and date
 * range. The filter setters store their values and call onRefresh. getListData sends the filters,
 * with the base class's page index and size, to the presenter, which answers through loadListData
 * into setDataAuto. Tapping a row opens the application detail screen.
 */
package com.gb.meltetia.modules.oneKeyRecruitment

import android.graphics.Rect
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.modules.workbench.jobApply.jobApplyDetail.v2.JobApplyDetailsActivityV2

class OneKeyRecruitmentListFragment : BaseListFragment<OneKeyRecruitmentAdapter, OneKeyRecruitmentListPresenter>(), OneKeyRecruitmentListContact.View {

    /**
     * Stays null until set, and is passed to the request as is.
     */
    private var mKeyword: String? = null
    private var mStartTime: String? = null
    private var mEndTime: String? = null

    companion object {

        @JvmStatic
        fun newInstance(): OneKeyRecruitmentListFragment {
            return OneKeyRecruitmentListFragment()
        }

    }

    override fun getAdapter() = OneKeyRecruitmentAdapter()

    override fun createPresenter(): OneKeyRecruitmentListPresenter {
        return OneKeyRecruitmentListPresenter(this, mContext)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_one_key_fragment
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        initView()
        // The first row gets space on all four sides and the others only on left, right and
        // bottom, so with space s the gap between rows is s rather than 2s.
        setItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val itemPosition = parent.getChildAdapterPosition(view)
                val space = resources.getDimensionPixelOffset(R.dimen.dp_8)
                if (itemPosition == 0) {
                    outRect[space, space, space] = space
                } else {
                    outRect[space, 0, space] = space
                }
            }
        })
        // Requests data with whatever filters are set at this point.
        getListData()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        val oneKeyInfo: OneKeyInfo = mAdapter.getItem(position)
        var shopId: String? = null
        // The detail screen gets a shop id only when isDz is "1"; otherwise it stays null.
        if ("1" == oneKeyInfo.isDz) {
            shopId = oneKeyInfo.job_shopid
        }
        JobApplyDetailsActivityV2.start(mContext,
                oneKeyInfo.jobId,
                oneKeyInfo.applicantId,
                shopId, 0)
    }

    override fun getListData() {
        super.getListData()
        mPresenter.getListData(mKeyword, mStartTime, mEndTime, mPageIndex, mPageSize)
    }


    /**
     * Both ends are replaced together, so a null here clears that end of the range.
     */
    fun setDate(start: String?, end: String?) {
        mStartTime = start
        mEndTime = end
        onRefresh()
    }

    fun setKeyword(keyword: String?) {
        mKeyword = keyword
        onRefresh()
    }

    override fun loadListData(list: MutableList<OneKeyInfo>?, isHasNextPage: Boolean) {
        setDataAuto(list, isHasNextPage)
    }


}
