/*
 * Shows a paged list of organisation records that can be filtered by type, review status, partner
 * level and a date range. Each setter stores one filter and then calls onRefresh from the base
 * list fragment. getListData sends every stored filter, plus the page index and size, to the
 * presenter. The presenter answers through loadListData with the rows and a has-next-page flag.
 * Filters that were never set stay null and are passed as null.
 */
package com.gb.meltetia.activity.mine.myMechanism

import android.graphics.Rect
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment

class MechanismFragment : BaseListFragment<MechanismAdapter, MechanismListPresenter>(), MechanismListContact.View {

    private var mQueryType: String? = null

    private var mQueryStatus: String? = null

    private var mPartnerLevel: String? = null

    private var mStartTime: String? = null

    private var mEndTime: String? = null

    override fun getLayoutId(): Int {
        return R.layout.mime_mechanism_fragment
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        initView()
        // Adds horizontal and bottom padding of dp_8 to every card, so neighbouring cards are
        // separated by a single gap rather than two.
        setItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                val space = resources.getDimensionPixelOffset(R.dimen.dp_8)
                // Only the first card also gets top padding, so the list starts inset from the top
                // edge.
                if (position == 0) {
                    outRect.set(space, space, space, space)
                } else {
                    outRect.set(space, 0, space, space)
                }
            }
        })
        // Loads the first page as soon as the view is set up, while every filter is still null.
        getListData()
    }

    override fun getListData() {
        super.getListData()
        // Every filter is sent on each request, so a refresh after one setter still keeps the
        // filters chosen earlier.
        Presenter.getListData(
            mQueryType,
            mQueryStatus,
            mPartnerLevel,
            mStartTime,
            mEndTime,
            mPageIndex,
            mPageSize
        )
    }

    override fun getAdapter(): MechanismAdapter? {
        return MechanismAdapter()
    }

    override fun loadListData(data: List<MechanismInfo>?, isNextPage: Boolean) {
        // Here isNextPage is the server's has-next-page flag from the presenter, not a marker that
        // this call loaded a later page.
        setDataAuto(data, isNextPage)
    }

    override fun createPresenter(): MechanismListPresenter? {
        return MechanismListPresenter(this, mContext)
    }


    /**
     * Both date bounds are set before one single refresh, so no request is sent with only one end
     * of the range changed.
     */
    fun setDate(startTime: String?, endTime: String?) {
        mStartTime = startTime
        mEndTime = endTime
        onRefresh()
    }

    fun setQueryType(queryType: String?) {
        mQueryType = queryType
        onRefresh()
    }

    fun setQueryStatus(queryStatus: String?) {
        mQueryStatus = queryStatus
        onRefresh()
    }

    fun setPartnerLevel(partnerLevel: String?) {
        mPartnerLevel = partnerLevel
        onRefresh()
    }


    companion object {
        @JvmStatic
        fun newInstance(): MechanismFragment {
            return MechanismFragment()
        }
    }

}
