/*
 * Loads three keyword lists, one per method, each from its own service call that takes no
 * arguments. Each response is a BaseListResponse whose getList() result is unwrapped and sent to
 * the matching KeywordContact view callback. Because no state is shared, the three loads are
 * independent and may run in any order or at the same time. Every request passes through
 * RxSchedulers.compose() and a BaseObserver built from this presenter and its View.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2;

import com.gb.meltetia.base.BaseListResponse;
import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.gb.meltetia.retrofit.RxSchedulers;

public class KeyinfoPresenter extends BasePresenterImpl<KeywordContact.View> implements KeywordContact.Presenter{

    public KeyinfoPresenter(KeywordContact.View view) {
        super(view);
    }

    @Override
    public void getWorkGw() {
        // getJobGwList feeds getWorkGwSuccess, and the list is passed on exactly as returned,
        // including when it is empty.
        RetrofitManager.getInstance().getService().getJobGwList()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<KeywordInfo>>(this, View) {
                    @Override
                    protected void onSuccess(BaseListResponse<KeywordInfo> response) {
                        if (View != null) {
                            View.getWorkGwSuccess(response.getList());
                        }
                    }

                });
    }

    @Override
    public void getWorkOther() {
        // getJobOtherList feeds getWorkOtherSuccess the same way, with no filtering or copying of
        // the list.
        RetrofitManager.getInstance().getService().getJobOtherList()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<KeywordInfo>>(this, View) {
                    @Override
                    protected void onSuccess(BaseListResponse<KeywordInfo> response) {
                        if (View != null) {
                            View.getWorkOtherSuccess(response.getList());
                        }
                    }

                });
    }

    @Override
    public void getWelfareFilterData() {
        // Welfare options come from the V2 endpoint getWelfareDataV2 but arrive in the same
        // KeywordInfo list shape, so the view can handle all three lists alike.
        RetrofitManager.getInstance().getService().getWelfareDataV2()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<KeywordInfo>>(this, View) {
                    @Override
                    protected void onSuccess(BaseListResponse<KeywordInfo> response) {
                        if (View != null) {
                            View.getWelfareFilterDataSuccess(response.getList());
                        }
                    }
                });
    }
}
