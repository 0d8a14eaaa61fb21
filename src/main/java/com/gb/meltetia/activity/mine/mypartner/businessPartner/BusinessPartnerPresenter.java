/*
 * Requests user-state statistics for a time range with the fixed arguments "AP" and "2" and passes
 * the result to the view. ShareholderPresenter makes the same call with "1" in place of "2". Only
 * the view is checked for null here, not the body.
 */
package com.gb.meltetia.activity.mine.mypartner.businessPartner;

import com.gb.meltetia.activity.mine.myenterprise.UserStateStatisticInfo;
import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.gb.meltetia.retrofit.RxSchedulers;

public class BusinessPartnerPresenter extends BasePresenterImpl<BusinessPartnerContact.View> implements BusinessPartnerContact.Presenter {

    public BusinessPartnerPresenter(BusinessPartnerContact.View view) {
        super(view);
    }

    @Override
    public void getData(String startTime, String endTime) {
        RetrofitManager.getInstance().getService()
                .getUserStateStatistic("AP","2",startTime,endTime)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<UserStateStatisticInfo>(this, View) {
                    @Override
                    protected void onSuccess(UserStateStatisticInfo partnerDetailsBean) {
                        if (View != null) {
                            // The body is not checked, so loadData can receive null and
                            // implementations have to handle that case.
                            View.loadData(partnerDetailsBean);
                        }
                    }
                });
    }
}
