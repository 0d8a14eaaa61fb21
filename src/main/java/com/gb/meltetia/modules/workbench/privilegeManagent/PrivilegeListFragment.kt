/*
 * One tab of privilege records, filtered by a type constant passed in through newInstance's
 * arguments. Loading waits until the tab first becomes visible. At that point the tab sets up item
 * spacing and requests a page. The presenter's reply goes to getListSuccess and then into
 * setDataAuto. Tapping a row opens the detail screen for that item.
 */
package com.gb.meltetia.modules.workbench.privilegeManagent

import android.os.Bundle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.widget.SpacesItemDecoration

/**
 * 权益列表
 */
class PrivilegeListFragment : BaseListFragment<PrivilegeListAdapter, PrivilegeListContact.Presenter>(), PrivilegeListContact.View {

    /**
     * Holds ALL, USED or UNUSED, and is sent unchanged to the presenter as the request's type.
     */
    private var mType: Int = ALL

    override fun getAdapter(): PrivilegeListAdapter {
        return PrivilegeListAdapter()
    }

    override fun createPresenter(): PrivilegeListContact.Presenter {
        return PrivilegeListPresenter(this)
    }

    override fun init(view: android.view.View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        // Throws if the fragment was built without arguments, so create it through newInstance.
        mType = arguments!!.getInt("type", ALL)
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initView()
        getListData()
    }

    override fun initView() {
        super.initView()
        setItemDecoration(SpacesItemDecoration(8, 8, true))
    }

    override fun getListData() {
        super.getListData()
        Presenter.getList(mType, UserInfoManager.getUserNo(), mPageIndex, mPageSize)
    }

    override fun getListSuccess(list: List<Privilege>?, hasNext: Boolean?) {
        setDataAuto(list, hasNext)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: android.view.View, position: Int) {
        super.onItemClick(adapter, view, position)
        // The cast holds because this fragment's adapter is a PrivilegeListAdapter, whose items
        // are Privilege.
        val privilege = adapter.getItem(position) as Privilege
        PrivilegeDetailActivity.start(mContext, privilege)
    }

    override fun getLayoutId(): Int {
        return R.layout.privilege_list_fragment
    }

    companion object {

        const val ALL = 0
        const val USED = 1
        const val UNUSED = 2

        @JvmStatic
        fun newInstance(type: Int): PrivilegeListFragment {
            val fragment = PrivilegeListFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }

    }

}
