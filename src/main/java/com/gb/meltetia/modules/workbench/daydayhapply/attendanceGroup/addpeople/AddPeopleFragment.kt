/*
 * Lists the employees who are not yet in the attendance group named by the eid argument, lets the
 * user tick rows, and submits the ticked employee ids to add them to that group. The base list
 * fragment drives paging through getListData, and the presenter delivers each page to
 * getAttendanceGroupSuccess. Each row item carries its own check state, and the select-all box and
 * the row taps stay in step by counting through getSelectedItem. After a successful add, the
 * callback runs and the fragment pops itself.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.attendanceGroup.addpeople

import android.os.Bundle
import android.view.View
import android.widget.CheckBox

import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.modules.workbench.daydayhapply.attendancerecord.RemoveAttendanceSubmitInfo
import com.gb.meltetia.modules.workbench.daydayhapply.attendancerecord.RemoveEmployee
import com.gb.meltetia.modules.workbench.daydayhapply.cardRelpacementApply.ChooseInGroupContact
import com.gb.meltetia.modules.workbench.daydayhapply.cardRelpacementApply.ChooseInGroupEmployerInfo
import com.gb.meltetia.modules.workbench.daydayhapply.cardRelpacementApply.ChooseInGroupPresenter
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.widget.CommonShapeButton
import com.gb.meltetia.widget.SpacesItemDecoration

class AddPeopleFragment :
    BaseListFragment<AttendancePeopleAdapter, ChooseInGroupPresenter>(),
    ChooseInGroupContact.View {

    private lateinit var mEid: String
    /**
     * Set only through newInstance and kept as a field, not in the arguments Bundle, which holds
     * just the eid.
     */
    private var callback: (() -> Unit)? = null

    companion object {
        @JvmStatic
        fun newInstance(eid: String, callback: () -> Unit): AddPeopleFragment {
            val args = Bundle()
            val instance = AddPeopleFragment()
            instance.callback = callback
            args.putString("eid", eid)
            instance.arguments = args
            return instance
        }
    }

    override fun getListData() {
        super.getListData()
        // Paging position and size come from the base list fragment, and mEid must already be set
        // here.
        Presenter.getAttendanceNotInGroup(mEid, mPageIndex, mPageSize)
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)

        initView()
        // Must run before getListData on the next line, because reading an unset lateinit mEid
        // throws.
        mEid = arguments?.getString("eid")!!
        getListData()
        recyclerView.addItemDecoration(SpacesItemDecoration(10, 10))
        getView()!!.findViewById<CheckBox>(R.id.cbAll)
            .setOnCheckedChangeListener { _, isChecked ->
                val adapter = mAdapter as AttendancePeopleAdapter
                when (isChecked) {
                    true -> {
                        // Ticking the box marks every loaded row only while some row is still
                        // unticked.
                        if (getSelectedItem().size < adapter.data.size) {
                            adapter.data.forEach { info ->
                                info.isCheck = true
                            }

                        }
                    }
                    false -> {
                        // This guard keeps row taps from clearing the selection: with 5 rows,
                        // unticking one row sets the box false, this branch sees 4 selected, not
                        // 5, and leaves the other four ticked.
                        if (getSelectedItem().size == adapter.data.size) {
                            adapter.data.forEach { info ->
                                info.isCheck = false
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged()
            }

        getView()!!.findViewById<CommonShapeButton>(R.id.csbArrange).setOnClickListener {
            val selectedItem = getSelectedItem()

            if (selectedItem.isEmpty()) {
                showTip("请选择记录")
                return@setOnClickListener
            }

            val list = ArrayList<RemoveEmployee>()

            selectedItem.forEach { info ->
                list += RemoveEmployee(info.employeeId, null)
            }
            val list1 = list.map { info ->
                info.employeeId
            }
            // Only the selected employee ids and mEid are sent, and the other fields stay null.
            val submitInfo = RemoveAttendanceSubmitInfo(null, list1, mEid, null, null, null)

            Presenter.addAttendanceNotInGroup(submitInfo)
        }
    }

    override fun createPresenter(): ChooseInGroupPresenter {
        return ChooseInGroupPresenter(this, mContext)
    }

    override fun getAdapter(): AttendancePeopleAdapter {
        return AttendancePeopleAdapter().apply {
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    // Flips the tapped row, then sets the box true only when every loaded row is
                    // ticked, which also fires the box listener.
                    com.gb.gongwuyuanqiyeduan.R.id.ivCheck -> {
                        getItem(position)?.run {
                            isCheck = !isCheck
                            val size = getSelectedItem().size
                            getView()!!.findViewById<CheckBox>(R.id.cbAll).isChecked =
                                size == data.size
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * Scans all loaded rows on every call, so counts cover only the rows paged in so far.
     */
    private fun getSelectedItem(): List<ChooseInGroupEmployerInfo> {
        val data = (mAdapter as AttendancePeopleAdapter).data
        val result = mutableListOf<ChooseInGroupEmployerInfo>()
        data.forEach { info ->
            if (info.isCheck) {
                result += info
            }
        }
        return result
    }

    override fun getAttendanceGroupSuccess(
        list: List<ChooseInGroupEmployerInfo>?,
        hasNext: Boolean?,
        totalSize: Int?
    ) {
        setDataAuto(list, hasNext)
        // An empty list gives false, so the box never shows all selected when there are no rows.
        getView()!!.findViewById<CheckBox>(R.id.cbAll).isChecked =
            mAdapter.data.isNotEmpty() && getSelectedItem().size == mAdapter.data.size
    }

    /**
     * Shows a tip, lets the caller refresh through the callback, then pops this fragment.
     */
    override fun addOrRemoveSuccess() {
        showTip("操作成功")
        callback?.invoke()
        MyFragmentUtilsWrapper.pop(supportFragmentManager)
    }

    override fun getLayoutId(): Int {
        return R.layout.add_poeple_fragment
    }


}
