/*
 * Shows a paged list of collection entries filtered by a type and an optional keyword, and lets
 * the user open an entry's details, check rows, delete checked rows or place them into staffing.
 * BaseListFragment drives paging by calling getListData and handing results to loadListData, while
 * ListCollectionPresenter loads and deletes. Placement goes one of two ways: with no StaffingInfo
 * argument it opens StaffingActivityV2 with the chosen rows; with one it first asks
 * StaffingPresenter for an id, and getIdSuccess then staffs the rows recorded in mClickParameter.
 * RefreshEvent posts on RxBus and successful deletes reload the list.
 */
package com.gb.meltetia.modules.workbench.listCollection

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.modules.workbench.listCollection.staffing.StaffingActivityV2
import com.gb.meltetia.modules.workbench.listCollection.staffing.StaffingContact
import com.gb.meltetia.modules.workbench.listCollection.staffing.StaffingInfo
import com.gb.meltetia.modules.workbench.listCollection.staffing.StaffingPresenter
import com.gb.meltetia.modules.workbench.listCollection.v2.ListCollectionDetailsActivity
import com.gb.meltetia.modules.workbench.signUpManagement.RefreshEvent
import com.gb.meltetia.widget.SpacesItemDecoration
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.threshold.rxbus2.RxBus
import com.threshold.rxbus2.annotation.RxSubscribe
import com.threshold.rxbus2.util.EventThread
import kotlinx.android.synthetic.main.list_collection_fragment.*

class ListCollectionFragment : BaseListFragment<ListCollectionAdapter, ListCollectionPresenter>(), ListCollectionContact.View,
    StaffingContact.View {
    companion object {
        @JvmStatic
        fun newInstance(type: String, staffingInfo: StaffingInfo? = null) = ListCollectionFragment().apply {
            arguments = Bundle().apply {
                putString("type", type)
                putParcelable("staffingInfo", staffingInfo)
            }
        }
    }

    private var mKeyword: String? = null
    private var mType: String? = null

    override fun getLayoutId(): Int {
        return R.layout.list_collection_fragment
    }

    // The first time the fragment is visible it sets up views and loads the first page; later
    // visits refresh instead.
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initView();
        getListData()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        initView()
        onRefresh()
    }

    override fun initView() {
        super.initView()
        RxBus.getDefault().register(this)
        val spaceItemDecoration = SpacesItemDecoration(10, 10)
        setItemDecoration(spaceItemDecoration)
        arguments?.apply {
            // No keyword is put into the arguments by newInstance, so this normally keeps the
            // current mKeyword as the default.
            mKeyword = getString("keyword", mKeyword)
            mType = getString("type")
            mStaffingInfo = getParcelable("staffingInfo")
        }
        // The adapter reports the check-all state and the current selection so the toggle label
        // and the count tip stay in step with the rows.
        mAdapter.mOnCheckAllListener = (object : ListCollectionAdapter.OnCheckAllListener {
            override fun onCheckAll(isAll: Boolean) {
                setAllCheckTip(isAll)
            }

            override fun onGetSelected(list: ArrayList<ListCollectionInfo>) {
                setSelectedTip(list.size)
            }

        })
        cbCheck.setOnClickListener {
            // Acts as a toggle: if every row is checked it unchecks them all, otherwise it checks
            // them all.
            mAdapter.checkAll(!mAdapter.isAllCheck())
        }
        allStaffing.setOnClickListener {
            val list = mAdapter.data.filter { it.isCheck }
            if (list.isEmpty()) {
                showTip("请选择需要安置的人员")
                return@setOnClickListener
            }
            if (mStaffingInfo == null) {
                StaffingActivityV2.start(mContext, ArrayList(list))
            } else {
                // -10 marks placing all checked items at once
                mClickParameter = -10
                mStaffingPresenter.getId()
            }
        }
        csbDieOut.setOnClickListener {
            // Ids may be null here; the empty check counts them, but they are dropped with
            // filterNotNull before the delete request.
            val list = mAdapter.data.filter { it.isCheck }.map { it.id }
            if (list.isEmpty()) {
                showTip("请选择需要删除的人员")
                return@setOnClickListener
            }
            TipConfirmDialog(mContext)
                .setTitle("确认提示")
                .setDialogMessage("确认删除人员？")
                .showCancelButton(true)
                .build()
                .setOnConfirmListener {
                    mPresenter.delete(list.filterNotNull().toMutableList())
                }.show()
        }
    }

    override fun createPresenter(): ListCollectionPresenter = ListCollectionPresenter(this, mContext)

    fun setKeyword(keyword: String) {
        mKeyword = keyword
        onRefresh()
    }

    private fun setAllCheckTip(isAllCheck: Boolean) {
        if (isAllCheck) {
            cbCheck.text = "反选"
            cbCheck.isChecked = true
        } else {
            cbCheck.text = "全选"
            cbCheck.isChecked = false
        }
    }

    private fun setSelectedTip(selectedCount: Int) {
        // Example: 3 selected rows show "3 条" with the 3 in orange; zero hides the tip.
        if (selectedCount <= 0) {
            tvTip.visibility = View.GONE
        } else {
            tvTip.text = SpanUtils().append(selectedCount.toString())
                .setForegroundColor(Color.parseColor("#FF730F"))
                .append(" 条").create()
            tvTip.visibility = View.VISIBLE
        }
    }

    // Runs on the main thread because it touches views, then reloads the list from the first page.
    @RxSubscribe(observeOnThread = EventThread.MAIN)
    fun notifyRefresh(event: RefreshEvent) {
        showTip("操作成功")
        onRefresh()
    }

    private var mStaffingInfo: StaffingInfo? = null
    override fun getListData() {
        super.getListData()
        // Relies on the "type" argument having been read in initView, otherwise the !! throws.
        mPresenter.getListData(mKeyword, mType!!, mPageIndex, mPageSize)
    }

    override fun deleteSuccess() {
        onRefresh()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        val info = adapter.getItem(position) as ListCollectionInfo
        // Every tapped entry must have a non-null id, or opening the details screen throws.
        ListCollectionDetailsActivity.start(mContext, info.id!!)
    }

    override fun getAdapter(): ListCollectionAdapter {
        return ListCollectionAdapter().apply {
            setOnItemChildClickListener { _, view, position ->
                if (view.id == com.gb.gongwuyuanqiyeduan.R.id.csbPass) {
                    if (mStaffingInfo == null) {
                        StaffingActivityV2.start(mContext, arrayListOf(mAdapter.data[position]))
                    } else {
                        // Stores the row position so getIdSuccess can find which single row to
                        // staff once the id arrives.
                        mClickParameter = position
                        mStaffingPresenter.getId()
                    }
                }
            }
        }
    }

    override fun loadListData(data: List<ListCollectionInfo>, isNextPage: Boolean) {
        mAdapter.mType = mType
        setDataAuto(data, isNextPage)
        // When the result set is empty the action bar and tips are left as they were.
        if (mAdapter.data.size > 0) {
            // Only type "N" offers the bulk check, place and delete bar.
            if (mType == "N") {
                rlActionBar.visibility = View.VISIBLE
            } else {
                rlActionBar.visibility = View.GONE
            }
            setAllCheckTip(mAdapter.isAllCheck())
            setSelectedTip(mAdapter.getSelected().size)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.getDefault().unregister(this)
    }

    // Holds either -10, meaning all checked rows, or the adapter position of one tapped row, and
    // is read only when the staffing id returns.
    private var mClickParameter = 0

    override fun getIdSuccess(s: String?) {
        // A null id ends the flow silently, so nothing is staffed.
        if (s != null) {
            if (mClickParameter == -10) {
                mStaffingInfo?.apply {
                    // Collects the checked rows at the time the id returns, not at the time of the
                    // click; any missing order fields are sent as empty strings.
                    mStaffingPresenter.staff(
                        s,
                        mAdapter.data.filter { it.isCheck }.map { it.id!! },
                        plantId ?: "",
                        orderId ?: "",
                        orderNo ?: "",
                        orderNumber ?: ""
                    )
                }
            } else {
                mStaffingInfo?.apply {
                    mStaffingPresenter.staff(
                        s,
                        arrayListOf(mAdapter.data[mClickParameter]).map { it.id!! },
                        plantId ?: "",
                        orderId ?: "",
                        orderNo ?: "",
                        orderNumber ?: ""
                    )
                }
            }
        }
    }

    // Created on first use, so mContext is read only when placement is first requested.
    private val mStaffingPresenter by lazy {
        StaffingPresenter(this, mContext)
    }

    override fun staffSuccess() {
        showTip("安置成功")
        // Placement closes the host screen instead of refreshing the list.
        activity?.finish()
    }
}
