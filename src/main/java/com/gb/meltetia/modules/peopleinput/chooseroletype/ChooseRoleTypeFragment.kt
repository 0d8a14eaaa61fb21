/*
 * Lets the user pick a supplier, an employing unit or staff members from a searchable, paged list,
 * and returns the pick as a JSON string through a callback. The type given to newInstance sets the
 * search hint, the bottom button and which of three presenters getListData calls. Each presenter
 * reports back through its own success method, which turns its records into ChooseRoleTypeInfo
 * rows and passes them to setDataAuto. In TYPE_NB, taps toggle rows in mMultipleList, and the
 * confirm button sends that whole list. In every other type, a tap sends the tapped row at once.
 */
package com.gb.meltetia.modules.peopleinput.chooseroletype

import com.gb.meltetia.base.BasePresenter
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.constants.Role
import com.gb.meltetia.modules.workbench.employeeManagement.v2.EmployerManagementListContact
import com.gb.meltetia.modules.workbench.employeeManagement.v2.EmployerManagementListPresenter
import com.gb.meltetia.modules.workbench.employeeManagement.v2.addemployer.AddEmployerActivity
import com.gb.meltetia.modules.workbench.factoryManagement.FactoryInfo
import com.gb.meltetia.modules.workbench.supplierManagement.SupplierManagementListContact
import com.gb.meltetia.modules.workbench.supplierManagement.SupplierManagementListPresenter
import com.gb.meltetia.modules.workbench.supplierManagement.v2.SupplierInfo
import com.gb.meltetia.modules.workbench.supplierManagement.v2.addsupplier.AddSupplierActivity
import com.gb.meltetia.util.MyFragmentUtilsWrapper
import com.gb.meltetia.util.UserInfoManager
import kotlinx.android.synthetic.main.choose_role_type_fragment.*

class ChooseRoleTypeFragment : BaseListFragment<ChooseRoleTypeAdapter, BasePresenter>(),EmployerManagementListContact.View, SupplierManagementListContact.View, ChooseRoleContact.View {
    // Receives JSON text: a single ChooseRoleTypeInfo object from onItemClick, or the serialized
    // mMultipleList from a confirm button. It is set on the instance in newInstance rather than
    // stored in the arguments Bundle.
    private var mCallbackSelect: ((selectList: String) -> Unit)? = null
    companion object {
        @JvmStatic
        fun newInstance(
            type: Int,
            jumpFirst: Boolean = false,
            callbackSelect: (selectList: String) -> Unit
        ): ChooseRoleTypeFragment {
            // Only type and the jump flag go into arguments, and init reads them back.
            val args = Bundle()
            val fragment = ChooseRoleTypeFragment()
            args.putInt("type", type)
            args.putBoolean("jump", jumpFirst)
            fragment.arguments = args
            fragment.mCallbackSelect = callbackSelect
            return fragment
        }
    }

    // Stays TYPE_GYS only when init finds no arguments at all.
    private var mChooseType = ChooseRoleTypeActivity.TYPE_GYS
    // Nullable because it is read through arguments?.getBoolean, so it is null when there are no
    // arguments. The back handler treats null the same as false.
    private var mJumpFirstPage: Boolean? = false
    private var mKeyword = ""
    // Holds the multi-select picks across pages, searches and refreshes. getChooseRoleTypeSuccess
    // checks it so that reloaded rows come back already ticked.
    private var mMultipleList: MutableList<ChooseRoleTypeInfo> = ArrayList()


    // The three presenters are lazy, so only the one that matches mChooseType is built, on the
    // first getListData call.
    private val mEmployerManagementListPresenter by lazy {
        EmployerManagementListPresenter(
            this,
            mContext
        )
    }

    private val mSupplierManagementListPresenter by lazy {
        SupplierManagementListPresenter(
            this,
            mContext
        )
    }

    private val mChooseRoleTypePresenter: ChooseRoleTypePresenter by lazy {
        ChooseRoleTypePresenter(
            mContext, this
        )
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.titleBar(llSearch)
            .statusBarColor(R.color.white)
            .init()
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        KeyboardUtils.showSoftInput(etKeyword)
        // With arguments present, getInt returns 0 for a missing key. So the TYPE_GYS fallback
        // here only applies when arguments is null.
        arguments?.getInt("type").also {
            mChooseType = it ?: ChooseRoleTypeActivity.TYPE_GYS
        }

        mJumpFirstPage = arguments?.getBoolean("jump", false)

        initView()
        getListData()

        ivBack.setOnClickListener {
            // When the fragment was opened as the first page of a fragment stack, back pops that
            // stack. Otherwise it finishes the host activity.
            if (mJumpFirstPage != null && mJumpFirstPage!!) {
                MyFragmentUtilsWrapper.pop(supportFragmentManager)
            } else {
                finish()
            }
        }

        csbSearch.setOnClickListener {
            KeyboardUtils.hideSoftInput(requireActivity())
            onRefresh()
        }

        // cbMine visibility is set only for TYPE_DW, where users with role CHILD don't see it. The
        // box's value is read only by the TYPE_DW request in getListData.
        if (mChooseType == ChooseRoleTypeActivity.TYPE_DW) {
            if (UserInfoManager.getUserInfo().roleType == Role.CHILD) {
                cbMine.visibility = View.GONE
            } else {
                cbMine.visibility = View.VISIBLE
            }
        }

        // Any toggle reloads the list through onRefresh, so the "mine" filter takes effect at
        // once.
        cbMine.setOnCheckedChangeListener { _, _ ->
            onRefresh()
        }


        // TYPE_NB_SINGLE hides the bottom bar, so in practice its picks arrive through onItemClick
        // as a single object.
        when (mChooseType) {
            //供应商
            ChooseRoleTypeActivity.TYPE_GYS -> {
                llBottom.visibility = View.VISIBLE
                csbAdd.text = "新增供应商"
                etKeyword.hint = "输入供应商名称搜索"
                csbAdd.setOnClickListener {
                    AddSupplierActivity.start(mContext)
                }
            }

            //用工单位
            ChooseRoleTypeActivity.TYPE_DW -> {
                llBottom.visibility = View.VISIBLE
                csbAdd.text = "新增用工单位"
                csbAdd.setOnClickListener {
                    AddEmployerActivity.start(mContext)
                }
                etKeyword.hint = "输入用工单位名称搜索"
            }

            //角色
            ChooseRoleTypeActivity.TYPE_NB -> {
                llBottom.visibility = View.VISIBLE
                csbAdd.text = "确定"
                csbAdd.setOnClickListener {
                    if (mCallbackSelect != null) {
                        // Sends the whole selection, which is "[]" if nothing has been ticked.
                        mCallbackSelect!!(GsonUtils.toJson(mMultipleList))
                    }
                }
                etKeyword.hint = "输入员工名称搜索"

                // Only the multi-select type gets this footer.
                val footerView = View.inflate(mContext, R.layout.choose_role_type_foot_fragment, null)
                mAdapter.addFooterView(footerView)
            }

            //人员
            ChooseRoleTypeActivity.TYPE_NB_SINGLE -> {
                llBottom.visibility = View.GONE
                csbAdd.text = "确定"
                csbAdd.setOnClickListener {
                    if (mCallbackSelect != null) {
                        mCallbackSelect!!(GsonUtils.toJson(mMultipleList))
                    }
                }
                etKeyword.hint = "输入人员名称搜索"
            }

            else -> {
                llBottom.visibility = View.GONE
                etKeyword.hint = "输入人员名称搜索"
            }
        }
    }

    override fun getListData() {
        super.getListData()
        // The keyword is read for the first page, so later pages keep it.
        if (mPageIndex == 1) mKeyword = etKeyword.text.toString()
        // TYPE_GYS goes to the supplier presenter and TYPE_DW to the employer presenter. Every
        // other type goes to the role presenter, which answers through getChooseRoleTypeSuccess.
        if (mChooseType != ChooseRoleTypeActivity.TYPE_GYS) {
            if (mChooseType != ChooseRoleTypeActivity.TYPE_DW) {
                mChooseRoleTypePresenter.getChooseRoleType(
                    mKeyword,
                    mPageIndex,
                    mPageSize
                )
            } else {
                // The third argument is 0 when cbMine is checked and -1 when it is not. This is
                // the only place the checkbox changes a request.
                mEmployerManagementListPresenter.getEmployerList(
                    mPageIndex,
                    mPageSize,
                    if (cbMine.isChecked) 0 else -1,
                    mKeyword,
                    1,
                    -1
                )
            }
        } else {
            mSupplierManagementListPresenter.getSupplierList(
                mPageIndex,
                mPageSize,
                1,
                -1,
                mKeyword
            )
        }
    }

    override fun getAdapter(): ChooseRoleTypeAdapter {
        // The adapter gets mChooseType and builds its rows for that type.
        return ChooseRoleTypeAdapter(mChooseType)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        LogUtils.dTag("onItemClick", "${GsonUtils.toJson(mMultipleList)}")
        // 多选框
        if (mChooseType == ChooseRoleTypeActivity.TYPE_NB) {
            (mAdapter as ChooseRoleTypeAdapter).getItem(position)?.let {
                // Rows are matched by id, not by object identity, because a refresh builds new row
                // objects. For example: tick id 7, refresh, and the new row with id 7 comes back
                // ticked. Tapping it finds the stored entry, removes it and clears the flag.
                val findInfoById = mMultipleList.firstOrNull { info ->
                    info.id == it.id
                }
                if (findInfoById != null) {
                    // The stored entry is the one removed, while the flag is cleared on the row
                    // that is on screen now, which may be a different object with the same id.
                    it.isCheck = false
                    mMultipleList.remove(findInfoById)
                    (mAdapter as ChooseRoleTypeAdapter).notifyDataSetChanged()
                } else {
                    it.isCheck = true
                    mMultipleList.add(it)
                    (mAdapter as ChooseRoleTypeAdapter).notifyDataSetChanged()
                }
            }
        } else {
            (mAdapter as ChooseRoleTypeAdapter).getItem(position)?.let {
                if (mCallbackSelect != null) {
                    // Non-multi types send one serialized row, not a list.
                    mCallbackSelect!!(GsonUtils.toJson(it))
                }
            }
        }
    }

    override fun getEmployerListSuccess(list: List<FactoryInfo>?, hasNext: Boolean?) {
        // A null or empty list still calls setDataAuto with an empty list, so the page and hasNext
        // are still handled.
        val infoList = ArrayList<ChooseRoleTypeInfo>()
        if (list != null) {
            for (item in list) {
                // An empty stationedName leaves the description as the prefix alone. Only id,
                // icon, title and desc are filled here, and the remaining fields are false or
                // null.
                infoList.add(
                    ChooseRoleTypeInfo(
                        id = item.id,
                        icon = R.drawable.ic_choose_role_qy,
                        title = item.enterpriseName,
                        desc = "驻厂：" + if (TextUtils.isEmpty(item.stationedName)) {
                            ""
                        } else {
                            item.stationedName
                        },
                        false,
                        null,
                        null,
                        null,
                        null
                    )
                )
            }

        }
        setDataAuto(infoList, hasNext)
    }

    override fun getSupplierListSuccess(list: List<SupplierInfo>?, hasNext: Boolean?) {
        val infoList = ArrayList<ChooseRoleTypeInfo>()
        if (list != null) {
            for (item in list) {
                // Supplier type values 1 to 5 map to fixed labels. Any other value falls back to
                // the last label. bid and bName carry the salesperson's id and name from the
                // supplier record.
                infoList.add(
                    ChooseRoleTypeInfo(
                        id = item.id,
                        icon = R.drawable.ic_choose_role_gys,
                        title = item.supplierIName,
                        desc = "业务员：" + if (TextUtils.isEmpty(item.businessFollow)) {
                            ""
                        } else {
                            item.businessFollow
                        },
                        false,
                        when (item.type) {
                            1 -> "学校"
                            2 -> "工头"
                            3 -> "学生代理"
                            4 -> "劳务"
                            5 -> "其它"
                            else -> {
                                "经纪人"
                            }
                        },
                        null,
                        bid = item.businessFollowId,
                        bName = item.businessFollow
                    )
                )
            }
        }
        setDataAuto(infoList, hasNext)
    }

    override fun getChooseRoleTypeSuccess(list: List<EmployeeListInfo>?, hasNext: Boolean?) {
        val infoList = ArrayList<ChooseRoleTypeInfo>()
        // In TYPE_NB, isCheck is worked out from mMultipleList so that earlier picks stay ticked
        // on new pages or searches. Other types always start unticked. In both branches bid holds
        // userNo.
        if (mChooseType == ChooseRoleTypeActivity.TYPE_NB) {
            if (list != null) {
                for (item in list) {
                    infoList.add(
                        ChooseRoleTypeInfo(
                            id = item.userId,
                            icon = R.drawable.ic_choose_role_ywy,
                            title = item.realName,
                            desc = "职务：" + if (TextUtils.isEmpty(item.position)) {
                                ""
                            } else {
                                item.position
                            },
                            isCheck = mMultipleList.any { it2 ->
                                item.userId == it2.id
                            },
                            null,
                            null,
                            bid = item.userNo,
                            null
                        )
                    )
                }
            }
        } else {
            if (list != null) {
                for (item in list) {
                    infoList.add(
                        ChooseRoleTypeInfo(
                            id = item.userId,
                            icon = R.drawable.ic_choose_role_ywy,
                            title = item.realName,
                            desc = "职务：" + if (TextUtils.isEmpty(item.position)) {
                                ""
                            } else {
                                item.position
                            },
                            false,
                            null,
                            null,
                            bid = item.userNo,
                            null
                        )
                    )
                }
            }
        }

        setDataAuto(infoList, hasNext)
    }

    override fun getLayoutId(): Int {
        return R.layout.choose_role_type_fragment
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Reloads each time the base class reports the fragment as visible. For example, after
        // returning from AddSupplierActivity or AddEmployerActivity, the list shows fresh data.
        onRefresh()

    }

    override fun onStop() {
        super.onStop()
        // Closes the keyboard that init opened on etKeyword.
        KeyboardUtils.hideSoftInput(etKeyword)
    }

    // No base presenter is created, because this fragment builds its three presenters itself
    // through the lazy fields.
    override fun createPresenter(): Nothing? = null

}
