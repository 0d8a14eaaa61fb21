/*
 * Shows a paged search-result list of advances and hands each page to
 * SearchResultAdvanceListAdapter. init reads the type, key and keyword passed in through
 * newInstance, then loads the first page. The search button pushes the current keyword and key
 * into the adapter and refreshes. The search-type popup only changes mKeyCode. Focusing the
 * keyword field reports the key through the callback and pops this fragment. Tapping a row asks
 * the presenter for its details, and the answer opens a web page.
 */
package com.gb.meltetia.modules.workbench.advance

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.modules.web.X5WebActivity
import com.gb.meltetia.modules.workbench.daydayhapply.daysalary.NotifySalarySuccessInfo
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.widget.SpacesItemDecoration
import com.gb.meltetia.widget.pop.advance.AdvanceSearchPopup
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.search_result_advance_list_fragment.view.*

class SearchResultAdvanceListFragment : BaseListFragment<SearchResultAdvanceListAdapter, AdvancePresenter>(), AdvanceContact.View {

    // Stays -1 until init reads the "type" argument. getListData uses it to decide which date pair
    // is filled.
    private var mType = -1
    // getListData sends this on every request. The adapter only receives it when the search button
    // is clicked.
    var mKeyCode = "userName"
    // Non-null only while the popup is showing, because its dismiss listener clears the field.
    var  mAdvanceSearchPopup :AdvanceSearchPopup?=null
    override fun getLayoutId() = R.layout.search_result_advance_list_fragment
    // Kept in a field, not in the arguments Bundle, so only newInstance sets it.
    private var  mOnFocus: ((keyCode :String)->Unit)?=null;
    private var mStartDate: String? = null
    private var mEndDate: String? = null
    // A snapshot of the keyword field taken for page 1 and reused for later pages.
    private var mKeyword: String? = null


    companion object {
        @JvmStatic
        fun newInstance(type: Int, keyCode: String  ,keyword : String?,onfocus: (keyCode :String)->Unit): SearchResultAdvanceListFragment {
            return SearchResultAdvanceListFragment().apply {
                mOnFocus = onfocus
                arguments = Bundle().apply {
                    putInt("type", type)
                    putString("keyCode", keyCode)
                    putString("keyword", keyword)
                }
            }
        }
    }

    override fun createPresenter() = AdvancePresenter(this, mContext)

    // Reads the keyword field through requireView, so the fragment's view must already exist when
    // the adapter is created.
    override fun getAdapter() = SearchResultAdvanceListAdapter(mType,mKeyCode,requireView().etKeyword.text?.toString())

    override fun initImmersionBar() {

        mImmersionBar = ImmersionBar.with(this)
            .keyboardEnable(false)
            .statusBarColor(R.color.white)
            .navigationBarColor(R.color.white)
            .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        mImmersionBar
            .statusBarDarkFont(true, 0.2f)
            .navigationBarDarkIcon(true, 0.2f)
            .init()
        mImmersionBar
            .titleBar(requireView().clTitle)
            .init()
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // When arguments exist but "type" is missing, getInt returns 0. The -1 fallback applies
        // only when arguments itself is null.
        mType = arguments?.getInt("type") ?: -1
        mKeyCode = arguments?.getString("keyCode") ?: "userName"

        // Picks the label for the key. Any key other than the first two gets the third label.
        if(mKeyCode=="userName"){
            requireView().tvSearchType.text = "预支人"
        }
        else if(mKeyCode=="stationedName"){
            requireView().tvSearchType.text = "驻厂"
        }
        else{
            requireView().tvSearchType.text = "用工单位"
        }



        requireView().etKeyword.setText(arguments?.getString("keyword"))


        recyclerView.addItemDecoration(SpacesItemDecoration(10))

        requireView().ivBack.setOnClickListener {
            finish()
        }

        // Clicking while the popup is open closes it. Clicking while it is closed creates and
        // shows a new one.
        requireView().tvSearchType.setOnClickListener {
            val popupWindow = mAdvanceSearchPopup
            val clipboard  =requireView().tvSearchType
            if (popupWindow == null) {
                // Choosing an entry sets the label and mKeyCode, then dismisses the popup. The
                // dismiss listener then sets the field back to null.
                mAdvanceSearchPopup = AdvanceSearchPopup(mContext){
                    requireView().tvSearchType.text = it.text
                    mKeyCode = it.id
                    mAdvanceSearchPopup?.dismiss()
                }.apply {
                    setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    elevation = 4f
                    isOutsideTouchable = true
                    setOnDismissListener {
                        mAdvanceSearchPopup = null
                    }
                    showAsDropDown(clipboard, clipboard.left - 40, clipboard.height / 2)
                }
            } else {
                mAdvanceSearchPopup?.dismiss()
                mAdvanceSearchPopup = null
            }

        }
        // The keyword and key go into the adapter before onRefresh, so the reloaded rows are bound
        // with the new values.
        requireView().csbSearch.setOnClickListener {
            KeyboardUtils.hideSoftInput(requireActivity())
            mAdapter.setKeyword(requireView().etKeyword.text?.toString())
            mAdapter.setKeyCode(mKeyCode)
            onRefresh()
        }

        requireView().etKeyword.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if(hasFocus){
                    // Report the current key and leave this result page
                    mOnFocus?.invoke(mKeyCode)
                    MyFragmentUtilsWrapper.pop(supportFragmentManager)
                }

            }
        })
        initView()
        getListData()
    }


    override fun getListData() {
        super.getListData()
        // The same start and end dates fill the first date pair when mType is 1, and the second
        // pair otherwise. The unused pair is sent as null. The field text is read for the first
        // page, so later pages keep it.
        if (mPageIndex == 1) mKeyword = requireView().etKeyword.text?.toString()
        // The result comes back through getAdvanceInfoListSuccess.
        mPresenter.getAdvanceInfoList(
            mPageIndex,
            mPageSize,
            mType,
            mKeyword,
            -1,
            if (mType == 1) mStartDate else null,
            if (mType == 1) mEndDate else null,
            if (mType != 1) mStartDate else null,
            if (mType != 1) mEndDate else null,
            mKeyCode)
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        // The !! throws if the adapter has no item at that position. The details come back through
        // getAdvanceInfoSuccess.
        mPresenter.getAdvanceInfoSuccess(mAdapter.getItem(position)!!.id)
    }

    override fun getAdvanceInfoSuccess(advanceDetails: AdvanceDetails?) {
        // The id, employeeId and userNo are concatenated into the query. If advanceDetails or its
        // info is null, Kotlin string concatenation inserts the text "null" for those values.
        X5WebActivity.start(mContext, "https://api.portal.example/Content/one_key_recruitment/ab/index.html#/paymentDetail?isApp=1&id=" + advanceDetails?.hrisAdvanceSalaryInfo?.id + "&employeeId=" + advanceDetails?.hrisAdvanceSalaryInfo?.employeeId + "&userNo=" + UserInfoManager.getUserInfo().userNo)
    }

    // Reloads from page 1 every time the fragment becomes visible to the user.
    override fun onUserVisible() {
        super.onUserVisible()
        onRefresh()
    }

    // Passes the list and hasNext on to setDataAuto. The total count is not used.
    override fun getAdvanceInfoListSuccess(list: List<AdvanceInfo>?, hasNext: Boolean?, totle: Int) {
        setDataAuto(list, hasNext)
    }

    override fun getApproveAdvanceInfoList(list: List<AdvanceInfo>?, hasNext: Boolean?, totle: Int) {

    }

    // The pass and no-pass callbacks show the same tip and both reload the list.
    override fun passAdvanceInfoSuccess() {
        showTip("审批成功")
        onRefresh()
    }

    override fun noPassAdvanceInfoSuccess() {
        showTip("审批成功")
        onRefresh()
    }

    override fun noPassLeanSuccess() {
    }

    override fun submitAdvanceInfoSuccess(notifySalarySuccessInfo: NotifySalarySuccessInfo?) {

    }

    override fun voidAdvanceInfoSuccess() {
    }

    override fun advanceInfoFail(mes: String) {
    }
}
