/*
 * Shows a paged list of advance records whose controls depend on a type argument: type 1 gets
 * per-item checkboxes, a select-all box, a selected-count label and a batch-approve button, and
 * any other type gets an "only mine" filter checkbox. Keyword, date range, the filter box and the
 * page fields go to the presenter on each load, and results come back through the View callbacks.
 * Selection lives in each item's check flag, and every selection change rebuilds the count label
 * and calls notifyDataSetChanged.
 */
package com.gb.meltetia.modules.workbench.advance

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.modules.web.X5WebActivity
import com.gb.meltetia.modules.workbench.daydayhapply.daysalary.NotifySalarySuccessInfo
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.widget.CommonShapeButton
import com.gb.meltetia.widget.SpacesItemDecoration
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.gb.gongwuyuanqiyeduan.R

class AdvanceListFragment : BaseListFragment<AdvanceListAdapter, AdvancePresenter>(),
    AdvanceContact.View {

    companion object {
        @JvmStatic
        fun newInstance(type: Int): AdvanceListFragment {
            val fragment = AdvanceListFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * Stays -1 until init reads the argument, and -1 is also used when the fragment has no
     * arguments.
     */
    private var mType = -1
    /**
     * This and the two date fields are kept between loads, so one filter stays in effect while
     * another changes.
     */
    private var mKeyword: String? = null
    private var mStartDate: String? = null
    private var mEndDate: String? = null


    override fun createPresenter(): AdvancePresenter {
        return AdvancePresenter(this, mContext)
    }

    override fun getAdapter(): AdvanceListAdapter {
        return AdvanceListAdapter(mType).apply {
            // Only taps on the ivCheck view change selection. The flag is flipped on the item,
            // then the count label and select-all box are worked out again from every item.
            setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.ivCheck) {
                    val item = getItem(position)
                    if (item != null) {
                        item.check = !item.check
                        val selectedList = getSelectedItem()
                        requireView().findViewById<TextView>(com.gb.meltetia.R.id.tvSelectNum).text = SpanUtils()
                            .append("已选 ").setForegroundColor(Color.parseColor("#ff999999"))
                            .append(selectedList.size.toString())
                            .setForegroundColor(Color.parseColor("#FFFF730F")).create()
                        val cbAll = requireView().findViewById<CheckBox>(com.gb.meltetia.R.id.cbAll)
                        // Setting isChecked in code also runs the cbAll listener in init. For
                        // example, with 5 of 5 selected and one tapped off, 4 remain, so cbAll
                        // becomes false. The listener then sees 4 != 5 and leaves the other four
                        // selected.
                        cbAll.isChecked = selectedList.size == data.size
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        mType = arguments?.getInt("type") ?: -1
        // mType must be set before the visibility branch below, because that branch decides which
        // controls appear.
        initView()

        // Starts the count label at zero before any item is loaded.
        requireView().findViewById<TextView>(com.gb.meltetia.R.id.tvSelectNum).text =
            SpanUtils().append("已选 ").setForegroundColor(Color.parseColor("#ff999999"))
                .append("0").setForegroundColor(Color.parseColor("#FFFF730F")).create()

        requireView().findViewById<CheckBox>(com.gb.meltetia.R.id.cbMine).isChecked = false
        // Only type 1 gets the batch controls. Every other type hides them and shows cbMine
        // instead.
        if (mType == 1) {
            requireView().findViewById<CheckBox>(com.gb.meltetia.R.id.cbAll).visibility = View.VISIBLE
            requireView().findViewById<TextView>(com.gb.meltetia.R.id.tvSelectNum).visibility = View.VISIBLE
            requireView().findViewById<CommonShapeButton>(com.gb.meltetia.R.id.csbArrange).visibility = View.VISIBLE
            requireView().findViewById<CheckBox>(com.gb.meltetia.R.id.cbMine).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(com.gb.meltetia.R.id.tvSelectNum).visibility = View.GONE
            requireView().findViewById<CheckBox>(com.gb.meltetia.R.id.cbAll).visibility = View.GONE
            requireView().findViewById<CommonShapeButton>(com.gb.meltetia.R.id.csbArrange).visibility = View.GONE
            requireView().findViewById<CheckBox>(com.gb.meltetia.R.id.cbMine).visibility = View.VISIBLE
            requireView().findViewById<CheckBox>(com.gb.meltetia.R.id.cbMine).text = "仅看我审批的"
        }


        // Toggling the filter reloads from the first page, and getListData then reads the box's
        // new state.
        requireView().findViewById<CheckBox>(com.gb.meltetia.R.id.cbMine).setOnCheckedChangeListener { _, _ ->
            onRefresh()
        }

        requireView().findViewById<CheckBox>(com.gb.meltetia.R.id.cbAll)
            .setOnCheckedChangeListener { _, isChecked ->
                if (!isChecked) {
                    if (getSelectedItem().size == mAdapter.data.size) {
                        mAdapter.data.forEach {
                            it.check = false
                        }
                    }
                } else if (getSelectedItem().size < mAdapter.data.size) {
                    mAdapter.data.forEach {
                        it.check = true
                    }
                }
                requireView().findViewById<TextView>(com.gb.meltetia.R.id.tvSelectNum).text =
                    SpanUtils().append("已选 ")
                        .setForegroundColor(Color.parseColor("#ff999999"))
                        .append(getSelectedItem().size.toString())
                        .setForegroundColor(Color.parseColor("#FFFF730F")).create()

                mAdapter.notifyDataSetChanged()
            }
        // The button is visible only when mType is 1, since init hides it for other types.
        requireView().findViewById<CommonShapeButton>(com.gb.meltetia.R.id.csbArrange).setOnClickListener {
            val itemList: List<AdvanceInfo> = getSelectedItem()
            // With nothing selected, a tip is shown and no dialog opens.
            if (itemList.isEmpty()) {
                showTip("请选择预支记录")
                return@setOnClickListener
            }

            TipConfirmDialog(mContext)
                .setDialogMessage(
                    SpanUtils().append("选中记录")
                        .append(itemList.size.toString())
                        .setForegroundColor(Color.parseColor("#FFFF730F"))
                        .appendLine("条")
                        .append("确定要将选中的记录批量审批通过吗？")
                        .create()
                )
                .setMessageGravity(Gravity.CENTER_HORIZONTAL)
                .setConfirmText("确定")
                .setCancelText("取消")
                .setOnConfirmListener {
                    // Only the order numbers of the selected items are sent. Success and failure
                    // both come back through passAdvanceInfoSuccess or advanceInfoFail, which
                    // reload the list.
                    Presenter.passAdvanceInfo(itemList.map {
                        return@map it.orderNo
                    })
                }
                .showCancelButton(true)
                .build()
                .showDialog()
        }


        recyclerView.addItemDecoration(SpacesItemDecoration(10))

        getListData()
    }

    /**
     * Takes only items of the adapter's current data, so a reload that replaces the items also
     * resets the selection.
     */
    private fun getSelectedItem(): List<AdvanceInfo> {
        return mAdapter.data.filter { it.check }
    }

    override fun getListData() {
        super.getListData()
        Presenter.getAdvanceInfoList(
            mPageIndex,
            mPageSize,
            mType,
            mKeyword,
            if (requireView().findViewById<CheckBox>(com.gb.meltetia.R.id.cbMine).isChecked) {
                1
            } else {
                -1
            },
            if (mType == 1) {
                mStartDate
            } else null,
            if (mType == 1) {
                mEndDate
            } else null,
            if (mType != 1) {
                mStartDate
            } else null,
            if (mType != 1) {
                mEndDate
            } else null,
            null
        )
    }

    fun search(keyword: String) {
        mKeyword = keyword
        onRefresh()
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        // Asks for details by the item's id, and the answer arrives in getAdvanceInfoSuccess.
        Presenter.getAdvanceInfoSuccess(mAdapter.getItem(position)!!.id)
    }

    override fun getAdvanceInfoSuccess(advanceDetails: AdvanceDetails?) {
        val url =
            "https://api.portal.example/Content/one_key_recruitment/ab/index.html#/paymentDetail?isApp=1&id=${advanceDetails?.hrisAdvanceSalaryInfo?.id}&employeeId=${advanceDetails?.hrisAdvanceSalaryInfo?.employeeId}&userNo=${UserInfoManager.getUserInfo().userNo}&entrance=2"
        X5WebActivity.start(mContext, url)
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Reloads every time the page becomes visible again, which drops the current selection.
        onRefresh()
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // Resets to page 1 and sends the same arguments as getListData, but does not call the base
        // getListData.
        mPageIndex = 1
        Presenter.getAdvanceInfoList(
            mPageIndex,
            mPageSize,
            mType,
            mKeyword,
            if (requireView().findViewById<CheckBox>(com.gb.meltetia.R.id.cbMine).isChecked) {
                1
            } else {
                -1
            },
            if (mType == 1) {
                mStartDate
            } else null,
            if (mType == 1) {
                mEndDate
            } else null,
            if (mType != 1) {
                mStartDate
            } else null,
            if (mType != 1) {
                mEndDate
            } else null,
            null
        )
    }

    override fun getLayoutId(): Int {
        return com.gb.meltetia.R.layout.advance_list_fragment
    }

    override fun getAdvanceInfoListSuccess(
        list: List<AdvanceInfo>?,
        hasNext: Boolean?,
        totle: Int
    ) {
        setDataAuto(list, hasNext)
        // An empty list clears cbAll, because with zero items the size check below would be 0 == 0
        // and would tick it. Setting it in code also runs the cbAll listener.
        if (mAdapter.data.size == 0) {
            requireView().findViewById<CheckBox>(com.gb.meltetia.R.id.cbAll).isChecked = false
        } else {
            requireView().findViewById<CheckBox>(com.gb.meltetia.R.id.cbAll).isChecked =
                getSelectedItem().size == mAdapter.data.size
        }
        requireView().findViewById<TextView>(com.gb.meltetia.R.id.tvSelectNum).text = SpanUtils()
            .append("已选 ").setForegroundColor(Color.parseColor("#ff999999"))
            .append(getSelectedItem().size.toString())
            .setForegroundColor(Color.parseColor("#FFFF730F")).create()
    }

    override fun voidAdvanceInfoSuccess() {

    }

    /**
     * Both dates are replaced together and the list reloads. Where they are sent depends on mType.
     */
    fun setDateRefresh(starDate: String, endDate: String) {
        mStartDate = starDate
        mEndDate = endDate
        onRefresh()
    }

    override fun passAdvanceInfoSuccess() {
        showTip("审批通过成功")
        onRefresh()
    }

    override fun advanceInfoFail(mes: String) {
        // After a failure the list is reloaded, so the screen shows the current data.
        onRefresh()
    }

    override fun noPassLeanSuccess() {
        TODO("Not yet implemented")
    }


    override fun submitAdvanceInfoSuccess(notifySalarySuccessInfo: NotifySalarySuccessInfo?) {
        TODO("Not yet implemented")
    }

    override fun noPassAdvanceInfoSuccess() {
        // After a rejection succeeds, a tip is shown and the list reloads in the same way as after
        // approval.
        showTip("审批不通过成功")
        onRefresh()
    }

    override fun getApproveAdvanceInfoList(
        list: List<AdvanceInfo>?,
        hasNext: Boolean?,
        totle: Int
    ) {

    }
}
