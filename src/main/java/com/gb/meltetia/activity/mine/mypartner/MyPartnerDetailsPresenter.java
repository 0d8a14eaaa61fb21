/*
 * Fetches partner details or partner counts for one id through the shared Retrofit service and
 * hands the result to the view. Each request is routed through RxSchedulers.compose() and a
 * BaseObserver built from this presenter and its View. The view is called only from onSuccess, and
 * only when both the view and the body are non-null.
 */
package com.gb.meltetia.activity.mine.mypartner;

import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.gb.meltetia.retrofit.RxSchedulers;

public class MyPartnerDetailsPresenter extends BasePresenterImpl<MyPartnerDetailsContact.View> implements MyPartnerDetailsContact.Presenter {

    public MyPartnerDetailsPresenter(MyPartnerDetailsContact.View view) {
        super(view);
    }

    @Override
    public void getData(String pid) {
        RetrofitManager.getInstance().getService()
                .getMyPartnerDetails(pid)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<MyPartnerDetailsBean>(this, View) {
                    @Override
                    protected void onSuccess(MyPartnerDetailsBean partnerDetailsBean) {
                        // When the View field is null or the body is null, the response is dropped
                        // and loadData is never called, so the screen keeps whatever it last
                        // showed.
                        if (View != null) {
                            if (partnerDetailsBean != null) {
                                View.loadData(partnerDetailsBean);
                            }
                        }
                    }
                });
    }

    @Override
    public void getCount(String pid) {
        RetrofitManager.getInstance().getService()
                .getPartnerCount(pid)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<MyPartnerCountBean>(this, View) {
                    @Override
                    protected void onSuccess(MyPartnerCountBean myPartnerCountBean) {
                        // Uses the same guard as getData: loadCount is called only when both the
                        // view and the count body are present.
                        if (View != null) {
                            if (myPartnerCountBean != null) {
                                View.loadCount(myPartnerCountBean);
                            }
                        }
                    }
                });
    }
}
