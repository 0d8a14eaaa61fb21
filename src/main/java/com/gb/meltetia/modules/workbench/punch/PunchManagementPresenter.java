/*
 * Fetches one page of punch settings through the shared Retrofit service and forwards it to the
 * view. Threading comes from RxSchedulers.compose, and BaseObserver handles anything other than
 * success.
 */
package com.gb.meltetia.modules.workbench.punch;

import com.gb.meltetia.base.BaseListResponse;
import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.gb.meltetia.retrofit.RxSchedulers;

public class PunchManagementPresenter extends BasePresenterImpl<PunchManagementContact.View> implements PunchManagementContact.Presenter {

    public PunchManagementPresenter(PunchManagementContact.View view) {
        super(view);
    }

    @Override
    public void getPunchSettingList(int pageIndex, int pageSize) {
        RetrofitManager.getInstance().getService()
                .getPunchSettingList(pageIndex, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<PunchEntity>>(this, View) {
                    @Override
                    protected void onSuccess(BaseListResponse<PunchEntity> response) {
                        if (View != null) {
                            // A null response gives the view (null, false). Otherwise the list and
                            // isHasNextPage pass through unchanged. Nothing is delivered while
                            // View is null.
                            View.getPunchSettingListSuccess(response == null ? null : response.getList(), response != null && response.isHasNextPage());
                        }
                    }
                });
    }
}
