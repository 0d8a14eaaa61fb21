/*
 * Requests one page of friends from the shared Retrofit service and passes the result to the
 * attached view. Each call starts its own request, and the request arguments are passed through
 * unchanged.
 */
package com.gb.meltetia.modules.mine.myfriend.listv2;

import com.gb.meltetia.base.BaseListResponse;
import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.modules.mine.myfriend.FriendData;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.gb.meltetia.retrofit.RxSchedulers;

public class FriendListPresenter extends BasePresenterImpl<FriendListContact.View> implements FriendListContact.Presenter {

    public FriendListPresenter(FriendListContact.View view) {
        super(view);
    }

    @Override
    public void getFriendList(int pageNum, int pageSize, String levelType, String workState, String keyword) {
        // RxSchedulers.compose applies the project's scheduler setup. The BaseObserver is given
        // both this presenter and the view.
        RetrofitManager.getInstance().getService().getFriendList(pageNum, pageSize, levelType, workState, keyword)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<FriendData>>(this, View) {
                    @Override
                    protected void onSuccess(BaseListResponse<FriendData> myFriendBaseListResponse) {
                        // The view can be null here, since the response may arrive after it
                        // detached; in that case the result is dropped.
                        if (View != null) {
                            if (myFriendBaseListResponse != null && myFriendBaseListResponse.getList() != null) {
                                View.getFriendListSuccess(myFriendBaseListResponse.getList(), myFriendBaseListResponse.isHasNextPage());
                            }else{
                                // A null response or null list is reported as a null list with no
                                // next page, so the view must accept null.
                                View.getFriendListSuccess(null, false);
                            }
                        }
                    }
                });
    }

}
