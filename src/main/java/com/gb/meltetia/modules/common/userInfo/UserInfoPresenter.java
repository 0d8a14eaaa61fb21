/*
 * Fetches a UserInfo and a MemberIndexBean from the Retrofit service and forwards each to the
 * view. Both chains use the RxSchedulers transformer and a BaseObserver given this presenter and
 * view. Only getUserInfo adds failure handling of its own: after the base onFailed runs, the
 * response message is passed to the view's onError.
 */
package com.gb.meltetia.modules.common.userInfo;

import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.base.BaseResponse;
import com.gb.meltetia.model.MemberIndexBean;
import com.gb.meltetia.modules.common.UserInfo;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.gb.meltetia.retrofit.RxSchedulers;

public class UserInfoPresenter extends BasePresenterImpl<UserInfoContact.View> implements UserInfoContact.Presenter {

    public UserInfoPresenter(UserInfoContact.View view) {
        super(view);
    }

    @Override
    public void getUserInfo() {
        RetrofitManager.getInstance()
                .getService()
                .getUserInfo()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<UserInfo>(this,View) {
                    @Override
                    protected void onSuccess(UserInfo data) {
                        // A null view drops the profile rather than throwing.
                        if (View != null)
                            View.getUserInfoSuccess(data);
                    }

                    @Override
                    public void onFailed(BaseResponse baseResponse) {
                        // super.onFailed runs first so the base handling is kept. The message then
                        // goes to the view; a null view skips only this second step.
                        super.onFailed(baseResponse);
                        if (View != null)
                            View.onError(baseResponse.getMessage());
                    }
                });
    }

    @Override
    public void getMemberInfo() {
        RetrofitManager.getInstance()
                .getService()
                .getMemberIndexInfo()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<MemberIndexBean>(this,View) {
                    @Override
                    protected void onSuccess(MemberIndexBean data) {
                        // As with the profile, a null view drops the member data.
                        if (View != null)
                            View.getMemberInfoSuccess(data);
                    }

                    @Override
                    public void onHandError(Throwable e) {
                        super.onHandError(e);
                    }
                });
    }
}
