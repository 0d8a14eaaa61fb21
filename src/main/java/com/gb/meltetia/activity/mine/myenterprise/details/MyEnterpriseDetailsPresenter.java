/*
 * Loads one enterprise's details and its counts as two independent requests keyed by the same
 * merchant id. Each result goes to its own view method. The methods share no state, so they can be
 * called in either order. Each result reaches the view only when both the view and the body are
 * non-null.
 */
package com.gb.meltetia.activity.mine.myenterprise.details;

import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.gb.meltetia.retrofit.RxSchedulers;

public class MyEnterpriseDetailsPresenter extends BasePresenterImpl<MyEnterpriseDetailsInfoContact.View>
        implements MyEnterpriseDetailsInfoContact.Presenter{
    public MyEnterpriseDetailsPresenter(MyEnterpriseDetailsInfoContact.View view) {
        super(view);
    }

    @Override
    public void getData(String merchantId) {
        // The two requests complete independently, so the view may get loadCount before loadData.
        RetrofitManager.getInstance().getService().getEnterpriseDetail(
               merchantId
        ).compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<MyEnterpriseDetailsBean>(this,View) {
                    @Override
                    protected void onSuccess(MyEnterpriseDetailsBean myEnterpriseDetailsBean) {
                        // A null body skips the update, so the view keeps whatever it showed
                        // before.
                        if (View !=null&&myEnterpriseDetailsBean!=null){
                            View.loadData(myEnterpriseDetailsBean);
                        }
                    }
                });
    }

    @Override
    public void getCount(String merchantId) {
        // This uses the same merchant id as getData but a separate service call, so a failure here
        // does not affect the details request.
        RetrofitManager.getInstance().getService().getEnterpriseCount(
                merchantId
        ).compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<MyEnterpriseCountBean>(this,View) {
                    @Override
                    protected void onSuccess(MyEnterpriseCountBean myEnterpriseCountBean) {
                        if (View !=null&&myEnterpriseCountBean !=null){
                            View.loadCount(myEnterpriseCountBean);
                        }
                    }
                });
    }
}
