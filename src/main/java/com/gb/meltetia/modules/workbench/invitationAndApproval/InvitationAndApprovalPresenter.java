/*
 * Backs the invitation approval screen with four remote calls: a page of invitations, a rejection,
 * an approval that carries role, name and office, and the role list. Each request goes through the
 * shared schedulers and a BaseObserver holding this presenter and the view, and only successful
 * replies are forwarded to the view. Approval and role lookups show a loading dialog first and
 * dismiss it when the reply succeeds.
 */
package com.gb.meltetia.modules.workbench.invitationAndApproval;

import com.gb.meltetia.base.BaseListResponse;
import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.gb.meltetia.retrofit.RxSchedulers;
import com.gb.meltetia.widget.pop.InvitionChooseDialog;

public class InvitationAndApprovalPresenter extends BasePresenterImpl<InvitationAndApprovalContact.View> implements InvitationAndApprovalContact.Presenter {
    public InvitationAndApprovalPresenter(InvitationAndApprovalContact.View view) {
        super(view);
    }

    @Override
    public void getList(int pageIndex, int pageSize) {
        // The first argument is always 0 here; only the page index and size vary between calls.
        RetrofitManager.getInstance().getService().getInvitionInfoList(0, pageIndex, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<InvitionInfo>>(this, View) {
                    @Override
                    protected void onSuccess(BaseListResponse<InvitionInfo> groupInfoBaseListResponse) {
                        if (View != null) {
                            // A null response and a response with a null list are both reported as
                            // a null list with hasNextPage false.
                            if (groupInfoBaseListResponse == null || groupInfoBaseListResponse.getList() == null) {
                                View.getListSuccess(null, false);
                            } else {
                                View.getListSuccess(groupInfoBaseListResponse.getList(), groupInfoBaseListResponse.isHasNextPage());
                            }
                        }
                    }
                });
    }

    @Override
    public void inviteUserApprovedNoPass(String jobId, String state) {
        // Rejection uses the same service call as approval but sends only the id and state; role,
        // name and office go as null.
        RetrofitManager.getInstance().getService().inviteUserApproved(jobId, state, null,null,null)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this, View) {
                    @Override
                    protected void onSuccess(Object o) {
                        if (View != null) {
                            View.inviteUserApprovedSuccess();
                        }
                    }
                });
    }

    @Override
    public void inviteUserApprovedPass(String id, String state, String roleId, String name, String officeId) {
        // The dialog is shown before the request is sent and is dismissed in onSuccess.
        View.showLoadingDialog("");
        RetrofitManager.getInstance().getService().inviteUserApproved(id, state, roleId,name,officeId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this, View) {
            @Override
            protected void onSuccess(Object o) {
                View.dismissLoadingDialog();
                if (View != null) {
                    View.inviteUserApprovedSuccess();
                }
            }
        });
    }

    @Override
    public void getRoleList(int index) {
        View.showLoadingDialog("");
        RetrofitManager.getInstance().getService().getRoleList()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<InvitionChooseDialog.RoleItem>>(this, View) {
                    @Override
                    protected void onSuccess(BaseListResponse<InvitionChooseDialog.RoleItem> roleItemBaseListResponse) {
                        View.dismissLoadingDialog();
                        if (View != null) {
                            if (roleItemBaseListResponse == null || roleItemBaseListResponse.getList() == null) {
                                // The index is returned with the reply even when the list is null,
                                // so the view can match every reply to its request.
                                View.getRoleListSuccess(null, index);
                            } else {
                                View.getRoleListSuccess(roleItemBaseListResponse.getList(), index);
                            }
                        }
                    }
                });
    }
}
