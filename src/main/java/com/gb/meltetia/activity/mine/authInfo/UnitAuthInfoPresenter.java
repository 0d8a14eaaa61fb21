/*
 * Requests unit auth info through RetrofitService built by RetrofitManagerV2, where the personal
 * auth presenter uses UserServices instead. The request runs through the shared RxSchedulers
 * transformer, and a successful bean goes to the view's loadData. Each getData call subscribes
 * afresh, so repeated calls issue repeated requests.
 */
package com.gb.meltetia.activity.mine.authInfo;

import android.content.Context;

import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManagerV2;
import com.gb.meltetia.retrofit.RetrofitService;
import com.gb.meltetia.retrofit.RxSchedulers;

public class UnitAuthInfoPresenter extends BasePresenterImpl<UnitAuthInfoContact.View> implements UnitAuthInfoContact.Presenter {
    public UnitAuthInfoPresenter(UnitAuthInfoContact.View view, Context context) {
        super(view, context);
    }

    @Override
    public void getData() {
        RetrofitManagerV2.getInstance().buildServices(RetrofitService.class)
                .getUnitAuthInfoBean()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<UnitAuthInfoBean>(this,this.View) {
                    // Skips loadData when the View field is null or the response decoded to null,
                    // so the view never receives a null bean.
                    @Override
                    protected void onSuccess(UnitAuthInfoBean unitAuthInfoBeans) {
                        if (View != null&&unitAuthInfoBeans!=null){
                            View.loadData(unitAuthInfoBeans);
                        }
                    }
                });
    }
}
