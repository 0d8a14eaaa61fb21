/*
 * Loads one friend's details: the id goes to the service's getFriendDetails call,
 * RxSchedulers.compose is applied before subscribing, and a BaseObserver bound to this presenter
 * hands the FriendData to the view on success.
 */
package com.gb.meltetia.modules.mine.myfriend.detailv2;

import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.modules.mine.myfriend.FriendData;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.gb.meltetia.retrofit.RxSchedulers;

public class FriendDetailsPresenter extends BasePresenterImpl<FriendDetailsContact.View> implements FriendDetailsContact.Presenter {
    public FriendDetailsPresenter(FriendDetailsContact.View View) {
        super(View);
    }

    @Override
    public void getFriendDetails(String friendId) {
        RetrofitManager.getInstance().getService().getFriendDetails(friendId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<FriendData>(this, View) {
                    @Override
                    protected void onSuccess(FriendData data) {
                        // Skips delivery when no view is attached by the time the response
                        // arrives.
                        if (View != null) {
                            View.getFriendDetailsSuccess(data);
                        }
                    }
                });
    }
}
