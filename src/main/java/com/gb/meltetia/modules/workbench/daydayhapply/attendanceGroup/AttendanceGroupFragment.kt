/*
 * Shows a paged, filterable list of attendance groups and routes taps to detail screens.
 * getListData reads the filters and keyword and asks the presenter for the current page, and
 * getAttendanceGroupSuccess fills the adapter and toggles the bottom bar. The condition popup
 * edits the shared mConditionPopupInfo. Its unit option goes through ChooseRoleTypeActivity, and
 * onActivityResult writes the picked unit back into that object. Row taps open a people fragment,
 * and the normal and abnormal buttons open the record screen with clickStatue set.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.attendanceGroup

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeActivity
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeInfo
import com.gb.meltetia.modules.workbench.daydayhapply.attendanceGroup.attendancepeople.AttendancePeopleFragment
import com.gb.meltetia.modules.workbench.daydayhapply.attendancerecord.AttendanceRecordActivity
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.widget.CommonShapeButton
import com.gb.meltetia.widget.SpacesItemDecoration
import com.gb.meltetia.widget.pop.attendance.ConditionGroupPeoplePopup
import com.lxj.xpopup.XPopup

/**
 * 考勤组
 */

class AttendanceGroupFragment : BaseListFragment<AttendanceGroupAdapter, AttendanceGroupPresenter>(),
    AttendanceGroupContact.View{

    /**
     * Filter state read by getListData and written by the popup and onActivityResult; it is
     * created once, so choices survive closing and reopening the popup.
     */
    private val mConditionPopupInfo by lazy {
        ConditionGroupPeoplePopup.ConditionPopupInfo()
    }
    /**
     * Kept so onActivityResult can update the popup's unit text after a unit is picked; it stays
     * null until the popup is first shown.
     */
    private var mConditionPopup: ConditionGroupPeoplePopup? = null

    private var mKeyword = ""

    companion object {

        @JvmStatic
        fun newInstance(): AttendanceGroupFragment {
            val bundle = Bundle()
            val fragment = AttendanceGroupFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createPresenter(): AttendanceGroupPresenter {
        return AttendanceGroupPresenter(this, mContext)
    }

    override fun getLayoutId(): Int {
        return R.layout.attendance_group_fragment
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        initView()

        getListData()

        requireView().findViewById<CommonShapeButton>(R.id.csbCondition).setOnClickListener {
            val mXPopup = XPopup.Builder(mContext)
                .asCustom(ConditionGroupPeoplePopup(mContext,mConditionPopupInfo,{
                    // The unit option launches the picker with request code 101, which
                    // onActivityResult matches; any other click type just calls onRefresh.
                    if (it==ConditionGroupPeoplePopup.CLICK_TYPE_UPDATE_UNIT){
                        val intent = Intent(context, ChooseRoleTypeActivity::class.java)
                        intent.putExtra("type", ChooseRoleTypeActivity.TYPE_DW)
                        startActivityForResult(intent,101)
                    }else{
                        onRefresh()
                    }
                },{
                    onRefresh()
                }))
            mXPopup.show()
            mConditionPopup = mXPopup as ConditionGroupPeoplePopup
        }

        recyclerView.addItemDecoration(SpacesItemDecoration(10, 10))
        requireView().findViewById<CommonShapeButton>(R.id.csbSearch).setOnClickListener {
            // The keyboard is hidden before onRefresh, and the typed keyword is taken up in
            // getListData when the first page is requested.
            KeyboardUtils.hideSoftInput(requireActivity())
            onRefresh()
        }
        getListData()
    }

    override fun getListData() {
        super.getListData()
        // The filters are read fresh on each call. The keyword is read for the first page, so
        // later pages keep it.
        if (mPageIndex == 1) mKeyword = requireView().findViewById<EditText>(R.id.etKeyword).text.toString()
        // ygdw carries the unit id that onActivityResult stores from the picker.
        mPresenter.getAttendanceGroup(
            mConditionPopupInfo.type, mConditionPopupInfo.ygdw, mConditionPopupInfo.scope,
            mConditionPopupInfo.kqbc, mKeyword, mPageIndex,
            mPageSize
        )
    }

    override fun getAdapter(): AttendanceGroupAdapter {
        return AttendanceGroupAdapter { i, attendanceGroupInfo ->
            when(i){
                com.gb.gongwuyuanqiyeduan.R.id.csbNormal->{
                    attendanceGroupInfo.clickStatue=0
                    AttendanceRecordActivity.start(mContext,attendanceGroupInfo)
                }
                com.gb.gongwuyuanqiyeduan.R.id.csbAbnormal->{
                    attendanceGroupInfo.clickStatue=1
                    AttendanceRecordActivity.start(mContext,attendanceGroupInfo)
                }
                else->{}
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        val mAttendanceGroupInfo = (mAdapter as AttendanceGroupAdapter).getItem(position)!!
        // The people fragment is added over the content view, and its callback calls onRefresh so
        // changes made there show up in this list.
        MyFragmentUtilsWrapper.addDefaultFromBottom(
            supportFragmentManager,
            AttendancePeopleFragment.newInstance(mAttendanceGroupInfo.employerEnterpriseId,mAttendanceGroupInfo.id,mAttendanceGroupInfo.employerEnterprise,mAttendanceGroupInfo.groupName){
                LogUtils.aTag("onRefresh","onRefresh_456")
                onRefresh()
            },
            android.R.id.content
        )
    }

    override fun getAttendanceGroupSuccess(list: List<AttendanceGroupInfo>?, hasNext: Boolean?, totalSize: Int?) {
        setDataAuto(list, hasNext)

        // The bottom bar stays visible when the page has items, when isRestStatue is false, or
        // when the keyword box has text; only an empty result with isRestStatue true and an empty
        // box hides it.
        if (list?.isNotEmpty() == true || !mConditionPopupInfo.isRestStatue||!TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.etKeyword).text)){
            requireView().findViewById<ConstraintLayout>(R.id.vBottom).visibility =  View.VISIBLE
        }else{
            requireView().findViewById<ConstraintLayout>(R.id.vBottom).visibility =  View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The list is not reloaded here, so a newly picked unit takes effect on the next refresh
        // from the popup; with no returned data the old unit stays.
        if (requestCode == 101 && data != null) {
            val roleTypeInfo =
                GsonUtils.fromJson(data.getStringExtra("zcDate"), ChooseRoleTypeInfo::class.java)
            if (roleTypeInfo != null) {
                mConditionPopupInfo.ygdw = roleTypeInfo.id
                mConditionPopupInfo.ygdwText = roleTypeInfo.title
                mConditionPopup?.updateText()
            }
        }
    }
}
