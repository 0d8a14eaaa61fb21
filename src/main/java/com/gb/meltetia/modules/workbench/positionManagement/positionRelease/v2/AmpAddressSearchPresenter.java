/*
 * Sends the six address-search arguments unchanged to the getAmpAddress service call and hands the
 * returned AmpAddressInfo to the attached view. The request passes through RxSchedulers.compose()
 * before subscribing. The result goes to a plain pair of Consumers rather than a BaseObserver, so
 * this presenter's success and error path differs from the other presenters in this package.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2;

import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.gb.meltetia.retrofit.RxSchedulers;

import io.reactivex.functions.Consumer;

public class AmpAddressSearchPresenter extends BasePresenterImpl<AmpAddressSearchContact.View> implements AmpAddressSearchContact.Presenter {

    public AmpAddressSearchPresenter(AmpAddressSearchContact.View view) {
        super(view);
    }

    @Override
    public void getAmpAddressInfo(String key, String keywords, String type, String location, String city, String datatype) {
        // Failures are consumed silently, so the view hears nothing at all unless a result
        // arrives.
        RetrofitManager.getInstance().getService().getAmpAddress(key,keywords,type,location,city,datatype)
                .compose(RxSchedulers.compose())
                .subscribe(new Consumer<AmpAddressInfo>() {
                    @Override
                    public void accept(AmpAddressInfo ampAddressInfo) throws Exception {
                        // Delivery is skipped when the View reference is null at the moment the
                        // result arrives.
                        if (View!=null){
                            View.loadAmpAddressInfo(ampAddressInfo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }
}
