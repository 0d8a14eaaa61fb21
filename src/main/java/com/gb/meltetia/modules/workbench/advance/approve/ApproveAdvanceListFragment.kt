/*
 * Shows a paged list of advance-salary records for approval, filtered by a type given at creation,
 * a keyword, a date range and a "mine only" checkbox. AdvancePresenter loads pages and reports
 * back through the AdvanceContact.View callbacks, where the adapter is filled and the select-all
 * box and selected count are resynced. For type 2, rows can be checked one by one or all at once
 * and submitted in a batch through a payout popup. Records whose status text contains "提交到" never
 * count as selected. Approval, submission and failure callbacks lead back to onRefresh, and
 * tapping a row fetches its details and opens them in a web view.
 */
package com.gb.meltetia.modules.workbench.advance.approve

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.modules.web.X5WebActivity
import com.gb.meltetia.modules.workbench.advance.AdvanceContact
import com.gb.meltetia.modules.workbench.advance.AdvanceDetails
import com.gb.meltetia.modules.workbench.advance.AdvanceInfo
import com.gb.meltetia.modules.workbench.advance.AdvancePresenter
import com.gb.meltetia.modules.workbench.daydayhapply.daysalary.NotifySalarySuccessInfo
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.widget.CommonShapeButton
import com.gb.meltetia.widget.SpacesItemDecoration
import com.gb.meltetia.widget.pop.advance.pay.AdvanceAgreeSalaryPop
import com.gb.meltetia.widget.pop.attendance.daysalary.SalarySuccessPop
import com.lxj.xpopup.XPopup

/**
 * 预支审批列表
 */
class ApproveAdvanceListFragment : BaseListFragment<ApproveAdvanceListAdapter, AdvancePresenter>(), AdvanceContact.View {

    /**
     * Set only by setDateRefresh and null until then; which request slots these go to depends on
     * mType.
     */
    private var mStartDate: String? = null
    private var mEndDate: String? = null
    /**
     * Read from the "type" argument in init, or -1 when the fragment has no arguments; it picks
     * which controls show and is sent with every list request.
     */
    private var mType = -1
    /**
     * Set by search; null means no keyword filter.
     */
    private var mKeyword: String? = null
    /**
     * Kept so the payout popup can be dismissed once the batch submission succeeds.
     */
    private var mAdvanceAgreeSalaryPop: AdvanceAgreeSalaryPop? = null
    /**
     * Channel picked in the payout popup; submitAdvanceInfoSuccess unwraps it with !!, so it must
     * be set before a submission is sent.
     */
    var mChannelType: Int? = 0
    override fun getLayoutId(): Int {
        return R.layout.approve_advance_list_fragment
    }

    override fun createPresenter(): AdvancePresenter {
        return AdvancePresenter(this, mContext)
    }

    override fun getAdapter(): ApproveAdvanceListAdapter {
        // A child click on ivCheck toggles that row's check flag and recounts the selection.
        val adapter = ApproveAdvanceListAdapter(mType)
        adapter.setOnItemChildClickListener { adapter1: BaseQuickAdapter<*, *>?, view: View, i: Int ->
            if (view.id == com.gb.gongwuyuanqiyeduan.R.id.ivCheck) {
                val info = adapter.getItem(i)
                if (info != null) {
                    info.check = !info.check
                    // Counts only rows that are checked and whose status text lacks "提交到".
                    val num = getSelectedItem().size
                    requireView().findViewById<TextView>(R.id.tvSelectNum).text = SpanUtils()
                            .append("已选 ")
                            .setForegroundColor(Color.parseColor("#ff999999"))
                            .append(num.toString())
                            .setForegroundColor(Color.parseColor("#FFFF730F"))
                            .create()
                    // Compares against the number of selectable items. Setting
                    // isChecked here fires the cbAll listener above.
                    requireView().findViewById<CheckBox>(R.id.cbAll).isChecked = num == adapter.data.filter { item -> !item.orderStatusDesc.contains("提交到") }.size
                    // Redraws every row so the toggled checkbox shows its new state.
                    adapter.notifyDataSetChanged()
                }
            }
        }
        return adapter
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // Must run before initView and the switch below, which depend on the type.
        mType = if (arguments == null) -1 else requireArguments().getInt("type")
        initView()
        requireView().findViewById<TextView>(R.id.tvSelectNum).text = SpanUtils()
                .append("已选 ")
                .setForegroundColor(Color.parseColor("#ff999999"))
                .append("0")
                .setForegroundColor(Color.parseColor("#FFFF730F"))
                .create()
        // Reset before its listener is attached, so this does not trigger a refresh.
        requireView().findViewById<CheckBox>(R.id.cbMine).setChecked(false)
        // Type 2 shows the batch controls and hides cbMine; type 4 and every other type hide the
        // batch controls and show cbMine with different label text.
        when (mType) {
            2 -> {
                requireView().findViewById<CheckBox>(R.id.cbAll).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvSelectNum).visibility = View.VISIBLE
                requireView().findViewById<CommonShapeButton>(R.id.csbArrange).visibility = View.VISIBLE
                requireView().findViewById<CheckBox>(R.id.cbMine).visibility = View.GONE
            }
            4 -> {
                requireView().findViewById<TextView>(R.id.tvSelectNum).visibility = View.GONE
                requireView().findViewById<CheckBox>(R.id.cbAll).visibility = View.GONE
                requireView().findViewById<CommonShapeButton>(R.id.csbArrange).visibility = View.GONE
                requireView().findViewById<CheckBox>(R.id.cbMine).visibility = View.VISIBLE
                requireView().findViewById<CheckBox>(R.id.cbMine).setText("仅看我放款的")
            }
            else -> {
                requireView().findViewById<TextView>(R.id.tvSelectNum).visibility = View.GONE
                requireView().findViewById<CheckBox>(R.id.cbAll).visibility = View.GONE
                requireView().findViewById<CommonShapeButton>(R.id.csbArrange).visibility = View.GONE
                requireView().findViewById<CheckBox>(R.id.cbMine).visibility = View.VISIBLE
                requireView().findViewById<CheckBox>(R.id.cbMine).setText("仅看我拒绝的")
            }
        }
        // Any toggle reloads through onRefresh; getListData sends 1 while the box is checked and
        // -1 otherwise.
        requireView().findViewById<CheckBox>(R.id.cbMine).setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean -> onRefresh() }
        // Unchecking clears all rows only if every selectable row was selected. For example, with
        // 3 selectable rows, unticking one row makes the item handler uncheck this box with 2
        // selected; since 2 is not 3, the other two stay checked. Checking selects all rows only
        // when fewer than all are selected.
        requireView().findViewById<CheckBox>(R.id.cbAll).setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if (!isChecked) {
                val size = getSelectedItem().size
                if (size == (mAdapter as ApproveAdvanceListAdapter).data.filter { item -> !item.orderStatusDesc.contains("提交到") }.size) {
                    for (data in (mAdapter as ApproveAdvanceListAdapter).data) {
                        data.check = false
                    }
                }
            } else {
                val size = getSelectedItem().size
                if (size < (mAdapter as ApproveAdvanceListAdapter).data.filter { item -> !item.orderStatusDesc.contains("提交到") }.size) {
                    // Marks every row, including ones with "提交到" in their status, but
                    // getSelectedItem still leaves those out.
                    for (data in (mAdapter as ApproveAdvanceListAdapter).data) {
                        data.check = true
                    }
                }
            }
            requireView().findViewById<TextView>(R.id.tvSelectNum).text = SpanUtils()
                    .append("已选 ")
                    .setForegroundColor(Color.parseColor("#ff999999"))
                    .append(getSelectedItem().size.toString())
                    .setForegroundColor(Color.parseColor("#FFFF730F"))
                    .create()
            mAdapter.notifyDataSetChanged()
        }
        requireView().findViewById<CommonShapeButton>(R.id.csbArrange).setOnClickListener {
            val selectedItems = getSelectedItem()
            // The batch needs at least one selected row.
            if (selectedItems.isEmpty()) {
                showTip("请选择预支记录")
                return@setOnClickListener
            }
            // Rows with orderStatus 2 use approvedAmount; all others use amount.
            val totalMoney = selectedItems.map { if (2 == it.orderStatus) it.approvedAmount else it.amount }
            val money = totalMoney.sumOf { it.toDouble().toBigDecimal() }.toDouble()
            mAdvanceAgreeSalaryPop = XPopup.Builder(mContext)
                    .asCustom(AdvanceAgreeSalaryPop(mContext, selectedItems.size, money.toString()) {
                        mChannelType = it.channel
                        presenter.submitAdvanceInfo(selectedItems.map { it.id }, mChannelType!!)

                    }).show() as AdvanceAgreeSalaryPop
        }
        recyclerView.addItemDecoration(SpacesItemDecoration(10))
        getListData()
    }

    /**
     * Every count, the select-all sync and the batch submission use this list.
     */
    private fun getSelectedItem(): List<AdvanceInfo> {
        return (mAdapter as ApproveAdvanceListAdapter).data.filter { item -> item.check && !item.orderStatusDesc.contains("提交到") }
    }

    public override fun getListData() {
        super.getListData()
        // The two dates go to different request slots depending on mType. Type 1 uses the first
        // and second date slots; every other type uses the third and fourth.
        presenter.getApproveAdvanceInfoList(mPageIndex, mPageSize, mType, mKeyword,
                (if (requireView().findViewById<CheckBox>(R.id.cbMine).isChecked) 1 else -1),
                if (mType == 1) mStartDate else null,
                if (mType == 1) mEndDate else null,
                if (mType == 1) null else mStartDate,
                if (mType == 1) null else mEndDate,
                null)
    }

    fun search(keyword: String) {
        // The keyword is kept for all later page loads until search is called again.
        mKeyword = keyword
        onRefresh()
    }

    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(baseQuickAdapter, view, position)
        // Loads the tapped record's details by id; the result comes back in getAdvanceInfoSuccess.
        presenter.getAdvanceInfoSuccess((mAdapter as ApproveAdvanceListAdapter).getItem(position)!!.id)
    }

    override fun getAdvanceInfoSuccess(advanceDetails: AdvanceDetails?) {
        // Opens the detail page in X5WebActivity with the record id, employee id and the current
        // user's userNo as query parameters.
        X5WebActivity.start(mContext,
                "https://api.service.example/Content/one_key_recruitment/ab/index.html#/paymentDetail?" +
                        "isApp=1&id=" + advanceDetails?.hrisAdvanceSalaryInfo?.id + "&employeeId=" + advanceDetails?.hrisAdvanceSalaryInfo?.employeeId + "&userNo=" + UserInfoManager.getUserInfo().userNo + "&entrance=1")
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Reloads on every return to view, so changes made elsewhere show up.
        onRefresh()
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // Paging is reset before the first request.
        mPageIndex = 1
        // The first visit requests page 1 directly, with the date slots chosen by type 1 as in
        // getListData.
        presenter.getApproveAdvanceInfoList(mPageIndex, mPageSize, mType, mKeyword,
                (if (requireView().findViewById<CheckBox>(R.id.cbMine).isChecked) 1 else -1),
                if (mType == 1) mStartDate else null,
                if (mType == 1) mEndDate else null,
                if (mType == 1) null else mStartDate,
                if (mType == 1) null else mEndDate,
                null)
    }


    override fun getApproveAdvanceInfoList(advanceInfos: List<AdvanceInfo>?, hasNextPage: Boolean?, totalCount: Int) {
        // setDataAuto fills the adapter first, so the select-all and count checks below see the
        // new rows.
        setDataAuto(advanceInfos, hasNextPage)
        if ((mAdapter as ApproveAdvanceListAdapter).data.size == 0) {
            // With no rows, select-all is cleared; its listener then finds 0 selected equal to 0
            // selectable and loops over nothing.
            requireView().findViewById<CheckBox>(R.id.cbAll).isChecked = false
        } else {
            // Checked only when every selectable row is selected. If this changes the box, its
            // listener fires, but with the counts already matching neither branch changes any row.
            requireView().findViewById<CheckBox>(R.id.cbAll).isChecked = getSelectedItem().size == (mAdapter as ApproveAdvanceListAdapter).data.filter { item -> !item.orderStatusDesc.contains("提交到") }.size
        }
        requireView().findViewById<TextView>(R.id.tvSelectNum).text = SpanUtils()
                .append("已选 ")
                .setForegroundColor(Color.parseColor("#ff999999"))
                .append(getSelectedItem().size.toString())
                .setForegroundColor(Color.parseColor("#FFFF730F"))
                .create()
    }

    /**
     * Stores the range and reloads; getListData routes the dates into request slots by type.
     */
    fun setDateRefresh(starDate: String, endDate: String) {
        mStartDate = starDate
        mEndDate = endDate
        onRefresh()
    }

    override fun passAdvanceInfoSuccess() {
        // Approval passed: show a tip and reload.
        showTip("审批通过成功")
        onRefresh()
    }

    /**
     * No action for this result in this list.
     */
    override fun noPassLeanSuccess() {}


    /**
     * No action for this result in this list.
     */
    override fun voidAdvanceInfoSuccess() {}


    override fun advanceInfoFail(mes: String) {
        // The message is ignored; the list is simply reloaded.
        onRefresh()
    }

    override fun submitAdvanceInfoSuccess(notifySalarySuccessInfo: NotifySalarySuccessInfo?) {
        // A non-zero noticecode shows SalarySuccessPop with the server message and the chosen
        // channel, leaving the payout popup open and the list unrefreshed. A null result or a code
        // of 0 counts as plain success.
        if (notifySalarySuccessInfo != null && 0 != notifySalarySuccessInfo.noticecode) {
            XPopup.Builder(mContext).asCustom(SalarySuccessPop(mContext, mChannelType!!, notifySalarySuccessInfo.noticemessage) {
            }).show()
        } else {
            showTip("放款成功")
            if (mAdvanceAgreeSalaryPop != null) {
                mAdvanceAgreeSalaryPop!!.dismiss()
            }
            onRefresh()
        }
    }

    /**
     * Left empty; this list receives its pages through getApproveAdvanceInfoList.
     */
    override fun getAdvanceInfoListSuccess(advanceInfos: List<AdvanceInfo>?, hasNextPage: Boolean?, totalCount: Int) {}

    override fun noPassAdvanceInfoSuccess() {
        // Rejection succeeded: show a tip and reload.
        showTip("审批不通过成功")
        onRefresh()
    }

    companion object {
        @JvmStatic
        fun newInstance(type: Int): ApproveAdvanceListFragment {
            val fragment = ApproveAdvanceListFragment()
            val bundle = Bundle()
            // Stored under "type", the key init reads back.
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
