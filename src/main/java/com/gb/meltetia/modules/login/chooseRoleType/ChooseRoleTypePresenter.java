/*
 * Loads a paged list of user identities and switches the active identity. Both requests go through
 * the shared Retrofit service with RxSchedulers.compose() applied. Each success is reported to the
 * view held in the inherited View field, and every view call inside onSuccess is guarded by a View
 * null check.
 */
package com.gb.meltetia.modules.login.chooseRoleType;

import com.gb.meltetia.base.BaseListResponse;
import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.modules.login.LoginInfo;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.gb.meltetia.retrofit.RxSchedulers;

public class ChooseRoleTypePresenter extends BasePresenterImpl<ChooseRoleTypeContact.View> implements ChooseRoleTypeContact.Presenter {
    public ChooseRoleTypePresenter(ChooseRoleTypeContact.View view) {
        super(view);
    }

    @Override
    public void getList(int pageIndex, int pageSize) {
        RetrofitManager.getInstance().getService()
                .GetUserIdentityList(pageIndex, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<ChooseTypeInfo>>(this, View) {
                    @Override
                    protected void onSuccess(BaseListResponse<ChooseTypeInfo> response) {
                        if (View != null){
                            // A null response or a null list still produces one getListSuccess
                            // call, with null and false, so the view hears back on every
                            // successful emission.
                            if (response != null && response.getList() != null){
                                View.getListSuccess(response.getList(),response.isHasNextPage());
                            } else {
                                View.getListSuccess(null,false);
                            }
                        }
                    }
                });
    }

    @Override
    public void switchIdentity(String enterpriesId) {
        // The loading dialog is shown before the request is subscribed and is dismissed only
        // inside onSuccess.
        View.showLoadingDialog("请稍等");
        RetrofitManager.getInstance().getService()
                .SetUserIdentity(enterpriesId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<LoginInfo>(this,View) {
                    @Override
                    protected void onSuccess(LoginInfo loginInfo) {
                        if (View != null){
                            View.dismissLoadingDialog();
                            // A null body still dismisses the dialog but sends no
                            // switchIdentitySuccess, so the view gets no identity callback in that
                            // case.
                            if (loginInfo != null) {
                                View.switchIdentitySuccess(loginInfo);
                            }
                        }
                    }
                });
    }
}
