/*
 * Requests an SMS code from the shared Retrofit service, applies the project's scheduler
 * transformer, and passes the string result to the view.
 */
package com.gb.meltetia.general.sms;

import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.gb.meltetia.retrofit.RxSchedulers;

public class SmsPresenter extends BasePresenterImpl<SmsContact.View> implements SmsContact.Presenter {

    public SmsPresenter(SmsContact.View view){
        super(view);
    }

    @Override
    public void getSmsCode(String mobile,int smsType) {
        RetrofitManager.getInstance().getService().sendSmsCode(mobile, smsType).compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>(this, View) {
                    @Override
                    protected void onSuccess(String data) {
                        // The inherited View reference is checked before the callback, so a result
                        // that arrives while View is null is dropped instead of throwing.
                        if (View != null) {
                            View.getSmsCodeSuccess(data);
                        }
                    }
                });
    }
}
