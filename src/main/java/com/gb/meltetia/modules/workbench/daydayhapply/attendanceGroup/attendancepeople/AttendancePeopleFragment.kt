/*
 * Shows a paged, searchable list of the employees in one attendance group, lets the user check
 * rows singly or all at once, removes the checked rows in bulk, and opens a bottom sheet for
 * adding people. The id, group id, name and type arguments are read in init, and the first page is
 * requested from the presenter. Results return through getAttendanceGroupSuccess, which feeds the
 * base list and resyncs the select-all box. Check state lives only in each item's isCheck flag,
 * which the row listener, the select-all listener and getSelectedItem all share. A successful add
 * or remove reloads the list and fires callback.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.attendanceGroup.attendancepeople

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.modules.workbench.daydayhapply.attendanceGroup.addpeople.AddPeopleFragment
import com.gb.meltetia.modules.workbench.daydayhapply.attendanceGroup.addpeople.AttendancePeopleAdapter
import com.gb.meltetia.modules.workbench.daydayhapply.attendancerecord.RemoveAttendanceSubmitInfo
import com.gb.meltetia.modules.workbench.daydayhapply.attendancerecord.RemoveEmployee
import com.gb.meltetia.modules.workbench.daydayhapply.cardRelpacementApply.ChooseInGroupContact
import com.gb.meltetia.modules.workbench.daydayhapply.cardRelpacementApply.ChooseInGroupEmployerInfo
import com.gb.meltetia.modules.workbench.daydayhapply.cardRelpacementApply.ChooseInGroupPresenter
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.widget.SpacesItemDecoration
import com.gb.meltetia.widget.pop.attendance.AllDeletePopup
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.attendance_fragment.*

class AttendancePeopleFragment : BaseListFragment<AttendancePeopleAdapter, ChooseInGroupPresenter>(),
    ChooseInGroupContact.View {

    // Kept so addOrRemoveSuccess can dismiss the popup; a new popup replaces it on each tap of
    // csbArrange.
    private var mAllDeletePopup: AllDeletePopup? = null

    // Changes only when search is tapped, so text typed but not searched does not affect later
    // paging or refreshes.
    private var mKeyword = ""

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(titleBar).init()
    }

    // Used only to list the group's members; mGid is used for adding and removing.
    private lateinit var mEid: String
    lateinit var mGid: String

    // Run after a successful add or remove so the opening screen can update; it is set in
    // newInstance, not saved in the arguments.
    var callback: (() -> Unit)? = null

    override fun createPresenter(): ChooseInGroupPresenter {
        return ChooseInGroupPresenter(this, mContext)
    }

    override fun getAdapter(): AttendancePeopleAdapter {
        val attendanceGroupAdapter = AttendancePeopleAdapter().apply {
            this.setOnItemChildClickListener { _, view, i ->
                when (view.id) {
                    com.gb.gongwuyuanqiyeduan.R.id.ivCheck -> getItem(i)?.apply {
                        // Flipping a row then sets the select-all box to checked only when every
                        // loaded row is checked; with 3 of 3 checked it becomes true.
                        this.isCheck = !this.isCheck
                        val checkCount = getSelectedItem().size
                        cbAll.isChecked = checkCount == data.size

                        notifyDataSetChanged()
                    }
                }
            }
        }
        // Hides the keyboard, saves the keyword and reloads through onRefresh.
        csbSearch.setOnClickListener {
            KeyboardUtils.hideSoftInput(requireActivity())
            mKeyword = etKeyword.text.toString()
            onRefresh()
        }

        ivBack.setOnClickListener {
            MyFragmentUtilsWrapper.pop(supportFragmentManager)
        }
        return attendanceGroupAdapter
    }

    override fun getListData() {
        super.getListData()
        // The keyword is the one taken from the field when search was last tapped.
        presenter.getAttendanceInGroup(mEid,mKeyword, mPageIndex, mPageSize)
    }

    override fun getLayoutId(): Int {
        return R.layout.attendance_fragment
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // The !! throws if an argument is missing; newInstance puts all four.
        mEid = arguments?.getString(KEY_EID)!!
        mGid = arguments?.getString(KEY_GID)!!
        val tag = arguments?.getString(KEY_NAME)!!
        val cardType = arguments?.getString(KEY_TYPE)!!

        // Title joins name and type with a dash, e.g. "A-B".
        vSelectTitle.text = "$tag-$cardType"
        initView()

        getListData()

        recyclerView.addItemDecoration(SpacesItemDecoration(10,10))

        ivApply.setOnClickListener {
            MyFragmentUtilsWrapper.addDefaultFromBottom(supportFragmentManager,AddPeopleFragment.newInstance(mGid){
                onRefresh()
                callback?.invoke()
            },android.R.id.content)
        }
        cbAll.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isChecked){
                if (getSelectedItem().size == mAdapter.data.size){
                    for (employerInfo in mAdapter.data) {
                        employerInfo.isCheck = false
                    }
                }
            }else{
                // Checking marks every row only when some are still unchecked.
                if (getSelectedItem().size < mAdapter.data.size){
                    for (employerInfo in mAdapter.data) {
                        employerInfo.isCheck = true
                    }
                }
            }
            mAdapter.notifyDataSetChanged()

        }


        csbArrange.setOnClickListener {
            val selectedItem = getSelectedItem()
            // An empty selection shows a tip instead of opening the popup.
            if (selectedItem.isEmpty()){
                showTip("请选择记录")
                return@setOnClickListener
            }

            mAllDeletePopup = XPopup.Builder(mContext).asCustom(
                AllDeletePopup(mContext,selectedItem.size) {
                    // Each checked row becomes a RemoveEmployee. Its employee ids are also passed
                    // as a separate list, and reason and type come from the popup result, where a
                    // null type throws.
                    val removeList = selectedItem.map {
                        RemoveEmployee(it.employeeId, it.attendanceGroupId)
                    }
                    val info = RemoveAttendanceSubmitInfo(
                        null,
                        removeList.map { it.employeeId },
                        mGid,
                        removeList,
                        it.reson,
                        it.type!!
                    )

                    presenter.removeAttendanceInGroup(info)
                }) as AllDeletePopup
            mAllDeletePopup?.show()
        }
    }


    // Covers only the rows loaded so far.
    private fun getSelectedItem(): List<ChooseInGroupEmployerInfo> {
        return mAdapter.data.filter { it.isCheck }
    }

    override fun getAttendanceGroupSuccess(
        attendanceGroupList: List<ChooseInGroupEmployerInfo>?,
        hasNext: Boolean?,
        totalSize: Int?
    ) {
        setDataAuto(attendanceGroupList, hasNext)
        // The isNotEmpty check keeps an empty list from counting as all selected, since 0 equals
        // 0.
        cbAll.isChecked = mAdapter.data.isNotEmpty() && getSelectedItem().size == mAdapter.data.size
    }

    override fun addOrRemoveSuccess() {
        mAllDeletePopup?.dismiss()
        onRefresh()
        callback?.invoke()
    }

    companion object {
        private const val KEY_EID = "eid"
        private const val KEY_GID = "gid"
        private const val KEY_NAME = "name"
        private const val KEY_TYPE = "type"

        @JvmStatic
        fun newInstance(eid: String, gid: String, name: String, type: String,callback:()->Unit): AttendancePeopleFragment {
            return AttendancePeopleFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_EID, eid)
                    putString(KEY_GID, gid)
                    putString(KEY_NAME, name)
                    putString(KEY_TYPE, type)

                }
                this.callback = callback

            }
        }
    }
}
