/*
 * Requests user-state statistics for a time range with the fixed arguments "AP" and "1" and passes
 * non-null results to the view. BusinessPartnerPresenter sends "2" in the same position and does
 * not check the body.
 */
package com.gb.meltetia.activity.mine.mypartner.shareholderPartner;

import com.gb.meltetia.activity.mine.myenterprise.UserStateStatisticInfo;
import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.gb.meltetia.retrofit.RxSchedulers;

public class ShareholderPresenter extends BasePresenterImpl<ShareholderContact.View> implements ShareholderContact.Presenter {

    public ShareholderPresenter(ShareholderContact.View view) {
        super(view);
    }

    @Override
    public void getData(String startTime, String endTime) {
        RetrofitManager.getInstance().getService()
                .getUserStateStatistic("AP","1",startTime,endTime)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<UserStateStatisticInfo>(this, View) {
                    @Override
                    protected void onSuccess(UserStateStatisticInfo partnerDetailsBean) {
                        if (View != null) {
                            // A null body is dropped here, so loadData only ever receives a real
                            // statistics object from this presenter.
                            if (partnerDetailsBean != null) {
                                View.loadData(partnerDetailsBean);
                            }
                        }
                    }
                });
    }
}
