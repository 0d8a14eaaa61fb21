/*
 * Asks the Retrofit service for a number tied to a caller and called mobile pair and passes the
 * returned string to the view. Only the success callback is overridden here; everything else is
 * left to BaseObserver, which is given this presenter and its view.
 */
package com.gb.meltetia.modules.common.mikang;

import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.gb.meltetia.retrofit.RxSchedulers;

public class MikangPresenter extends BasePresenterImpl<MikangContact.View> implements MikangContact.Presenter {


    public MikangPresenter(MikangContact.View view) {
        super(view);
    }

    @Override
    public void getMikangNumber(String callerMobileNum, String calledMobileNum) {
        RetrofitManager.getInstance().getService()
                .getMikangNumber(callerMobileNum,calledMobileNum)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>(this,View) {
                    @Override
                    protected void onSuccess(String data) {
                        // A null view drops the result instead of throwing.
                        if (View != null)
                            View.getMikangNumberSuccess(data);
                    }
                });
    }
}
