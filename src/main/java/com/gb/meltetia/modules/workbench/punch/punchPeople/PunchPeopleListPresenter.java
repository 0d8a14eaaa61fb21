/*
 * Runs the punch people network calls and forwards their results to the list view. Each method
 * builds a Retrofit service call, applies the shared scheduler transformer, and subscribes with a
 * BaseObserver that receives this presenter and its view. Only onSuccess is overridden here. Both
 * success handlers return early when the held view reference is null.
 */
package com.gb.meltetia.modules.workbench.punch.punchPeople;

import com.gb.meltetia.base.BaseListResponse;
import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.modules.common.UserInfo;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.gb.meltetia.retrofit.RxSchedulers;

public class PunchPeopleListPresenter extends BasePresenterImpl<PunchPeopleListContact.View> implements PunchPeopleListContact.Presenter {

    public PunchPeopleListPresenter(PunchPeopleListContact.View view) {
        super(view);
    }

    @Override
    public void getPunchEmployeeList(String punchSettingId, int pageIndex, int pageSize) {
        RetrofitManager.getInstance().getService()
                .getPunchEmployeeList(punchSettingId, pageIndex, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<UserInfo>>(this, View) {
                    @Override
                    protected void onSuccess(BaseListResponse<UserInfo> resData) {
                        if (View == null) {
                            return;
                        }
                        // A null response or a null list is reported as null data with hasNext
                        // false, which ends paging.
                        if (resData == null || resData.getList() == null) {
                            View.getPunchEmployeeListSuccess(null, false);
                        } else {
                            View.getPunchEmployeeListSuccess(resData.getList(), resData.isHasNextPage());
                        }
                    }
                });
    }

    @Override
    public void removeEmployeeFromPunchSetting(String punchSettingId, String staffAuthId) {
        RetrofitManager.getInstance().getService()
                .deleteEmployeeFromPunchSetting(punchSettingId, staffAuthId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this, View) {
                    @Override
                    protected void onSuccess(Object resData) {
                        if (View == null) {
                            return;
                        }
                        // The staffAuthId captured from the method arguments is passed back as the
                        // removed user's id.
                        View.deleteEmployeeFromPunchSettingSuccess(staffAuthId);
                    }
                });
    }


}
