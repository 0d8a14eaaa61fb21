/*
 * Loads the customer-service number for a MessageContact view. getServiceNo builds the
 * UserServices API through RetrofitManagerV2, applies RxSchedulers.compose(), and subscribes a
 * BaseObserver tied to this presenter and its view.
 */
package com.gb.meltetia.modules.main.message;

import android.content.Context;

import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.modules.mine.UserServices;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManagerV2;
import com.gb.meltetia.retrofit.RxSchedulers;

public class MessagePresenter extends BasePresenterImpl<MessageContact.View> implements MessageContact.Presenter {

    public MessagePresenter(MessageContact.View view, Context context) {
        super(view, context);
    }

    /**
     * 获取客服号码
     */
    @Override
    public void getServiceNo() {

        RetrofitManagerV2.getInstance().buildServices(UserServices.class).getServiceNo()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>(this, View) {

                    @Override
                    protected void onSuccess(String data) {
                        // The view may be detached before the response arrives, so the result is
                        // delivered only while View is still set.
                        if (View != null) {
                            View.getServiceNoSuccess(data);
                        }
                    }
                });
    }
}
