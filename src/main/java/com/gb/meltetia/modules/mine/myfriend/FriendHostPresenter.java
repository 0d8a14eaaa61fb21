/*
 * Asks the Retrofit service for friend statistics over a start and end time and passes the result
 * to the bound view. The call goes through RxSchedulers.compose() before it is subscribed.
 * BaseObserver receives both this presenter and the view, and its onSuccess forwards the parsed
 * FriendStatistics.
 */
package com.gb.meltetia.modules.mine.myfriend;

import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.gb.meltetia.retrofit.RxSchedulers;

public class FriendHostPresenter extends BasePresenterImpl<FriendHostContact.View> implements FriendHostContact.Presenter {


    public FriendHostPresenter(FriendHostContact.View view) {
        super(view);
    }

    @Override
    public void getFriendStatistics(String startTime, String endTime) {
        RetrofitManager.getInstance().getService()
                .getMyFriendStatisticData(startTime, endTime)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<FriendStatistics>(this, View) {

                    @Override
                    protected void onSuccess(FriendStatistics friendStatistics) {
                        // A null View means there is no screen to update, so the result is dropped
                        // without error.
                        if (null != View) {
                            View.getFriendStatisticsSuccess(friendStatistics);
                        }
                    }
                });
    }
}
