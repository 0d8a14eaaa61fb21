/*
 * Fetches the auth info record through UserServices built by RetrofitManagerV2, runs it through
 * the shared RxSchedulers transformer, and hands a successful result to the view's loadData. The
 * BaseObserver is given both this presenter and its View field.
 */
package com.gb.meltetia.activity.mine.authInfo;

import android.content.Context;

import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.modules.mine.UserServices;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManagerV2;
import com.gb.meltetia.retrofit.RxSchedulers;

public class AuthInfoPresenter extends BasePresenterImpl<AuthInfoContact.View> implements AuthInfoContact.Presenter {
    public AuthInfoPresenter(AuthInfoContact.View view, Context context) {
        super(view, context);
    }

    @Override
    public void getData() {
        RetrofitManagerV2.getInstance().buildServices(UserServices.class)
                .getAuthInfo()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<AuthInfoBean>(this,this.View) {
                    // Forwards only when both the View field and the decoded bean are non-null, so
                    // a null response body produces no loadData call.
                    @Override
                    protected void onSuccess(AuthInfoBean authInfoBeans) {
                        if (View != null&&authInfoBeans!=null){
                            View.loadData(authInfoBeans);
                        }
                    }
                });
    }
}
