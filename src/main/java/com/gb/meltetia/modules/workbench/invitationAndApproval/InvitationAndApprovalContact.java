/*
 * Contract for the invitation approval screen: the presenter loads pages of invitations, records
 * an approve or reject decision, and fetches the selectable roles. The index given to getRoleList
 * is handed back unchanged with the roles, so the view can tell which request they answer.
 */
package com.gb.meltetia.modules.workbench.invitationAndApproval;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;
import com.gb.meltetia.widget.pop.InvitionChooseDialog;

import java.util.List;

public interface InvitationAndApprovalContact {

    interface View extends BaseView {
        void getListSuccess(List<InvitionInfo> list, boolean hasNextPage);

        void inviteUserApprovedSuccess();

        void getRoleListSuccess(List<InvitionChooseDialog.RoleItem> list, int index);
    }

    interface Presenter extends BasePresenter {
        void getList(int pageIndex, int pageSize);

        void inviteUserApprovedNoPass(String jobId, String state);

        void inviteUserApprovedPass(String id, String state, String roleId, String name, String officeId);

        void getRoleList(int index);
    }
}
