/*
 * Shows a searchable, paged list from which the user picks either an employer or an employee.
 * Which one depends on whether an "eid" argument was given. With no eid, the list loads employers
 * through EmployerManagementListPresenter; with an eid, it loads that employer's employees through
 * AdvanceChooseRoleTypePresenter. Both result callbacks map their records into ChooseRoleTypeInfo
 * rows for setDataAuto. A tap serializes the chosen row to JSON and hands it to the callback given
 * to newInstance. The list reloads when the page becomes visible and when search is pressed, and
 * the keyword is taken at the first page so that later pages use the same search.
 */
package com.gb.meltetia.modules.workbench.advance.addadvance

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.modules.peopleinput.chooseroletype.ChooseRoleTypeInfo
import com.gb.meltetia.modules.peopleinput.chooseroletype.EmployeeListInfo
import com.gb.meltetia.modules.workbench.employeeManagement.v2.EmployerManagementListContact
import com.gb.meltetia.modules.workbench.employeeManagement.v2.EmployerManagementListPresenter
import com.gb.meltetia.modules.workbench.factoryManagement.FactoryInfo
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.widget.CommonShapeButton

/**
 * 预支款选择角色类型
 */
class AdvanceChooseRoleTypeFragment : BaseListFragment<AdvanceChooseRoleTypeAdapter, BasePresenter>(), EmployerManagementListContact.View, AdvanceChooseRoleContact.View {

    companion object {
        @JvmStatic
        fun newInstance(eid: String? = null, callbackSelect: ((String) -> Unit)): AdvanceChooseRoleTypeFragment {
            val fragment = AdvanceChooseRoleTypeFragment()
            val bundle = Bundle()
            // Only eid goes into the arguments bundle. A null eid is stored as null, which selects
            // the employer mode.
            bundle.putString("eid", eid)
            fragment.arguments = bundle
            // The callback is set directly on this instance, not in the bundle.
            fragment.mCallbackSelect = callbackSelect
            return fragment
        }
    }

    /**
     * 选择回调
     */
    private var mCallbackSelect: ((String) -> Unit)? = null

    /**
     * 用工单位id
     */
    private var mEid: String? = null

    /**
     * Holds the keyword of the current search; it starts empty, so the first load is unfiltered
     * unless the field already has text.
     */
    private var mKeyword = ""

    /**
     * 用工单位列表P
     */
    private val mEmployerManagementListPresenter by lazy {
        // Lazy, so only the presenter for the active mode is ever created.
        EmployerManagementListPresenter(this, mContext)
    }

    /**
     * 员工列表P
     */
    private val mChooseRoleTypePresenter by lazy {
        // This constructor takes the context first and the view second, the reverse of the
        // employer presenter.
        AdvanceChooseRoleTypePresenter(mContext, this)
    }

    /**
     * 当前页可见
     */
    override fun onUserVisible() {
        super.onUserVisible()
        // The list is reloaded each time the page becomes visible, so results are current when the
        // user comes back to it.
        onRefresh()
    }

    /**
     * 页面停止时恢复状态栏
     */
    override fun onStop() {
        super.onStop()
        // Switches the status bar back to light icons on a transparent bar, undoing the white bar
        // set in initImmersionBar.
        mImmersionBar.statusBarDarkFont(false).transparentStatusBar().init()
    }

    /**
     * 初始化
     */
    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // mEid must be read before initView and getListData, because both the data source and the
        // search hint depend on it.
        mEid = arguments?.getString("eid")
        initView()
        getListData()

        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            MyFragmentUtilsWrapper.pop(getSupportFragmentManager())
        }
        requireView().findViewById<CommonShapeButton>(R.id.csbSearch).setOnClickListener {
            //搜索
            KeyboardUtils.hideSoftInput(requireActivity())
            onRefresh()
        }
        if (!TextUtils.isEmpty(mEid)) {
            requireView().findViewById<EditText>(R.id.etKeyword).hint = "输入员工名称搜索"
        } else {
            requireView().findViewById<EditText>(R.id.etKeyword).hint = "输入用工单位名称搜索"
        }
    }

    /**
     * 获取列表数据
     */
    override fun getListData() {
        super.getListData()
        // The keyword is read for the first page, so later pages keep it.
        if (mPageIndex == 1) mKeyword = requireView().findViewById<EditText>(R.id.etKeyword).text.toString()
        // For example, with no eid and the keyword "abc" on page 2, this asks for employers
        // matching the "abc" saved on page 1, even if the field has changed since.
        if (TextUtils.isEmpty(mEid)) { //用工单位列表
            mEmployerManagementListPresenter.getEmployerStationList(
                mPageIndex, mPageSize, mKeyword
            )
        } else { //员工列表
            mChooseRoleTypePresenter.getChooseRoleType(
                mPageIndex,
                mPageSize,
                mEid!!,
                mKeyword
            )
        }
    }

    /**
     * 沉浸式状态栏
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        // The search bar is used as the title bar, so the immersion bar pads it below the status
        // bar.
        mImmersionBar.titleBar(requireView().findViewById<LinearLayout>(R.id.llSearch))
            .statusBarColor(R.color.white)
            .init()
    }

    /**
     * 获取适配器
     */
    override fun getAdapter(): AdvanceChooseRoleTypeAdapter {
        return AdvanceChooseRoleTypeAdapter()
    }

    /**
     * 点击事件
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: android.view.View, position: Int) {
        super.onItemClick(adapter, view, position)
        (mAdapter as AdvanceChooseRoleTypeAdapter).getItem(position)?.let {
            // The receiver gets the whole row as a Gson JSON string and has to parse it back into
            // ChooseRoleTypeInfo. Nothing happens if no callback was set.
            mCallbackSelect?.invoke(GsonUtils.toJson(it))
        }
    }

    /**
     * 获取用工单位数据
     */
    override fun getEmployerListSuccess(list: List<FactoryInfo>?, hasNext: Boolean?) {
        // A null list gives an empty page, and setDataAuto still receives hasNext.
        val list1 = mutableListOf<ChooseRoleTypeInfo>()
        list?.forEach {
            list1.add(
                ChooseRoleTypeInfo(
                    it.id,
                    R.drawable.ic_choose_role_qy,
                    it.enterpriseName,
                    "驻厂：${if (TextUtils.isEmpty(it.stationedName)) "" else it.stationedName}",
                    false,
                    it.hzStatus.toString(),
                    it.hzStatusDesc,
                    null,
                    null
                )
            )
        }
        setDataAuto(list1, hasNext)
    }

    /**
     * 获取员工数据
     */
    override fun getChooseRoleTypeSuccess(list: MutableList<EmployeeListInfo>?, hasNext: Boolean?) {
        // Employee rows get an empty description and no status values. The idCard goes in their
        // eighth constructor slot.
        val list1 = mutableListOf<ChooseRoleTypeInfo>()
        list?.forEach {
            list1.add(
                ChooseRoleTypeInfo(
                    it.userId,
                    R.drawable.ic_advance_yg,
                    it.realName,
                    "",
                    false,
                    null,
                    null,
                    it.idCard,
                    null
                )
            )
        }
        setDataAuto(list1, hasNext)
    }

    override fun getLayoutId(): Int {
        return R.layout.choose_role_type_fragment
    }

    /**
     * The base class gets no presenter; the fragment drives its two lazy presenters itself.
     */
    override fun createPresenter(): Nothing? {
        return null
    }
}
