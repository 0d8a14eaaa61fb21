/*
 * Shows a paged list of day-salary records for one status tab and lets the user filter it, select
 * payable rows, then approve payment or reject them. On first show, the presenter fetches the
 * employer strip. Its success callback puts a "全部" entry first and then starts both the list query
 * and the totals query. List pages come back through getDaySalaryListSuccess, which redraws the
 * selection label, the select-all box and the header and footer bars. mConditionPopupInfo holds
 * every filter value that each query reads. The selection is the isCheck flag on adapter rows,
 * counted only for WAIT or PAY_FAIL rows, and every approve or reject success ends in onRefresh.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.daysalary

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeActivity
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeInfo
import com.gb.meltetia.modules.web.X5WebActivity
import com.gb.meltetia.modules.workbench.staffmanagement.CheckStaffDetailsContact
import com.gb.meltetia.modules.workbench.staffmanagement.CheckStaffDetailsPresenter
import com.gb.meltetia.modules.workbench.staffmanagement.OnJobFactoryInfo
import com.gb.meltetia.modules.workbench.staffmanagement.OnJobFactoryStaffAdapter
import com.gb.meltetia.modules.workbench.staffmanagement.Statisticaldetaillist
import com.gb.meltetia.util.PriceUtils
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.widget.CommonShapeButton
import com.gb.meltetia.widget.SpacesItemDecoration
import com.gb.meltetia.widget.pop.attendance.ChooseDatePopup
import com.gb.meltetia.widget.pop.attendance.ConditionDaySalaryPopup
import com.gb.meltetia.widget.pop.attendance.DaySalaryPopup
import com.gb.meltetia.widget.pop.attendance.daysalary.AgreeSalaryPop
import com.gb.meltetia.widget.pop.attendance.daysalary.SalarySuccessPop
import com.lxj.xpopup.XPopup

/**
 * Serves as the view for two presenters: the day-salary one created by createPresenter, and a
 * CheckStaffDetailsPresenter used only to look up one employee from a name tap.
 */
class DaySalaryFragment : BaseListFragment<DaySalaryAdapter, DaySalaryContact.Presenter>(), DaySalaryContact.View,
    CheckStaffDetailsContact.View {


    /**
     * 条件弹窗
     */
    private var mConditionPopup: ConditionDaySalaryPopup? = null

    /**
     * 输入拒绝原因弹窗
     */
    private var mDaySalaryPopup: DaySalaryPopup? = null

    /**
     * 条件弹窗数据
     */
    private val mConditionPopupInfo: ConditionDaySalaryPopup.ConditionPopupInfo by lazy {
        // One instance serves for the fragment's lifetime. It goes to every
        // ConditionDaySalaryPopup and is also written by the employer strip, setDate and
        // onActivityResult, so encapsulationParameter always reads the latest filter.
        ConditionDaySalaryPopup.ConditionPopupInfo()
    }

    /**
     * 当前界面状态
     */
    private var mStatue: Int = 1


    /**
     * 筛选条件是否是点击查询
     */
    var mIsConditionClick: Boolean = false

    /**
     * 输入同意发薪金额弹窗
     */
    private var mAgreeSalaryPop: AgreeSalaryPop? = null

    override fun createPresenter() = DaySalaryPresenter(this, mContext)

    /**
     * Created lazily, so it exists only once a name has been tapped; its result comes back through
     * getStaffDetails.
     */
    private val mCheckStaffDetailsPresenter by lazy { CheckStaffDetailsPresenter(this, mContext) }

    /**
     * 确认发薪时选择的渠道
     */
    var mChannelType: Int? = null


    private var mOnJobFactoryStaffAdapter: OnJobFactoryStaffAdapter? = null

    /**
     * Runs the base paging step first, then queries with the current filter plus the base class's
     * mPageIndex and mPageSize.
     */
    override fun getListData() {
        super.getListData()
        mPresenter.getDaySalaryList(encapsulationParameter())
    }

    /**
     * ivCheck taps toggle a row's selection and tvName taps open that employee's details.
     */
    override fun getAdapter() = DaySalaryAdapter(mStatue).apply {
        setOnItemChildClickListener { adapter, view, position ->
            if (view.id == com.gb.gongwuyuanqiyeduan.R.id.ivCheck) {
                getItem(position)?.let {
                    // The flag flips on any row, but getSelectedItem ignores rows outside WAIT and
                    // PAY_FAIL. Example: with 3 eligible rows and 2 already checked, checking the
                    // third gives 3 == 3, so the label reads 3 and the box turns on.
                    it.isCheck = !it.isCheck
                    val selectList = getSelectedItem()
                    val selectSize = selectList.size
                    requireView().findViewById<TextView>(R.id.tvSelectNum).text = SpanUtils()
                        .append("已选 ")
                        .setForegroundColor(Color.parseColor("#ff999999"))
                        .append(selectSize.toString())
                        .setForegroundColor(Color.parseColor("#FFFF730F"))
                        .create()
                    // The box is on only when every row with dailySalaryStatus 1 or 7 is selected.
                    // Assigning isChecked here also fires the cbAll listener.
                    requireView().findViewById<CheckBox>(R.id.cbAll).isChecked = selectSize == this
                        .data.filter { it.dailySalaryStatus == DaySalaryConstant.WAIT || it.dailySalaryStatus == DaySalaryConstant.PAY_FAIL }.size
                    // Full redraw so the row check icons match the flags that were just changed.
                    this.notifyDataSetChanged()
                }
            }else if(view.id ==com.gb.gongwuyuanqiyeduan.R.id.tvName){
                val staffInfo: DaySalaryInfo = mAdapter.getItem(position)
                // The lookup result arrives in getStaffDetails(t, id), which opens the detail
                // page.
                mCheckStaffDetailsPresenter.getStaffDetails(staffInfo.employeeId)
            }
        }
    }

    override fun getLayoutId() = R.layout.day_salay_fragment

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // Only the employer strip is requested here; the first list page is requested from
        // getDaySalaryOnExistDataSuccess once the strip is built.
        mPresenter.getDaySalaryOnExistData(mStatue)
    }

    /**
     * Converts the filter holder into one request object. Keyword is always sent as null, and the
     * paging fields come from the base list fragment, so the same call serves refreshes and later
     * pages.
     */
    private fun encapsulationParameter(): QueryDaySalaryInfo {
        val info = QueryDaySalaryInfo(
            orderStatus = mConditionPopupInfo.fxztId.toInt(),
            Keyword = null,
            attendanceStartTime = mConditionPopupInfo.date,
            attendanceEndTime = mConditionPopupInfo.endDate,
            paymentStartTime = mConditionPopupInfo.fxDate,
            paymentEndTime = mConditionPopupInfo.fxEndDate,
            dataRange = mConditionPopupInfo.scope.toInt(),
            employeeName = mConditionPopupInfo.name,
            employerId = mConditionPopupInfo.ygdw,
            groupName = mConditionPopupInfo.kqz,
            idCard = mConditionPopupInfo.idCard,
            shiftName = mConditionPopupInfo.kqbc,
            status = mStatue, Index = mPageIndex, Size = mPageSize,
        )
        return info
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // Without arguments, mStatue keeps its default of 1.
        arguments?.let { mStatue = it.getInt("statue") }
        initView()
        recyclerView.addItemDecoration(SpacesItemDecoration(10, 10))

        // The reset link restores the plain filter icon and clears the flag. The popup's dates are
        // reset only if the popup has been opened at least once, because until then
        // mConditionPopup is null.
        requireView().findViewById<TextView>(R.id.tvRestNum).setOnClickListener {
            requireView().findViewById<ImageView>(R.id.ivCondion).setImageResource(R.drawable.ic_condion_day_salary)
            mIsConditionClick = false
            mConditionPopup?.resetDate()
        }

        // Starts the selected-count label at 0 before any data is loaded.
        requireView().findViewById<TextView>(R.id.tvSelectNum).text = SpanUtils()
            .append("已选 ")
            .setForegroundColor(Color.parseColor("#ff999999"))
            .append("0")
            .setForegroundColor(Color.parseColor("#FFFF730F"))
            .create()
        // Approve flow: it needs at least one eligible selected row, totals their
        // dailySalaryAmount and opens the amount popup.
        requireView().findViewById<CommonShapeButton>(R.id.csbArrange).setOnClickListener {
            getSelectedItem().let {
                if (it.isEmpty()) {
                    showTip("请选择记录")
                    return@setOnClickListener
                }
                val list = it.map { item ->
                    item.dailySalaryAmount
                }
                // Example: selected amounts 100.5 and 200 give shouldPay 300.5, which is passed to
                // AgreeSalaryPop as the string "300.5".
                var shouldPay = 0.0
                list.forEach { item ->
                    shouldPay += item
                }
                // The popup is kept so that subimtDailyWageGrantSuccess can dismiss it.
                mAgreeSalaryPop = XPopup.Builder(mContext)
                    .asCustom(
                        AgreeSalaryPop(
                            mContext, it.size, shouldPay.toString(),
                            onClick = { info ->
                                mChannelType = info.channel
                                val listId = it.map { item -> item.id }
                                mPresenter.subimtDailyWageGrant(SubmitSalaryInfo(listId, mChannelType!!))
                            })
                    )
                    .show() as AgreeSalaryPop
            }
        }

        // Reject flow: it needs a non-empty eligible selection and opens the reason popup with the
        // selection size.
        requireView().findViewById<CommonShapeButton>(R.id.tvRefuse).setOnClickListener {
            getSelectedItem().let {
                if (it.isEmpty()) {
                    showTip("请选择记录")
                    return@setOnClickListener
                }
                mDaySalaryPopup = XPopup.Builder(mContext)
                    .asCustom(DaySalaryPopup(mContext, it.size, onClick = { information ->
                        val listId = it.map { item -> item.id }
                        mPresenter.reject(RejectWagesInfo(listId, information))
                    }))
                    .show() as DaySalaryPopup
            }
        }

        // Changing the box edits row flags only when that changes the eligible selection, and it
        // always rewrites the label afterwards.
        requireView().findViewById<CheckBox>(R.id.cbAll).setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isChecked) {
                // Code that sets cbAll.isChecked also runs this listener. Rows are cleared only
                // when the whole eligible set (dailySalaryStatus 1 or 7) is selected, so a row tap
                // that unchecks the box does not wipe a partial selection.
                if (getSelectedItem().size == mAdapter
                        .data.filter { it.dailySalaryStatus == DaySalaryConstant.WAIT || it.dailySalaryStatus == DaySalaryConstant.PAY_FAIL }.size
                ) {
                    mAdapter.data.forEach {
                        it.isCheck = false
                    }
                }
            } else {
                // Checking the box when not every eligible row is selected marks every row,
                // ineligible ones included. getSelectedItem still counts only WAIT and PAY_FAIL
                // rows, so the label shows the eligible count.
                if (getSelectedItem().size < mAdapter
                        .data.filter { it.dailySalaryStatus == DaySalaryConstant.WAIT || it.dailySalaryStatus == DaySalaryConstant.PAY_FAIL }.size
                ) {
                    mAdapter.data.forEach {
                        it.isCheck = true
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
        // The third constructor argument is true when no employer is chosen.
        requireView().findViewById<ImageView>(R.id.ivCondion).setOnClickListener {
            mConditionPopup = XPopup.Builder(mContext)
                .asCustom(ConditionDaySalaryPopup(
                    mContext, mStatue, TextUtils.isEmpty(mConditionPopupInfo.ygdw), mConditionPopupInfo,
                    onClick = { type ->
                        if (type == ConditionDaySalaryPopup.CLICK_TYPE_UPDATE_UNIT) {
                            // The unit-change choice opens ChooseRoleTypeActivity for an employer,
                            // with request code 101. onActivityResult copies the choice into the
                            // filter without refreshing.
                            requireView().findViewById<ImageView>(R.id.ivCondion).setImageResource(R.drawable.ic_condion_day_salary)
                            val intent = Intent(context, ChooseRoleTypeActivity::class.java)
                            intent.putExtra("type", ChooseRoleTypeActivity.TYPE_DW)
                            startActivityForResult(intent, 101)
                        } else {
                            requireView().findViewById<ImageView>(R.id.ivCondion).setImageResource(R.drawable.ic_condion_day_salary)
                            // Any other popup action treats the filter as not applied and reloads.
                            mIsConditionClick = false
                            onRefresh()
                        }
                    },
                    conditionClick = {
                        requireView().findViewById<ImageView>(R.id.ivCondion)
                            .setImageResource(R.drawable.ic_condion_day_salary_select)
                        mIsConditionClick = !it.isRestStatue
                        onRefresh()
                    }
                ))
                .show() as ConditionDaySalaryPopup

        }
    }

    /**
     * 获取选中的数据
     */
    private fun getSelectedItem(): List<DaySalaryInfo> {
        // Counts only checked rows whose dailySalaryStatus is WAIT or PAY_FAIL, so the label, the
        // approve and reject actions and the select-all box all agree on one set.
        return mAdapter.data.filter {
            it.isCheck && (it.dailySalaryStatus == DaySalaryConstant.WAIT || it.dailySalaryStatus == DaySalaryConstant.PAY_FAIL)
        }
    }

    override fun getDaySalaryListSuccess(list: List<DaySalaryInfo>?, more: Boolean?, count: Int?) {
        // The base class applies the page first, so the label and select-all box below are worked
        // out from the updated adapter data.
        setDataAuto(list, more)
        requireView().findViewById<TextView>(R.id.tvSelectNum).text = SpanUtils()
            .append("已选 ")
            .setForegroundColor(Color.parseColor("#ff999999"))
            .append(getSelectedItem().size.toString())
            .setForegroundColor(Color.parseColor("#FFFF730F"))
            .create()
        if (mIsConditionClick) {
            requireView().findViewById<TextView>(R.id.tvRestNum).visibility = View.VISIBLE

        } else {
            requireView().findViewById<TextView>(R.id.tvRestNum).visibility = View.GONE
        }

        // The approve/reject bar appears only on the WAIT tab, and only when this page has rows or
        // the filter is not in its reset state.
        if (mStatue == DaySalaryConstant.WAIT && ((list != null && list.isNotEmpty()) || !mConditionPopupInfo.isRestStatue)) {
            requireView().findViewById<ConstraintLayout>(R.id.clCondionBottom).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.clCondionBottom).visibility = View.GONE
        }
        // The title and search rows hide only when the page is empty and the popup info reports
        // its full reset state.
        if ((list != null && list.isNotEmpty()) || !mConditionPopupInfo.isAllRestStatue) {
            requireView().findViewById<ConstraintLayout>(R.id.llTopTitle).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llSearch).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.llTopTitle).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llSearch).visibility = View.GONE
        }

        requireView().findViewById<TextView>(R.id.tvRestNum).text = SpanUtils()
            .append("已筛选")
            .setForegroundColor(Color.parseColor("#ff666666"))
            .append(count.toString())
            .setForegroundColor(Color.parseColor("#FF1890FF"))
            .append("人，")
            .setForegroundColor(Color.parseColor("#ff666666"))
            .append("点击重置")
            .setForegroundColor(Color.parseColor("#FF1890FF"))
            .create()
        // Setting isChecked also runs the cbAll listener. With no rows it turns the box off, and 0
        // == 0 in the listener clears nothing. Rows that are all ineligible give 0 == 0, so the
        // box turns on and the listener's 0 < 0 check changes nothing.
        if (mAdapter.data.size == 0) {
            requireView().findViewById<CheckBox>(R.id.cbAll).isChecked = false
        } else {
            requireView().findViewById<CheckBox>(R.id.cbAll).isChecked = getSelectedItem().size == mAdapter
                .data.filter { it.dailySalaryStatus == DaySalaryConstant.WAIT || it.dailySalaryStatus == DaySalaryConstant.PAY_FAIL }.size
        }
    }

    override fun getDaySalaryOnExistDataSuccess(t: OnJobFactoryInfo?) {
        // A null response returns early, so neither the strip nor the first list page is loaded.
        if (t == null)
            return
        val list = t.statisticaldetaillist.toMutableList()
        // The "全部" entry at index 0 has no enterpriseId assigned here and stands for "no employer
        // filter".
        val info = Statisticaldetaillist().apply {
            enterpriseName = "全部"
        }
        list.add(0, info)

        // The currently filtered employer is ticked and its name copied into the filter. When
        // there is no match, or the match has an empty id, the "全部" entry is ticked instead.
        list.firstOrNull { it.enterpriseId == mConditionPopupInfo.ygdw }?.let {
            if (!it.enterpriseId.isNullOrEmpty()) {
                it.isCheck = true
                mConditionPopupInfo.ygdw = it.enterpriseId
                mConditionPopupInfo.ygdwText = it.enterpriseName
            } else {
                list[0].isCheck = true
            }
        } ?: kotlin.run {
            list[0].isCheck = true
        }

        requireView().findViewById<RecyclerView>(R.id.facRecycle).apply {
            setHasFixedSize(true)
            mOnJobFactoryStaffAdapter = OnJobFactoryStaffAdapter(list)
            // Tapping the ticked entry does nothing. Tapping an entry with an empty id clears the
            // employer filter, and any other entry sets it; the others are unticked by id and the
            // list reloads.
            mOnJobFactoryStaffAdapter?.setOnItemClickListener { adapter, view, position ->
                val onJobFactoryInfo = list[position]
                if (onJobFactoryInfo.isCheck) {
                    return@setOnItemClickListener
                }
                if(TextUtils.isEmpty(onJobFactoryInfo.enterpriseId)){
                    mConditionPopupInfo.ygdw = null
                    mConditionPopupInfo.ygdwText = null
                }else{
                    mConditionPopupInfo.ygdw = onJobFactoryInfo.enterpriseId
                    mConditionPopupInfo.ygdwText = onJobFactoryInfo.enterpriseName
                }

                onJobFactoryInfo.isCheck = !onJobFactoryInfo.isCheck
                list.filter { it.enterpriseId != onJobFactoryInfo.enterpriseId }.forEach {
                    it.isCheck = false
                }
                onRefresh()
                adapter.notifyDataSetChanged()
            }
            adapter = mOnJobFactoryStaffAdapter
        }
        // The list and the totals are requested with the same filter snapshot.
        getListData()
        mPresenter.getCumulativeData(encapsulationParameter())
    }

    override fun getCumulativeDataSuccess(t: CumulativeDataInfo?) {
        if (t == null)
            return
        // Shows the record count and the total amount, the amount formatted by
        // PriceUtils.formatPrice.
        requireView().findViewById<TextView>(R.id.tvFxDesc).text = SpanUtils()
            .append("记录：")
            .append(t.totalNumber.toString())
            .append("条；发薪金额：")
            .append(PriceUtils.formatPrice(t.totalAmount.toString()))
            .append("元")
            .create()
    }

    override fun subimtDailyWageGrantSuccess(t: NotifySalarySuccessInfo?) {
        mAgreeSalaryPop?.dismiss()
        // The success popup appears only when the response is non-null, but the tip and the reload
        // happen in every case.
        t?.let {
            SalarySuccessPop(mContext, mChannelType!!, it.noticemessage, onClick = { })
                .apply {
                    XPopup.Builder(mContext).asCustom(this).show()
                }
        }
        showTip("发薪成功")
        onRefresh()
    }

    override fun rejectSuccess() {
        showTip("拒绝成功")
        onRefresh()
    }


    /**
     * Public setter for the attendance date range: null clears both ends, then the list reloads
     * with the new range.
     */
    fun setDate(chooseDateInfo: ChooseDatePopup.ChooseDateInfo?) {
        if (chooseDateInfo == null) {
            mConditionPopupInfo.date = null
            mConditionPopupInfo.endDate = null
        } else {
            mConditionPopupInfo.date = chooseDateInfo.startDate
            mConditionPopupInfo.endDate = chooseDateInfo.endDate
        }
        onRefresh()
    }

    /**
     * Opens the hire-detail web page for the id that was looked up, with the current user's number
     * and name URL-encoded by Uri.encode.
     */
    override fun getStaffDetails(t: Any?, id: String) {
        X5WebActivity.start(
            mContext, "http://api.recruit.example/Content/one_key_recruitment/ab/index.html#/hireInfo?id=" + id
                    + "&modifiedNo=" + Uri.encode(UserInfoManager.getUserInfo().userNo)
                + "&modifyName=" + Uri.encode(UserInfoManager.getUserInfo().userName))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The employer picked in ChooseRoleTypeActivity arrives as JSON under "zcDate".
        if (requestCode == 101 && data != null) {
            // The returned JSON is parsed into ChooseRoleTypeInfo. When parsing gives null, the
            // filter stays as it was.
            val roleTypeInfo =
                GsonUtils.fromJson(data.getStringExtra("zcDate"), ChooseRoleTypeInfo::class.java)
            if (roleTypeInfo != null) {
                mConditionPopupInfo.ygdw = roleTypeInfo.id
                mConditionPopupInfo.ygdwText = roleTypeInfo.title
            }
        }
    }

    companion object {
        /**
         * Passes the tab status through arguments so that init can read it back as mStatue.
         */
        @JvmStatic
        fun newInstance(statue: Int) =
            DaySalaryFragment().apply {
                arguments = Bundle().apply {
                    putInt("statue", statue)
                }
            }
    }
}
