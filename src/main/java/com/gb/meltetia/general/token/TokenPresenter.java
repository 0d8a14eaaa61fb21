/*
 * Requests a token from the shared Retrofit service with the given credentials and role code,
 * applies the project's scheduler transformer, and hands the resulting string to the view.
 */
package com.gb.meltetia.general.token;

import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.gb.meltetia.retrofit.RxSchedulers;

public class TokenPresenter extends BasePresenterImpl<TokenContact.View> implements TokenContact.Presenter {

    public TokenPresenter(TokenContact.View view) {
        super(view);
    }

    @Override
    public void getToken(String userName, String password, String roleCode) {
        RetrofitManager.getInstance().getService().getToken(userName, password, roleCode).compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        // The observer here is created with no arguments, unlike the one in
                        // SmsPresenter, which receives the presenter and the view.
                        View.getTokenSuccess(data);
                    }
                });
    }
}
