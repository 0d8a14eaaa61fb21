/*
 * Lets the user pick one order from a paged list and assign a set of previously chosen people to
 * it. The caller passes the people in through start(), and init shows their names in a wrapping
 * grid, then asks BindOrderSearchPresenter for the first page of orders. Pressing the add button
 * takes the checked order and calls StaffingPresenter.getId; getIdSuccess sends that id, the
 * people ids and the order fields to staff, and staffSuccess posts a RefreshEvent and closes.
 * getOrderListSuccess and onLoadMore share mPageIndex to decide which page to fetch next and
 * whether to replace or append rows.
 */
package com.gb.meltetia.modules.workbench.listCollection.staffing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.workbench.listCollection.ListCollectionInfo
import com.gb.meltetia.modules.workbench.signUpManagement.BindOrderBean
import com.gb.meltetia.modules.workbench.signUpManagement.BindOrderSearchContact
import com.gb.meltetia.modules.workbench.signUpManagement.BindOrderSearchPresenter
import com.gb.meltetia.modules.workbench.signUpManagement.RefreshEvent
import com.gb.meltetia.util.PriceUtils
import com.gb.meltetia.util.glide.GlideUtils
import com.gb.meltetia.widget.SpacesItemDecoration
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.makeramen.roundedimageview.RoundedImageView
import com.threshold.rxbus2.RxBus

/**
 *  人员列表-安排工作
 */
class StaffingActivityV2 : BaseActivity<StaffingPresenter>(), StaffingContact.View,
    BindOrderSearchContact.View, OnLoadMoreListener {
    /**
     * Filled once in init from the intent extra, then read again in getIdSuccess to collect the
     * person ids.
     */
    private lateinit var mSelectPeople: ArrayList<ListCollectionInfo>
    /**
     * Set by the add button's click just before getId, so getIdSuccess can read the chosen order's
     * fields.
     */
    private var mCurrentSelectData: BindOrderBean? = null
    private var mOrderAdapter: OrderAdapter? = null
    /**
     * Next page to request; it starts at 1 and only moves forward after a page that is full and
     * may have more rows behind it.
     */
    private var mPageIndex: Int = 1

    /**
     * Built with this activity for both arguments, so this activity acts as its view for the
     * order-search results.
     */
    private val mBindOrderSearchPresenter: BindOrderSearchPresenter =
        BindOrderSearchPresenter(this, this)

    companion object {
        @JvmStatic
        fun start(context: Context, selectPeople: ArrayList<ListCollectionInfo>) {
            val intent = Intent(context, StaffingActivityV2::class.java)
            intent.putParcelableArrayListExtra("selectPeople", selectPeople)
            context.startActivity(intent)
        }
    }

    override fun createPresenter(): StaffingPresenter {
        return StaffingPresenter(this, this)
    }

    override fun init(savedInstanceState: Bundle?) {
        // The key must match the one used in start(), or this list is missing.
        mSelectPeople = intent.getParcelableArrayListExtra<ListCollectionInfo>("selectPeople")

        val mFlexboxLayoutManager = FlexboxLayoutManager(this)
        mFlexboxLayoutManager.flexWrap = FlexWrap.WRAP
        mFlexboxLayoutManager.alignItems = AlignItems.STRETCH
        findViewById<RecyclerView>(R.id.rvPeople).layoutManager = mFlexboxLayoutManager
        // Receives a copy of the list, so changes to the adapter's rows do not touch
        // mSelectPeople.
        findViewById<RecyclerView>(R.id.rvPeople).adapter = StaffingAdapter(mSelectPeople.toMutableList())

        // Fetches page 1 with a page size of 10; the same size is used in onLoadMore and in the
        // size checks below.
        mBindOrderSearchPresenter.getOrderList(mPageIndex, 10, null)
        findViewById<RecyclerView>(R.id.rvOrder).addItemDecoration(SpacesItemDecoration(10, 0))
        mOrderAdapter = OrderAdapter()
        findViewById<RecyclerView>(R.id.rvOrder).adapter = mOrderAdapter

        findViewById<TextView>(R.id.csbAdd).setOnClickListener {
            // find returns the first checked order, and the child-click handler keeps at most one
            // checked.
            mCurrentSelectData = mOrderAdapter!!.data.find { it.isCheck }
            if (mCurrentSelectData == null) {
                showTip("请选择订单")
            } else {
                // Staffing does not start here: it continues in getIdSuccess once the id arrives.
                Presenter.getId()
            }
        }
    }

    override fun getIdSuccess(s: String?) {
        val ids = mutableListOf<String>()
        mSelectPeople.forEach {
            // Collects person ids in the order the people were passed in.
            ids.add(it.id!!)
        }
        Presenter.staff(
            s!!,
            ids,
            mCurrentSelectData?.plantId!!,
            mCurrentSelectData?.id!!,
            mCurrentSelectData?.orderNo!!,
            mCurrentSelectData?.orderNumber!!
        )
    }

    override fun staffSuccess() {
        // Posted sticky, so a subscriber that registers after this screen closes can still receive
        // the refresh.
        RxBus.getDefault().postSticky(RefreshEvent())
        finish()
    }

    override fun getOrderListSuccess(list: List<BindOrderBean>?, hasNext: Boolean?) {
        // A null hasNext is treated as no more pages.
        var mHasNext = hasNext
        if (mHasNext == null) {
            mHasNext = false
        }

        if (mOrderAdapter != null) {

            // Registering ivCheck is what makes the child-click listener below fire for that view.
            mOrderAdapter!!.addChildClickViewIds(com.gb.gongwuyuanqiyeduan.R.id.ivCheck)

            mOrderAdapter?.loadMoreModule?.setOnLoadMoreListener(this)

            // Page 1 replaces the whole list, while later pages append to it.
            if (mPageIndex == 1) {
                if (list.isNullOrEmpty()) {
                    mOrderAdapter!!.setList(null)
                    mOrderAdapter?.loadMoreModule?.loadMoreEnd(true)
                } else {
                    // Example: 7 rows on page 1 means a short page, so loading ends and mPageIndex
                    // stays 1; with 10 rows and hasNext true, loading completes and mPageIndex
                    // becomes 2.
                    if (list.size < 10) {
                        mOrderAdapter!!.setList(list.toMutableList())
                        mOrderAdapter?.loadMoreModule?.loadMoreEnd(
                            false
                        )
                    } else {
                        mOrderAdapter!!.setList(list.toMutableList())
                        if (mHasNext) {
                            mOrderAdapter?.loadMoreModule?.loadMoreComplete()
                        } else {
                            mOrderAdapter?.loadMoreModule?.loadMoreEnd(false)
                        }

                        mPageIndex++
                    }
                }
            } else {
                if (list.isNullOrEmpty()) {
                    mOrderAdapter?.loadMoreModule?.loadMoreEnd()
                } else {
                    // Example: on page 2, 10 rows with hasNext true keep loading on and move
                    // mPageIndex to 3; 4 rows end loading, but those 4 are still appended.
                    if (list.size >= 10 && mHasNext) {
                        mOrderAdapter?.loadMoreModule?.loadMoreComplete()
                        mPageIndex++
                    } else {
                        mOrderAdapter?.loadMoreModule?.loadMoreEnd(false)
                    }
                    // Appended in both branches, after the load state is set.
                    mOrderAdapter!!.addData(list)
                }
            }

            // Only one order can be checked at a time
            mOrderAdapter!!.setOnItemChildClickListener { adapter, view, position ->
                if (view.id == com.gb.gongwuyuanqiyeduan.R.id.ivCheck) {
                    // Example: tapping row 2 checks it and unchecks every row whose id differs, so
                    // rows 0 and 1 lose their check.
                    val item = mOrderAdapter!!.data[position]
                    item.isCheck = true
                    mOrderAdapter?.data?.forEach {
                        if (item.id != it.id) {
                            it.isCheck = false
                        }
                    }
                    // A full refresh is needed because rows other than the tapped one may change
                    // their icon.
                    mOrderAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onLoadMore() {
        // Uses the index already advanced by getOrderListSuccess, so it asks for the page after
        // the last full one.
        mBindOrderSearchPresenter.getOrderList(mPageIndex, 10, null)
    }

    /**
     * Shows only each chosen person's userName, one cell per person in the flexbox grid.
     */
    class StaffingAdapter(val mData: MutableList<ListCollectionInfo>) :
        BaseQuickAdapter<ListCollectionInfo, BaseViewHolder>(
            R.layout.staffing_people_item,
            mData
        ), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: ListCollectionInfo) {
            holder.itemView.findViewById<TextView>(R.id.tvRealName).text = item.userName
        }
    }

    /**
     * Starts with no rows; setList and addData from getOrderListSuccess fill it.
     */
    class OrderAdapter : BaseQuickAdapter<BindOrderBean, BaseViewHolder>(
        R.layout.staffing_order_item, null
    ), LoadMoreModule {

        override fun convert(holder: BaseViewHolder, item: BindOrderBean) {
            holder.itemView.findViewById<TextView>(R.id.tvName).text = item.serverUserName
            holder.itemView.findViewById<TextView>(R.id.tvDesc).text = item.title
            holder.itemView.findViewById<TextView>(R.id.tvUnit).text = item.unitType
            holder.itemView.findViewById<TextView>(R.id.tvStaffing).text =
                "需供" + item.persionCount + "人，当前已安置" + item.totalApplication + "人"
            holder.itemView.findViewById<TextView>(R.id.tvPrice).text =
                PriceUtils.formatPriceInteger(item.unitPriceFrom.toString()) + "元"


            // The icon mirrors isCheck, which the click handler in getOrderListSuccess changes
            // before it redraws the list.
            if (item.isCheck) {
                holder.itemView.findViewById<ImageView>(R.id.ivCheck)
                    .setImageResource(R.drawable.icon_checked)
            } else {
                holder.itemView.findViewById<ImageView>(R.id.ivCheck)
                    .setImageResource(R.drawable.icon_unchecked)
            }
            // Loads logImg into the avatar, with ic_enprise_head as the fallback image.
            GlideUtils.loadAvatar(
                context,
                item.logImg,
                R.drawable.ic_enprise_head,
                holder.itemView.findViewById<RoundedImageView>(R.id.ivHead)
            )
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.staffing_activity_v2
    }
}
