/*
 * Drives a form for applying to repair missing clock-ins: the user picks an employer, then an
 * employee under it, then a shift, and toggles which missing times to submit. Every click handler
 * and presenter callback writes into one shared CardRelpaceSubmitInfo, and submit reads it.
 * Picking an employee asks the presenter for card info, whose success callback fills the group and
 * the shift list. The clock times are requested once a shift is known, either chosen automatically
 * or picked in the dialog. The clock-time callback fills two lists: the day's recorded times and
 * the repair candidates whose isClock flag the user toggles.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.cardRelpacementApply

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeInfo
import com.gb.meltetia.modules.workbench.advance.addadvance.AdvanceChooseRoleTypeFragment
import com.gb.meltetia.modules.workbench.daydayhapply.attendancerecord.ClockTime
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.gb.meltetia.widget.listPicker.ListPickerItem
import com.gb.meltetia.widget.listPicker.ListPickerManagerV4
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import kotlinx.android.synthetic.main.card_relpace_apply_activity.*
import kotlinx.android.synthetic.main.card_relpace_clock_time.view.*
import kotlinx.android.synthetic.main.card_repace_app_item.view.*

class CardRelpacementApplyActivity : BaseActivity<CardRelpacementApplyPresenter>(), CardRelpacementApplyContact.View, TextWatcher {

    // Launches with a bare Intent; init reads nothing from it.
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, CardRelpacementApplyActivity::class.java))
        }
    }

    // Single mutable form state shared by all handlers and callbacks; submit validates it and
    // sends it whole.
    private val mCardRelpaceSubmitInfo = CardRelpaceSubmitInfo()

    override fun createPresenter(): CardRelpacementApplyPresenter = CardRelpacementApplyPresenter(this, this)

    override fun init(savedInstanceState: Bundle?) {
        // Wrapping flexbox lets the repair-time chips flow onto several rows instead of one line.
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.alignItems = AlignItems.STRETCH
        rvBkDate.layoutManager = flexboxLayoutManager

        tvChooseYg.setOnClickListener {
            // The employee list is scoped to the employer, so the picker cannot open until an
            // employer id is set.
            if(TextUtils.isEmpty(mCardRelpaceSubmitInfo.employerId)){
                showTip("请选择用工单位")
                return@setOnClickListener
            }
            // The picker callback receives the selection as JSON and parses it into
            // ChooseInGroupEmployerInfo before updating the form.
            MyFragmentUtilsWrapper.addDefaultFromBottom(supportFragmentManager, ChooseInGroupFragment.newInstance(mCardRelpaceSubmitInfo.employerId!!){
                val employeeInfo = GsonUtils.fromJson(it, ChooseInGroupEmployerInfo::class.java)
                mCardRelpaceSubmitInfo.employeeId = employeeInfo.employeeId
                tvChooseYg.text = employeeInfo.employeeName
                tvIdCard.text = employeeInfo.iDCard

                // Shift, date and repair times belong to the previous employee's selection.
                clearShift()

                // Results arrive in getCardInfoSuccess or getCardInfoFail.
                Presenter.getCardInfo(employeeInfo.employeeId, mCardRelpaceSubmitInfo.employerId!!)

                // Pops the picker fragment only after the selection is applied.
                MyFragmentUtilsWrapper.pop(supportFragmentManager)
            }, android.R.id.content)
        }

        csbSubmit.setOnClickListener {
            submit()
        }

        tvChooseUnit.setOnClickListener {
            MyFragmentUtilsWrapper.addDefaultFromBottom(supportFragmentManager, AdvanceChooseRoleTypeFragment.newInstance {
                val chooseRoleTypeInfo = GsonUtils.fromJson(it, ChooseRoleTypeInfo::class.java)
                mCardRelpaceSubmitInfo.employerId = chooseRoleTypeInfo.id

                tvChooseUnit.text = chooseRoleTypeInfo.title

                // Employee, ID card, group and repair count shown on screen came from the previous
                // employer, so they are blanked along with the shift.
                tvChooseYg.text = null
                tvIdCard.text = null
                tvGroup.text = null
                mCardRelpaceSubmitInfo.groupId = null
                tvBkCount.text = null
                clearShift()

                MyFragmentUtilsWrapper.pop(supportFragmentManager)
            }, android.R.id.content)
        }

        // The activity itself is the TextWatcher, so onTextChanged keeps the reason and the
        // counter in step.
        etReason.addTextChangedListener(this)
    }

    /** Clears the shift, date and repair times chosen for the previous employee or employer. */
    private fun clearShift() {
        // Dropping the listener stops the shift picker from opening with the previous employee's
        // shift list until new card info sets it again.
        tvKqbc.setOnClickListener(null)
        tvKqbc.text = null
        mCardRelpaceSubmitInfo.shiftId = null
        tvBkDate.text = null
        mCardRelpaceSubmitInfo.attendanceDate = null
        mCardRelpaceSubmitInfo.repairTimesServer = null
        // Adapters are only created once clock times load, so a null adapter means there is
        // nothing to clear.
        rvBkDate.adapter?.apply {
            (this as RepairTimesAdapter).data.clear()
            this.notifyDataSetChanged()
        }

        rvTime.adapter?.apply {
            (this as AttendanceRecordChildTimeAdapter).data.clear()
            this.notifyDataSetChanged()
        }
    }

    // Checks employer, employee, shift and loaded repair times in that order, stopping with a tip
    // at the first one missing.
    private fun submit() {
        if(TextUtils.isEmpty(mCardRelpaceSubmitInfo.employerId)){
            showTip("请选择用工单位")
            return
        }

        if(TextUtils.isEmpty(mCardRelpaceSubmitInfo.employeeId)){
            showTip("请选择员工姓名")
            return
        }

        if(TextUtils.isEmpty(mCardRelpaceSubmitInfo.shiftId)){
            showTip("请选择考勤班次")
            return
        }

        if(mCardRelpaceSubmitInfo.repairTimesServer == null){
            showTip("请选择补卡时间")
            return
        }

        // only the times the user left unselected as clocked are submitted for repair
        mCardRelpaceSubmitInfo.repairTimes.clear()
        mCardRelpaceSubmitInfo.repairTimesServer!!.forEach {
            if(!it.isClock){
                // Type is 1 when iswork is true, else 2. Example: server times [09:00 iswork
                // isClock=true, 18:00 not iswork isClock=false] yield one RepairTime of type 2 for
                // 18:00.
                mCardRelpaceSubmitInfo.repairTimes.add(RepairTime(if (it.iswork) 1 else 2, it.attendanceTimeStr, it.attendanceTime))
            }
        }

        // The user can toggle every candidate to clocked, which leaves nothing to submit.
        if(mCardRelpaceSubmitInfo.repairTimes.size == 0){
            showTip("请选择补卡时间")
            return
        }

        Presenter.submitAttendanceRecord(mCardRelpaceSubmitInfo)
    }

    // The dialog has no cancel button and outside touches do not dismiss it; confirming finishes
    // the activity.
    override fun getCardInfoFail(mess: String) {
        TipConfirmDialog(this).setConfirmText("我知道了").setDialogMessage(mess).setOnConfirmListener {
            this.finish()
        }.showCancelButton(false).build().apply {
            this.setCanceledOnTouchOutside(false)
            this.showDialog()
        }
    }

    override fun getCardInfoSuccess(waitCardInfo: WaitCardInfo?) {
        waitCardInfo?.apply {
            tvGroup.text = this.groupName
            mCardRelpaceSubmitInfo.groupId = this.groupId
            tvBkCount.text = "${this.grouprepairCount}次"

            // With no shifts the shift field keeps no click listener, so no shift can be chosen
            // for this employee.
            if(this.shiftlist != null && this.shiftlist.isNotEmpty()) {
                tvKqbc.setOnClickListener {
                    showShiftDialog(this.shiftlist)
                }

                // A single shift is chosen automatically and its clock times requested straight
                // away; with several, the user must pick one in showShiftDialog.
                if (this.shiftlist.size == 1) {
                    tvKqbc.text = this.shiftlist[0].name
                    mCardRelpaceSubmitInfo.shiftId = this.shiftlist[0].id
                    // employeeId was set by the employee picker and groupId just above, before
                    // this request is made.
                    Presenter.getCardClockTimeInfo(mCardRelpaceSubmitInfo.employeeId!!, mCardRelpaceSubmitInfo.groupId!!, mCardRelpaceSubmitInfo.shiftId!!)
                }
            }

        }
    }

    override fun getCardClockTimeInfoSuccess(waitCardInfo: CardReplaceClockTitmeInfo?) {
        waitCardInfo?.apply {
            // no missing clock-ins: reset the shift and time selection
            if(this.repairTimes?.count { !it.isClock } == 0){
                tvKqbc.text = null
                tvBkDate.text = null
                mCardRelpaceSubmitInfo.shiftId = null
                mCardRelpaceSubmitInfo.attendanceDate = null
                mCardRelpaceSubmitInfo.repairTimesServer = null

                rvTime.adapter?.apply {
                    (this as AttendanceRecordChildTimeAdapter).data.clear()
                    this.notifyDataSetChanged()
                }

                rvBkDate.adapter?.apply {
                    (this as RepairTimesAdapter).data.clear()
                    this.notifyDataSetChanged()
                }

                // The shift click listener is kept, so another shift can still be picked after
                // this notice.
                TipConfirmDialog(this@CardRelpacementApplyActivity).showCancelButton(false).setDialogMessage("抱歉，该员工今天暂未产生缺卡，无法添加补卡").setConfirmText("我知道了").build().show()

            }else {
                // Also reached when repairTimes is null, since the safe call then yields null
                // rather than 0; an empty list counts as 0 and takes the reset branch.
                tvBkDate.text = "${this.attendanceDateStr}\t${this.weekDate}"
                rvTime.adapter = AttendanceRecordChildTimeAdapter(this.attendanceTimes)
                mCardRelpaceSubmitInfo.attendanceDate = this.attendanceDateStr
                mCardRelpaceSubmitInfo.repairTimesServer = this.repairTimes

                // The adapter copies the list but holds the same AttendanceTime objects as
                // repairTimesServer, so flipping isClock here is exactly what submit later reads.
                rvBkDate.adapter = RepairTimesAdapter(this.repairTimes).apply {
                    this.setOnItemClickListener{_, _, position ->
                        val attendanceTime = repairTimes[position]
                        attendanceTime.isClock = !attendanceTime.isClock
                        this.notifyDataSetChanged()
                    }
                }
            }

        }
    }

    // Maps shifts to picker items; picking one stores its id and refetches clock times for that
    // shift.
    private fun showShiftDialog(list: List<ShiftlistInfo>) {
        val localList = ArrayList<ListPickerItem>()
        list.forEach {
            localList.add(ListPickerItem(it.id, it.name))
        }

        // The current shift label is passed as the selected item, so a shift chosen earlier is
        // offered as the current choice.
        ListPickerManagerV4<ListPickerItem>(this).build().show(localList, ListPickerItem(tvKqbc.text.toString())).setOnItemSelectedListener { item, position ->
            item as ListPickerItem
            tvKqbc.text = item.text
            mCardRelpaceSubmitInfo.shiftId = item.id
            Presenter.getCardClockTimeInfo(mCardRelpaceSubmitInfo.employeeId!!, mCardRelpaceSubmitInfo.groupId!!, mCardRelpaceSubmitInfo.shiftId!!)
        }
    }

    // The activity closes right after the tip, so each successful submission ends the form.
    override fun submitAttendanceRecordSuccess() {
        showTip("补卡成功")

        this.finish()
    }

    // Empty text stores null rather than an empty string, so reason is either null or non-empty.
    // Example: typing 12 characters shows 12/50.
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if(TextUtils.isEmpty(s)){
            tvNum.text = "0/50"
            mCardRelpaceSubmitInfo.reason = null
        }else{
            tvNum.text = "${s!!.length}/50"
            mCardRelpaceSubmitInfo.reason = s.toString()
        }
    }

    // Each chip shows a prefix chosen by iswork plus the time; isClock picks one of two colour
    // schemes, so a toggle followed by notifyDataSetChanged restyles the chip.
    class RepairTimesAdapter(list: List<AttendanceTime>): BaseQuickAdapter<AttendanceTime, BaseViewHolder>(R.layout.card_repace_app_item, list.toMutableList()), LoadMoreModule{

        override fun convert(helper: BaseViewHolder, item: AttendanceTime) {
            val view = helper.itemView

            if(item.iswork){
                view.csbChoose.text = "上班${item.attendanceTimeStr}"
            }else{
                view.csbChoose.text = "下班${item.attendanceTimeStr}"
            }

            if(item.isClock){
                view.csbChoose.setFillColor(Color.parseColor("#ffffff"))
                view.csbChoose.setStrokeColor(Color.parseColor("#FFE6E6E6"))
                view.csbChoose.setTextColor(Color.parseColor("#FF666666"))
            }else{
                view.csbChoose.setFillColor(Color.parseColor("#FFFF730F"))
                view.csbChoose.setStrokeColor(Color.parseColor("#FFFF730F"))
                view.csbChoose.setTextColor(Color.parseColor("#ffffff"))
            }
        }
    }

    // Builds one styled text per ClockTime: the work time on its own line, then the off-work time.
    class AttendanceRecordChildTimeAdapter(list: List<ClockTime>): BaseQuickAdapter<ClockTime, BaseViewHolder>(R.layout.card_relpace_clock_time, list.toMutableList()), LoadMoreModule{

        override fun convert(helper: BaseViewHolder, item: ClockTime) {
            val view = helper.itemView

            val spanUtils = SpanUtils()
            // Status 2 or 3 appends a suffix in red; any other status shows the time plain, and an
            // empty time adds nothing.
            if(item.workAttendanceStatus == 2){
                if(TextUtils.isEmpty(item.workTimeStr)){

                }else{
                    spanUtils.appendLine("${item.workTimeStr}补卡").setForegroundColor(Color.parseColor("#FFFA3333"))
                }
            }else if(item.workAttendanceStatus == 3){
                if(TextUtils.isEmpty(item.workTimeStr)){

                }else{
                    spanUtils.appendLine("${item.workTimeStr}缺卡").setForegroundColor(Color.parseColor("#FFFA3333"))
                }
            }else{
                if(TextUtils.isEmpty(item.workTimeStr)){

                }else{
                    spanUtils.appendLine(item.workTimeStr)
                }
            }

            if(item.offworkAttendanceStatus == 2){
                if(TextUtils.isEmpty(item.offworkTimeStr)){

                }else{
                    spanUtils.append("${item.offworkTimeStr}补卡").setForegroundColor(Color.parseColor("#FFFA3333"))
                }
            }else if(item.offworkAttendanceStatus == 3){
                if(TextUtils.isEmpty(item.offworkTimeStr)){

                }else{
                    spanUtils.append("${item.offworkTimeStr}缺卡").setForegroundColor(Color.parseColor("#FFFA3333"))
                }
            }else{
                if(TextUtils.isEmpty(item.offworkTimeStr)){

                }else{
                    spanUtils.append(item.offworkTimeStr)
                }
            }

            // When both times are empty the row shows empty text.
            view.tvTimeFirst.text = spanUtils.create()
        }
    }

    // Only onTextChanged updates the form; this and beforeTextChanged exist because TextWatcher
    // requires them.
    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun getLayoutId(): Int = R.layout.card_relpace_apply_activity

}
