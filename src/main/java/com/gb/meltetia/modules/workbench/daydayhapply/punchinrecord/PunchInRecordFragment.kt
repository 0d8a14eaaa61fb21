/*
 * Shows a paged, filterable list of punch-in records. Filter state lives in the scope, date-range
 * and keyword fields. Each scope tab, the date popup and the search button update that state and
 * then call onRefresh. getListData sends the current page index and the filters to the presenter,
 * which answers through getPunchInRecordSuccess. Tapping a name in a row asks a second presenter
 * for staff details, and its getStaffDetails callback opens a web page for that employee.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.punchinrecord

import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.modules.web.X5WebActivity
import com.gb.meltetia.modules.workbench.staffmanagement.CheckStaffDetailsContact
import com.gb.meltetia.modules.workbench.staffmanagement.CheckStaffDetailsPresenter
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.widget.CommonShapeButton
import com.gb.meltetia.widget.SpacesItemDecoration
import com.gb.meltetia.widget.pop.attendance.ChooseDatePopup
import com.lxj.xpopup.XPopup

class PunchInRecordFragment : BaseListFragment<PunchInRecordAdapter, PunchInRecordPresenter>(), PunchInRecordContact.View, CheckStaffDetailsContact.View {

	//个人或全部
	private var mScope = "-1"
	/**
	 * Null start and end dates mean no date filter; the popup's reset action clears both together.
	 */
	private var mStartDate: String? = null
	private var mEndDate: String? = null
	private var mKeyword = ""

	/**
	 * Created only on the first name tap, and it uses this fragment as its staff-details view.
	 */
	private val mCheckStaffDetailsPresenter: CheckStaffDetailsPresenter by lazy { CheckStaffDetailsPresenter(this, mContext) }

	override fun onUserVisible() {
		super.onUserVisible()
		// Fetches again each time the fragment becomes visible, so the list can be requested both
		// from init and from here.
		getListData()
	}

	override fun getListData() {
		super.getListData()
		// The keyword is read from the field for the first page. Text typed without pressing search
		// still applies to the next refresh, while later pages keep the keyword of the first.
		if (mPageIndex == 1) mKeyword = requireView().findViewById<EditText>(R.id.etKeyword).text.toString()
		// The scope is sent as a string: "-1" for all records and "1" for the user's own, as set
		// by the tab handlers.
		mPresenter.getPunchInRecord(
			mPageIndex,
			mPageSize,
			mScope,
			mStartDate,
			mEndDate,
			mKeyword
		)
	}

	override fun init(view: View, savedInstanceState: Bundle?) {
		super.init(view, savedInstanceState)
		initView()
		recyclerView.addItemDecoration(SpacesItemDecoration(10, 0))
		getListData()

		//全部
		requireView().findViewById<TextView>(R.id.tvAllScope).setOnClickListener {
			// Selecting all highlights this tab in bold orange at dp_16, resets the other tab to
			// grey at dp_14, swaps the underline views and then refreshes with the new scope.
			mScope = "-1"
			requireView().findViewById<TextView>(R.id.tvAllScope).setTextColor(Color.parseColor("#FFFF730F"))
			requireView().findViewById<TextView>(R.id.tvAllScope).typeface = Typeface.DEFAULT_BOLD
			requireView().findViewById<TextView>(R.id.tvAllScope).setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dp_16))
			requireView().findViewById<TextView>(R.id.tvMine).setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dp_14))
			requireView().findViewById<TextView>(R.id.tvMine).setTextColor(Color.parseColor("#ff333333"))
			requireView().findViewById<TextView>(R.id.tvMine).typeface = Typeface.DEFAULT
			requireView().findViewById<View>(R.id.vAll).visibility = VISIBLE
			requireView().findViewById<View>(R.id.vMine).visibility = GONE
			onRefresh()
		}
		//我的
		requireView().findViewById<TextView>(R.id.tvMine).setOnClickListener {
			// Mirrors the all tab with scope "1" and the styles reversed.
			mScope = "1"
			requireView().findViewById<TextView>(R.id.tvAllScope).setTextColor(Color.parseColor("#ff333333"))
			requireView().findViewById<TextView>(R.id.tvAllScope).typeface = Typeface.DEFAULT
			requireView().findViewById<TextView>(R.id.tvAllScope).setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dp_14))
			requireView().findViewById<TextView>(R.id.tvMine).setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dp_16))
			requireView().findViewById<TextView>(R.id.tvMine).setTextColor(Color.parseColor("#FFFF730F"))
			requireView().findViewById<TextView>(R.id.tvMine).typeface = Typeface.DEFAULT_BOLD
			requireView().findViewById<View>(R.id.vAll).visibility = GONE
			requireView().findViewById<View>(R.id.vMine).visibility = VISIBLE
			onRefresh()
		}

		requireView().findViewById<ImageView>(R.id.ivChooseDate).setOnClickListener {
			val info = ChooseDatePopup.ChooseDateInfo()
			// Passes the current range into the popup's info, so the popup starts from the
			// existing filter.
			info.startDate = mStartDate
			info.endDate = mEndDate
			val chooseDatePopup = XPopup.Builder(mContext)
				.atView(requireView().findViewById<ConstraintLayout>(R.id.clScope))
				.asCustom(
					ChooseDatePopup(mContext, info, {
						// The confirm callback stores the chosen range, switches the icon to its
						// selected state and refreshes.
						mStartDate = it.startDate
						mEndDate = it.endDate
						requireView().findViewById<ImageView>(R.id.ivChooseDate).setImageResource(R.drawable.ic_attendance_choose_date_select)
						onRefresh()
					}, {
						// The reset callback restores the plain icon, drops both dates so the
						// request has no date filter, and refreshes.
						requireView().findViewById<ImageView>(R.id.ivChooseDate).setImageResource(R.drawable.ic_attendance_choose_date)
						mStartDate = null
						mEndDate = null
						onRefresh()
					})
				)
				.show() as ChooseDatePopup
		}

		//搜索
		requireView().findViewById<CommonShapeButton>(R.id.csbSearch).setOnClickListener {
			// Only hides the keyboard here; getListData reads the keyword from the field when it
			// loads the first page.
			KeyboardUtils.hideSoftInput(requireView().findViewById<EditText>(R.id.etKeyword))
			onRefresh()
		}
	}

	companion object {
		@JvmStatic
		fun newInstance(): PunchInRecordFragment {
			// The arguments bundle is empty, so every filter starts from its field default.
			val args = Bundle()
			val fragment = PunchInRecordFragment()
			fragment.arguments = args
			return fragment
		}
	}

	/**
	 * The main presenter gets this fragment as its view, so list results arrive in
	 * getPunchInRecordSuccess.
	 */
	override fun createPresenter() = PunchInRecordPresenter(this, mContext)

	override fun getAdapter(): PunchInRecordAdapter {
		val adapter = PunchInRecordAdapter()
		adapter.setOnItemChildClickListener { _, view, position ->
			if (view.id == com.gb.gongwuyuanqiyeduan.R.id.tvName) {
				// Finds the tapped row's employee by its position in the adapter's current data;
				// the result comes back through getStaffDetails.
				mCheckStaffDetailsPresenter.getStaffDetails(mAdapter.data[position].employeeId)
			}
		}
		return adapter
	}

	override fun getLayoutId() = R.layout.punch_in_record_fragment

	override fun getPunchInRecordSuccess(list: List<PunchInRecordInfo>?, hasNextPage: Boolean?, totalSize: Int?) {
		// Forwards the page and the has-next flag to the base list's setDataAuto.
		setDataAuto(list, hasNextPage)
	}

	override fun getStaffDetails(any: Any?, id: String) {
		// Opens the hire-info page for the employee id, with the current user's number and name
		// URL-encoded as query parameters so that characters such as spaces or & cannot break the
		// query.
		X5WebActivity.start(
			mContext,
			"http://api.example/Content/one_key_recruitment/ab/index.html#/hireInfo?id=$id&modifiedNo=${Uri.encode(UserInfoManager.getUserInfo().userNo)}&modifyName=${Uri.encode(UserInfoManager.getUserInfo().userName)}"
		)
	}
}
