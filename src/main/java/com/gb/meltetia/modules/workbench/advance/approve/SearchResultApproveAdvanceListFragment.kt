/*
 * Shows a searchable, paged list of advance-salary approval records and opens a record's details
 * in a web page. The arguments from newInstance set the record type, the search key and the first
 * keyword, and init fills the header from them. The search button and the key popup change
 * mKeyCode and the adapter's keyword, and a refresh reloads the list. AdvancePresenter receives
 * the list and detail requests, and its answers come back through the AdvanceContact.View
 * callbacks below. Once the keyword field gains focus, the fragment hands control back through
 * mOnFocus and pops itself.
 */
package com.gb.meltetia.modules.workbench.advance.approve

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.modules.web.X5WebActivity
import com.gb.meltetia.modules.workbench.advance.AdvanceContact
import com.gb.meltetia.modules.workbench.advance.AdvanceDetails
import com.gb.meltetia.modules.workbench.advance.AdvanceInfo
import com.gb.meltetia.modules.workbench.advance.AdvancePresenter
import com.gb.meltetia.modules.workbench.advance.SearchResultAdvanceListAdapter
import com.gb.meltetia.modules.workbench.daydayhapply.daysalary.NotifySalarySuccessInfo
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.widget.CommonShapeButton
import com.gb.meltetia.widget.SpacesItemDecoration
import com.gb.meltetia.widget.pop.advance.AdvanceSearchPopup
import com.gyf.immersionbar.ImmersionBar

/**
 * 描述：搜索结果预支审批列表页面
 */
class SearchResultApproveAdvanceListFragment : BaseListFragment<SearchResultAdvanceListAdapter, AdvancePresenter>(), AdvanceContact.View {

    private var mStartDate: String? = null
    private var mEndDate: String? = null
    /**
     * Stays -1 until init reads "type". It is passed to both the adapter and the presenter, and a
     * value of 1 decides which pair of date arguments carries the range.
     */
    private var mType: Int = -1
    /**
     * Kept in a field rather than in the Bundle, so only the instance built by newInstance holds
     * it.
     */
    private var mOnFocus: ((String) -> Unit)? = null
    /**
     * Holds the text taken from the field on page 1, so later pages query with the same keyword
     * even after the field is edited.
     */
    private var mKeyword: String? = null
    /**
     * The field the keyword is matched against. init sets it to "userName" or "stationedName" or
     * keeps whatever key the arguments carry, and a popup selection replaces it.
     */
    var mKeyCode = "userName"


    override fun getLayoutId() = R.layout.search_result_advance_list_fragment


    companion object {
        /**
         * The keyword may be null, in which case init leaves the field empty. When the field gains
         * focus, onfocus receives the key that is current at that moment.
         */
        @JvmStatic
        fun newInstance(type: Int, keyCode: String, keyword: String?, onfocus: (keyCode: String) -> Unit) =
            SearchResultApproveAdvanceListFragment().apply {
                mOnFocus = onfocus
                arguments = Bundle().apply {
                    putInt("type", type)
                    putString("keyCode", keyCode)
                    putString("keyword", keyword)
                }
            }
    }

    /**
     * Non-null only while the popup is showing, because the dismiss listener clears it.
     */
    var mAdvanceSearchPopup: AdvanceSearchPopup? = null

    override fun createPresenter() = AdvancePresenter(this, mContext)


    /**
     * Uses mType, mKeyCode and the field text as they stand at call time. It needs the view to
     * exist because it reads the field through requireView.
     */
    override fun getAdapter() = SearchResultAdvanceListAdapter(mType, mKeyCode, requireView().findViewById<EditText>(R.id.etKeyword).text?.toString())


    /**
     * Sets white bars with dark icons, pans rather than resizes for the keyboard, and marks
     * clTitle as the title bar so it sits clear of the status bar.
     */
    override fun initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this).keyboardEnable(false)
            .statusBarColor(R.color.white)
            .navigationBarColor(R.color.white)
            .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        mImmersionBar.statusBarDarkFont(true, 0.2f).navigationBarDarkIcon(true, 0.2f).init()
        mImmersionBar.titleBar(requireView().findViewById<ConstraintLayout>(R.id.clTitle)).init()
    }


    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // If arguments exist but have no "type", getInt returns 0, not -1. The fallback -1 applies
        // only when arguments are null.
        mType = arguments?.getInt("type") ?: -1
        mKeyCode = arguments?.getString("keyCode") ?: "userName"
        // Any key other than the two named ones shows the third label.
        when (mKeyCode) {
            "userName" -> {
                requireView().findViewById<TextView>(R.id.tvSearchType).text = "预支人"

            }
            "stationedName" -> {
                requireView().findViewById<TextView>(R.id.tvSearchType).text = "驻厂"

            }
            else -> {
                requireView().findViewById<TextView>(R.id.tvSearchType).text = "用工单位"
            }
        }

        requireView().findViewById<EditText>(R.id.etKeyword).setText(arguments?.getString("keyword"))
        recyclerView.addItemDecoration(SpacesItemDecoration(10))

        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }



        requireView().findViewById<TextView>(R.id.tvSearchType).setOnClickListener {


            // Works as a toggle: a tap creates and shows the popup, and a tap while it is open
            // dismisses it.
            if (mAdvanceSearchPopup == null) {
                // A selection changes only the label and mKeyCode. The list is not reloaded until
                // the search button is pressed or another page is fetched.
                mAdvanceSearchPopup = AdvanceSearchPopup(mContext) {
                    requireView().findViewById<TextView>(R.id.tvSearchType).text = it.text
                    mKeyCode = it.id
                    mAdvanceSearchPopup?.dismiss()
                }
                mAdvanceSearchPopup?.run {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    elevation = 4f
                    isOutsideTouchable = true
                    setOnDismissListener {
                        mAdvanceSearchPopup = null
                    }
                    showAsDropDown(requireView().findViewById<TextView>(R.id.tvSearchType), requireView().findViewById<TextView>(R.id.tvSearchType).left - 40, requireView().findViewById<TextView>(R.id.tvSearchType).height / 2)
                }
            } else {
                mAdvanceSearchPopup?.dismiss()
                mAdvanceSearchPopup = null
            }
        }

        // The adapter gets the new keyword and key before onRefresh, so the reloaded rows are
        // shown with the current search terms.
        requireView().findViewById<CommonShapeButton>(R.id.csbSearch).setOnClickListener {
            KeyboardUtils.hideSoftInput(requireActivity())
            mAdapter.setKeyword(requireView().findViewById<EditText>(R.id.etKeyword).text?.toString())
            mAdapter.setKeyCode(mKeyCode)
            onRefresh()

        }
        requireView().findViewById<EditText>(R.id.etKeyword).setOnFocusChangeListener { view, b ->
            if (b) {
                mOnFocus?.invoke(mKeyCode)
                MyFragmentUtilsWrapper.pop(supportFragmentManager)
            }
        }
        initView()
        getListData()
    }

    /**
     * mKeyCode is read on every page, but mKeyword only on page 1. For example, if the popup
     * switches to "stationedName" and page 2 loads next, page 2 queries the old keyword against
     * the new key.
     */
    override fun getListData() {
        super.getListData()
        // The date range fills the first pair of date arguments only when mType is 1, otherwise
        // the second pair; the unused pair is always null. The field text is read for the first
        // page, so later pages keep it.
        if (mPageIndex == 1) mKeyword = requireView().findViewById<EditText>(R.id.etKeyword).text?.toString()
        Presenter.getAdvanceInfoList(mPageIndex, mPageSize, mType,
                mKeyword, -1,
                if (mType == 1) mStartDate else null, if (mType == 1) mEndDate else null,
                if (mType != 1) mStartDate else null, if (mType != 1) mEndDate else null, mKeyCode
        )
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        // Uses !! on the row at position, so a null item throws here. The details arrive through
        // getAdvanceInfoSuccess.
        Presenter.getAdvanceInfoSuccess((mAdapter as SearchResultAdvanceListAdapter).getItem(position)!!.id)
    }

    override fun getAdvanceInfoSuccess(advanceDetails: AdvanceDetails?) {


        // If advanceDetails or its hrisAdvanceSalaryInfo is null, the string template inserts the
        // text "null" for id and employeeId.
        X5WebActivity.start(mContext, "https://api.app.example/Content/one_key_recruitment/ab/index.html#/paymentDetail?isApp=1&id=${advanceDetails?.hrisAdvanceSalaryInfo?.id}&employeeId=${advanceDetails?.hrisAdvanceSalaryInfo?.employeeId}&userNo=${UserInfoManager.getUserInfo().userNo}")

    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Reloads each time the base class reports the page as visible again.
        onRefresh()
    }

    override fun getAdvanceInfoListSuccess(list: List<AdvanceInfo>?, hasNext: Boolean?, totle: Int) {
        // Only the list and hasNext are used; totle is ignored.
        setDataAuto(list, hasNext)
    }

    override fun advanceInfoFail(mes: String) {

    }

    override fun getApproveAdvanceInfoList(list: List<AdvanceInfo>?, hasNext: Boolean?, totle: Int) {
    }

    override fun submitAdvanceInfoSuccess(notifySalarySuccessInfo: NotifySalarySuccessInfo?) {

    }

    override fun noPassLeanSuccess() {
    }


    /**
     * Both the pass and the reject results show the same tip and reload the list.
     */
    override fun passAdvanceInfoSuccess() {
        showTip("审批成功")
        onRefresh()

    }

    override fun noPassAdvanceInfoSuccess() {
        showTip("审批成功")
        onRefresh()

    }

    override fun voidAdvanceInfoSuccess() {

    }

}
