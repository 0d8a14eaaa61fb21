/*
 * Shows a paged list of card replacement records, with keyword search and a filter popup, and
 * sends taps to details, staff pages or the add flow. getListData reads the shared filter object
 * and the keyword and asks CardRelpacementPresenter for a page. getCardRelpaceSuccess passes that
 * page to the base list and toggles the bottom bar. Adding a record first goes through
 * PermissionGetAuthorityPresenter, and tapping a name goes through CheckStaffDetailsPresenter
 * before a web page opens.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.cardRelpacement

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeActivity
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeInfo
import com.gb.meltetia.modules.web.X5WebActivity
import com.gb.meltetia.modules.workbench.PermissionAuthorityConstant
import com.gb.meltetia.modules.workbench.PermissionAuthorityInfo
import com.gb.meltetia.modules.workbench.PermissionGetAuthorityContact
import com.gb.meltetia.modules.workbench.PermissionGetAuthorityPresenter
import com.gb.meltetia.modules.workbench.daydayhapply.cardRelpacementApply.CardRelpacementApplyActivity
import com.gb.meltetia.modules.workbench.daydayhapply.cardRelpacementApply.details.CardReplaceDetailsFragment
import com.gb.meltetia.modules.workbench.staffmanagement.CheckStaffDetailsContact
import com.gb.meltetia.modules.workbench.staffmanagement.CheckStaffDetailsPresenter
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.widget.CommonShapeButton
import com.gb.meltetia.widget.SpacesItemDecoration
import com.gb.meltetia.widget.pop.ApiPermissionPopup
import com.gb.meltetia.widget.pop.attendance.ConditionCardReplacePopup
import com.lxj.xpopup.XPopup

class CardRelpacementFragment : BaseListFragment<CardRelpacementAdapter, CardRelpacementPresenter>(), CardRelpacementContact.View,
        PermissionGetAuthorityContact.View, CheckStaffDetailsContact.View{

    /**
     * Kept so onActivityResult can tell the popup on screen to redraw the chosen unit; it is
     * replaced each time the filter button is tapped.
     */
    private var mConditionPopup: ConditionCardReplacePopup? = null
    private var mIsConditionClick = false
    private var mKeyword = ""
    /**
     * One filter state for the whole fragment, shared by every popup instance, the list request
     * and the unit picker result, so filters survive closing and reopening the popup.
     */
    private val mConditionPopupInfo: ConditionCardReplacePopup.ConditionPopupInfo by lazy {
        ConditionCardReplacePopup.ConditionPopupInfo()
    }
    /**
     * 权限present
     */
    private val mPermissionGetAuthorityPresenter by lazy { PermissionGetAuthorityPresenter(this, mContext) }

    //员工presenter
    private val mCheckStaffDetailsPresenter by lazy { CheckStaffDetailsPresenter(this, mContext) }


    companion object {
        @JvmStatic
        fun newInstance(): CardRelpacementFragment {
            val args = Bundle()
            val fragment = CardRelpacementFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Gets this fragment as its view, so list results come back through getCardRelpaceSuccess.
     */
    override fun createPresenter(): CardRelpacementPresenter {
        return CardRelpacementPresenter(this, mContext)
    }

    override fun getAdapter(): CardRelpacementAdapter {
        return CardRelpacementAdapter().apply {
            // Only tvName is registered as a child view, so there is one branch. It sends the
            // row's employeeId to the staff presenter, whose answer arrives in getStaffDetails.
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                     com.gb.gongwuyuanqiyeduan.R.id.tvName -> {//点击员工进来员工详情
                         mCheckStaffDetailsPresenter.getStaffDetails(mAdapter.data[position].employeeId)
                    }

                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.card_replacement_fragment
    }

    /**
     * Reloads on every resume, so returning from the add screen or the staff web page shows
     * current records.
     */
    override fun onResume() {
        super.onResume()
        getListData()
    }


    override fun init(view: android.view.View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)

        initView()
        getListData()

        //添加补卡
        requireView().findViewById<TextView>(R.id.ivApply).setOnClickListener {
            // Asks for the card replacement permission on each tap; the outcome is handled in
            // getAuthorityExistListSuccess.
            mPermissionGetAuthorityPresenter.getAuthorityExistList(mutableListOf(PermissionAuthorityConstant.PERMISSION_CARD_REPLACE))
        }

        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }

        requireView().findViewById<CommonShapeButton>(R.id.csbSearch).setOnClickListener {
            // Hides the keyboard, then refreshes; getListData reads whatever is typed in etKeyword
            // when the first page is requested.
            KeyboardUtils.hideSoftInput(requireActivity())
            onRefresh()
        }

        //筛选
        requireView().findViewById<CommonShapeButton>(R.id.csbCondition).setOnClickListener {
            // A new popup is built on each tap but gets the same mConditionPopupInfo, so earlier
            // values reappear. The first callback opens the unit picker (request code 101,
            // answered in onActivityResult) or refreshes for any other click type. The second
            // callback runs on confirm and refreshes with the edited filters.
            mConditionPopup = XPopup.Builder(mContext)
                    .asCustom(ConditionCardReplacePopup(mContext, mConditionPopupInfo, { type ->
                        if (type == ConditionCardReplacePopup.CLICK_TYPE_UPDATE_UNIT) {
                            val intent = Intent(context, ChooseRoleTypeActivity::class.java)
                            intent.putExtra("type", ChooseRoleTypeActivity.TYPE_DW)
                            startActivityForResult(intent, 101)
                        } else {
                            mIsConditionClick = false
                            onRefresh()
                        }
                    }, { conditionPopupInfo ->
                        mIsConditionClick = !conditionPopupInfo.isRestStatue
                        onRefresh()
                    }))
                    .show() as ConditionCardReplacePopup
        }

        recyclerView.addItemDecoration(SpacesItemDecoration(10, 10))
    }


    override fun initImmersionBar() {
        super.initImmersionBar()
        // Hands titleBar to ImmersionBar so the title area is placed below the status bar.
        mImmersionBar.titleBar(requireView().findViewById<ConstraintLayout>(R.id.titleBar)).init()
    }


    override fun getListData() {
        super.getListData()
        // Arguments must match the contract's parameter order. The keyword is read from the
        // EditText for the first page, so later pages keep it, and paging comes from the base list.
        if (mPageIndex == 1) mKeyword = requireView().findViewById<EditText>(R.id.etKeyword).text.toString()
        // Maps scope to the date range, ygdw to the unit, kqz to the attendance group and kqbc to
        // the shift, then passes the repair and add time bounds, the keyword and the paging
        // values.
        mPresenter.getCardRelpaceRecord(mConditionPopupInfo.scope,
                mConditionPopupInfo.name,
                mConditionPopupInfo.idCard,
                mConditionPopupInfo.ygdw,
                mConditionPopupInfo.kqz,
                mConditionPopupInfo.kqbc,
                mConditionPopupInfo.bkStartDate,
                mConditionPopupInfo.bkEndDate,
                mConditionPopupInfo.addStartDate,
                mConditionPopupInfo.addEndDate,
                mKeyword,
                mPageIndex,
                mPageSize)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: android.view.View, position: Int) {
        super.onItemClick(adapter, view, position)
        val json = GsonUtils.toJson(mAdapter.getItem(position))
        // Serializes the tapped row to JSON for the details fragment, which slides in from the
        // bottom over android.R.id.content; its callback calls onRefresh so this list reloads.
        MyFragmentUtilsWrapper.addDefaultFromBottom(supportFragmentManager, CardReplaceDetailsFragment.newInstance(json) {
                onRefresh()
            }, android.R.id.content
        )
    }


    override fun getCardRelpaceSuccess(list: MutableList<CardRelpacementInfo>?, hasNext: Boolean?, totalSize: Int?) {
        // setDataAuto from the base list receives the page together with the hasNext flag.
        setDataAuto(list, hasNext)
        // The bottom bar is hidden only when all three hold: no rows (null or empty), the filter
        // is in its reset state (isRestStatue exactly true), and the keyword field is empty. For
        // example, an empty result with a filter applied keeps the bar visible. This check reads
        // the live EditText, not mKeyword.
        if (list?.isNotEmpty() == true || mConditionPopupInfo.isRestStatue != true || !TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.etKeyword).text)) {
            requireView().findViewById<ConstraintLayout>(R.id.vBottom).visibility = android.view.View.VISIBLE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.vBottom).visibility = android.view.View.GONE
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the unit picker uses request code 101. Its result arrives as JSON under zcDate, and
        // id and title become the unit filter and its label before the open popup redraws.
        if (requestCode == 101) {
            val info = GsonUtils.fromJson(data?.getStringExtra("zcDate"), ChooseRoleTypeInfo::class.java)
            info?.apply {
                mConditionPopupInfo.ygdw = id
                mConditionPopupInfo.ygdwText = title
                mConditionPopup?.updateText()
            }
        }
    }

    override fun getAuthorityExistListSuccess(permissionAuthorityList: List<PermissionAuthorityInfo>?) {
        // Every outcome except a matching entry with isHaveAuthority equal to "1" shows the
        // no-permission popup. That covers a null or empty list, no entry for the card replacement
        // code, and any other flag value.
        if (permissionAuthorityList?.isNotEmpty() == true) {
            permissionAuthorityList?.find { it.authorityCode == PermissionAuthorityConstant.PERMISSION_CARD_REPLACE }?.apply {
                if (isHaveAuthority == "1") {//看看有没有添加补卡权限
                    CardRelpacementApplyActivity.start(mContext)
                } else {
                    showApiPermissionPopup()
                }
            } ?: let {
                showApiPermissionPopup()
            }
        } else {
            showApiPermissionPopup()
        }
    }

    private fun showApiPermissionPopup() {
        XPopup.Builder(mContext).asCustom(ApiPermissionPopup(mContext)).show()
    }


    /**
     * Runs after CheckStaffDetailsPresenter returns staff details. It opens the hire info web page
     * for this id and URL-encodes the current user's number and name so spaces and non-ASCII
     * characters stay intact in the query.
     */
    override fun getStaffDetails(companyEmployeeInfo: Any?, id: String) {
        //修改员工进入详情
        X5WebActivity.start(mContext,"https://api.recruit.example/Content/one_key_recruitment/ab/index.html#/hireInfo?id=${id}&modifiedNo=${Uri.encode(UserInfoManager.getUserInfo().userNo)}&modifyName=${Uri.encode(UserInfoManager.getUserInfo().userName)}")
    }

}
