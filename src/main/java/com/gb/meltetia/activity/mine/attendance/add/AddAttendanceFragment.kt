/*
 * Lists pending employees for attendance, lets the user search them and pick some to add as
 * attendance persons. init builds the view and then loads the first page. getListData asks the
 * presenter for the "pending" list with the current keyword and page, and the presenter answers
 * through getEmployeesAttendanceListSuccess, which hands the page to the base list handling. A
 * search stores the keyword, resets paging and reloads. The search bar's right text turns the
 * adapter's selection into AttendancePerson objects.
 */
package com.gb.meltetia.activity.mine.attendance.add

import android.os.Bundle
import android.view.View

import com.gb.meltetia.R
import com.gb.meltetia.activity.mine.attendance.AttendanceManagementContact
import com.gb.meltetia.activity.mine.attendance.AttendanceManagementPresenter
import com.gb.meltetia.activity.mine.attendance.EmployeesAttendanceItem
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.widget.SpacesItemDecoration
import com.meltetia.commomodle.util.ToastUtils

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.attendance_add_fragment.*

/**
 * 添加考勤人员
 */
class AddAttendanceFragment :
    BaseListFragment<AddAttendanceAdapter, AttendanceManagementContact.Presenter>(),
    AttendanceManagementContact.View {

    // Search keyword sent with every list request; it starts empty and is replaced on each search.
    private var mKeyword: String? = ""

    companion object {
        fun newInstance() = AddAttendanceFragment()
    }

    // Disposables released together in onDestroy.
    val disposableList = arrayListOf<Disposable>()
    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar
            .statusBarColor(R.color.white)
            .titleBar(searchBar)
            .init()
    }

    override fun getAdapter(): AddAttendanceAdapter? {
        return AddAttendanceAdapter()
    }

    override fun createPresenter(): AttendanceManagementContact.Presenter {
        return AttendanceManagementPresenter(this)
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        initView()
        getListData()
    }

    override fun initView() {
        super.initView()
        // The guard keeps a repeated initView from stacking a second spacing decoration on the
        // same RecyclerView.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(SpacesItemDecoration(1, 8))
        }
        // Tapping the search bar only makes it editable; the search itself runs through the search
        // listener.
        searchBar.setOnSearchBarClickListener {
            searchBar.setCanEditable(true)
        }
        searchBar.setOnRightTextClickListener {
            val topShopId = UserInfoManager.getUserNo()
            // Needs a non-empty selection, otherwise only a toast is shown. Each selected
            // employee's userId goes into the shopid slot, and the logged-in user's number goes
            // into topshopid.
            if (mAdapter != null && mAdapter!!.selectedList != null && mAdapter!!.selectedList.size > 0) {
                val params = arrayListOf<AttendancePerson>()
                mAdapter!!.selectedList.forEach {
                    val param =
                        AttendancePerson(it.userId, it.name, it.logoUrl, topShopId, false)
                    params.add(param)
                }

                TODO("提交考勤人员request")
            } else {
                ToastUtils.showCenterToast(mContext, "请选择打卡人员")
            }


        }
        searchBar.setOnSearchListener { keyword ->
            setIfNeedShowLoadingDialog(true)
            mKeyword = keyword.toString()
            // Paging is reset before fetching, so the request for a new keyword starts from the
            // first page again.
            resetPage()
            getListData()
        }
    }

    override
    fun getListData() {
        super.getListData()
        Presenter.getEmployeesAttendanceList(
            "pending",
            mKeyword,
            mPageIndex,
            mPageSize
        )
    }

    override fun getEmployeesAttendanceListSuccess(
        beanList: List<EmployeesAttendanceItem?>?,
        haveNextPage: Boolean
    ) {
        // The loading dialog is turned off before the page is handed over; haveNextPage is passed
        // on for further page handling.
        setIfNeedShowLoadingDialog(false)
        setDataAuto(beanList, haveNextPage)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (disposableList.isNotEmpty()) {
            for (disp in disposableList) {
                disp.dispose()
            }
            disposableList.clear()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.attendance_add_fragment
    }


}
