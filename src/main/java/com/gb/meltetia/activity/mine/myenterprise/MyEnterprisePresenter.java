/*
 * Requests user state statistics for a status and time range through the shared Retrofit service
 * and passes the result to the view's loadData. No loading dialog is shown for this request.
 */
package com.gb.meltetia.activity.mine.myenterprise;

import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.gb.meltetia.retrofit.RxSchedulers;

public class MyEnterprisePresenter extends BasePresenterImpl<MyEnterpriseInfoContact.View> implements MyEnterpriseInfoContact.Presenter{

    public MyEnterprisePresenter(MyEnterpriseInfoContact.View view) {
        super(view);
    }

    @Override
    public void getData(String queryStatus, String beginTime, String endTime) {
        // The second argument of getUserStateStatistic is always passed as null here, so callers
        // cannot set it through getData.
        RetrofitManager.getInstance().getService().getUserStateStatistic(queryStatus,null,beginTime,endTime)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<UserStateStatisticInfo>(this,View) {
                    @Override
                    protected void onSuccess(UserStateStatisticInfo userStateStatisticInfo) {
                        // Both the view and the body are checked, so a null response leaves the
                        // view unchanged instead of calling loadData with null.
                        if (View!=null&&userStateStatisticInfo!=null){
                            View.loadData(userStateStatisticInfo);
                        }
                    }
                });
    }
}
