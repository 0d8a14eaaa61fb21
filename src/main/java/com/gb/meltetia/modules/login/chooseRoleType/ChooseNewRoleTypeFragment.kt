/*
 * Lists the identities the user can switch to and switches on tap. The presenter loads pages into
 * the adapter through getListSuccess. Tapping a row sends its EnterpriseId to switchIdentity. On
 * success, the new token and login info are stored, a sticky refresh event may be posted, and the
 * screen closes. The invite button opens enterprise authentication instead.
 */
package com.gb.meltetia.modules.login.chooseRoleType

import android.os.Bundle
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.modules.login.EnterpriseAuthActivity
import com.gb.meltetia.modules.login.LoginInfo
import com.gb.meltetia.modules.main.cooperation.OnHandRefreshCooperationListEvent
import com.gb.meltetia.util.TokenUtils
import com.gb.meltetia.util.UserInfoManager
import com.gb.meltetia.widget.CommonItemDecoration
import com.gb.meltetia.widget.CommonShapeButton
import com.threshold.rxbus2.RxBus

/**
 * 切换用户身份界面
 */
class ChooseNewRoleTypeFragment : BaseListFragment<ChooseRoleTypeAdapter, ChooseRoleTypePresenter>(),
    ChooseRoleTypeContact.View {

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        initView()
        setItemDecoration(CommonItemDecoration(0, resources.getDimensionPixelOffset(R.dimen.dp_8)))

        // The first page is requested right after setup, and onUserVisible requests it again each
        // time the fragment becomes visible.
        Presenter.getList(mPageIndex,mPageSize)

        // Opens enterprise authentication for the currently stored login, passing false as its
        // third argument.
        getView()!!.findViewById<CommonShapeButton>(R.id.csb_invite).setOnClickListener {
             EnterpriseAuthActivity.start(requireContext(),UserInfoManager.getLoginInfo(),false)
        }
    }

    override fun getListData() {
        super.getListData()
        Presenter.getList(mPageIndex,mPageSize)
    }

    override fun onUserVisible() {
        super.onUserVisible()
        getListData()
    }

    override fun createPresenter(): ChooseRoleTypePresenter {
        return ChooseRoleTypePresenter(this)
    }

    override fun getAdapter(): ChooseRoleTypeAdapter {
        return ChooseRoleTypeAdapter()
    }

    /**
     * Hands the page and its hasNext flag to the list base class.
     */
    override fun getListSuccess(list: MutableList<ChooseTypeInfo>?, hasNext: Boolean) {
        setDataAuto(list, hasNext)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // 根据EnterpriseId切换身份
        Presenter.switchIdentity(mAdapter!!.data[position].EnterpriseId)
    }

    override fun switchIdentitySuccess(switchUserInfo: LoginInfo?) {
        // 重新设置Token
        TokenUtils.saveToken(switchUserInfo?.token)
        // 重新保存用户信息
        UserInfoManager.saveLoginInfo(switchUserInfo)
        // The event is posted sticky only when the new identity carries an enterprise number, so a
        // cooperation list that subscribes later still receives the refresh.
        if (switchUserInfo?.enterpriseNo != null) RxBus.getDefault().postSticky(OnHandRefreshCooperationListEvent())
        finish()
    }

    override fun getLayoutId(): Int = R.layout.choose_tyoe_list_fragment

    companion object {
        fun newInstance(): ChooseNewRoleTypeFragment {
            return ChooseNewRoleTypeFragment()
        }
    }
}
