/*
 * Lists join requests page by page and lets the user reject or approve each one. Loading, refresh
 * and paging all call the presenter's getList with the base class's mPageIndex and mPageSize, and
 * the results come back through getListSuccess. The reject button asks for confirmation and then
 * sends a rejection. The other button first loads roles, and getRoleListSuccess opens a chooser
 * whose callback sends the approval. inviteUserApprovedSuccess closes that chooser and reloads the
 * list.
 */
package com.gb.meltetia.modules.workbench.invitationAndApproval

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseListFragment
import com.gb.meltetia.modules.share.v2.InviteActivity
import com.gb.meltetia.widget.CommonShapeButton
import com.gb.meltetia.widget.SpacesItemDecoration
import com.gb.meltetia.widget.dialog.TipConfirmDialog
import com.gb.meltetia.widget.pop.InvitionChooseDialog
import com.lxj.xpopup.XPopup

/**
 * 员工入职审批
 */
class InvitationAndApprovalFragment : BaseListFragment<InvitionListAdapter?, InvitationAndApprovalPresenter?>(), InvitationAndApprovalContact.View {
    /**
     * Holds the chooser opened by getRoleListSuccess so that inviteUserApprovedSuccess can dismiss
     * it. It stays null until the first chooser opens.
     */
    var dialog: InvitionChooseDialog? = null
    companion object {fun newInstance(): InvitationAndApprovalFragment {
                val args = Bundle()
                val fragment = InvitationAndApprovalFragment()
                fragment.arguments = args
                return fragment
            }
    }

    override fun getLayoutId(): Int {
        return R.layout.invitation_and_approval_activity
    }

    override fun init(view: View, savedInstanceState: Bundle?) {
        super.init(view, savedInstanceState)
        initView()
        setItemDecoration(SpacesItemDecoration(8,  8))
        requireView().findViewById<CommonShapeButton>(R.id.csb_invite).setOnClickListener { InviteActivity.start(mContext) }
        // Requests the first page right after setup. The presenter must already exist here, or the
        // !! throws.
        mPresenter!!.getList(mPageIndex, mPageSize)
    }

    override fun getListData() {
        super.getListData()
        mPresenter!!.getList(mPageIndex, mPageSize)
    }

    override fun createPresenter(): InvitationAndApprovalPresenter {
        return InvitationAndApprovalPresenter(this)
    }

    override fun getAdapter(): InvitionListAdapter {
        val adapter = InvitionListAdapter()
        // Taps on either child view registered in the adapter arrive here. csbOut means reject,
        // and the only other registered id, csbPass, starts the approval flow.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.csbOut) {
                TipConfirmDialog(requireContext()).setTitle("提示")
                    .setDialogMessage("确认拒绝${adapter.data[position].Name}加入公司？")
                    .showCancelButton(true)
                    .setConfirmText("确认")
                    .setOnConfirmListener(TipConfirmDialog.OnConfirmListener {
                         // The rejection sends the row's Id with "0", while approval sends "1".
                         // The row is read when the user confirms, not when the dialog opens.
                         mPresenter!!.inviteUserApprovedNoPass(adapter.data[position].Id, "0")
                    }).build().showDialog()
            } else {
                 // Only the row position is passed to the presenter. It comes back as index in
                 // getRoleListSuccess and is used to find the applicant.
                 mPresenter!!.getRoleList(position)
            }
        }

        return adapter
    }


    override fun onRefresh() {
        super.onRefresh()
        // Refresh restarts from page 1 before reloading.
        mPageIndex = 1
        getListData()
    }

    override fun getListSuccess(list: List<InvitionInfo>?, hasNext: Boolean) {
        // setDataAuto receives the page and whether more pages follow. A null list from the
        // presenter is passed on unchanged.
        setDataAuto(list, hasNext)
    }

    override fun getRoleListSuccess(list: List<InvitionChooseDialog.RoleItem>?, index: Int) {
       // The chooser gets the applicant's name and the role list, with a null list replaced by an
       // empty one. Its callback returns name, zhiwu and role.
       val view = XPopup.Builder(requireContext()).asCustom(InvitionChooseDialog(requireContext(),mAdapter!!.data[index].Name,list?: ArrayList()){name,zhiwu,role->
           // a role list serialized with null entries is sent as empty
           val roleJson  =  if(GsonUtils.toJson(role).contains("null")) "" else GsonUtils.toJson(role)
           LogUtils.dTag("getRoleListSuccess",GsonUtils.toJson(role))
           mPresenter!!.inviteUserApprovedPass(mAdapter!!.data[index].Id, "1", roleJson, name, zhiwu)
        }).show()
        // show() returns the popup view, which is cast back so that it can be dismissed later.
        dialog = view as InvitionChooseDialog


    }

    override fun inviteUserApprovedSuccess() {
       // The safe call skips this step when no chooser was ever opened. getListData then reloads
       // at the current mPageIndex.
       dialog?.dismiss()
       getListData()
    }


}
