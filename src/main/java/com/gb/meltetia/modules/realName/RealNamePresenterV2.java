/*
 * Sends a unit name and credit code to the UnitCertification call and tells the view when it
 * succeeds. The request goes through RxSchedulers.compose() and a BaseObserver built from this
 * presenter and the view. Only onSuccess is overridden, so BaseObserver handles every other
 * outcome.
 */
package com.gb.meltetia.modules.realName;

import android.content.Context;

import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.gb.meltetia.retrofit.RxSchedulers;

public class RealNamePresenterV2 extends BasePresenterImpl<RealNameContactV2.View> implements RealNameContactV2.Presenter {

    public RealNamePresenterV2(RealNameContactV2.View view, Context context) {
        super(view, context);
    }

    @Override
    public void realName(String unitName, String creditCode) {
        RetrofitManager.getInstance().getService()
                .UnitCertification(unitName,creditCode)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this,View) {
                    @Override
                    protected void onSuccess(Object o) {
                        // The response arrives asynchronously, so the View field is checked for
                        // null before the callback.
                        if (View != null){
                            View.realNameSuccess();
                        }
                    }
                });
    }
}
