/*
 * Fetches one page of positions for a status filter and hands it to the list view. The request
 * goes through the shared Retrofit service with RxSchedulers.compose() and a BaseObserver tied to
 * this presenter and its view. Only success is handled here.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionList;

import com.gb.meltetia.base.BaseListResponse;
import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.modules.workbench.positionManagement.PositionEntity;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.gb.meltetia.retrofit.RxSchedulers;

public class PositionListPresenter extends BasePresenterImpl<PositionListContact.View> implements PositionListContact.Presenter {

    public PositionListPresenter(PositionListContact.View view) {
        super(view);
    }

    @Override
    public void getPositionList(String status, int pageIndex, int pageCount) {
        RetrofitManager.getInstance().getService().getPositionList(status, pageIndex, pageCount)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<PositionEntity>>(this, View) {
                    @Override
                    protected void onSuccess(BaseListResponse<PositionEntity> positionEntityBaseListResponse) {
                        if (View != null) {
                            // A null response or a null list is reported as null data with no next
                            // page. The view still gets a callback, and paging stops instead of
                            // waiting for more.
                            if (positionEntityBaseListResponse != null && positionEntityBaseListResponse.getList() != null) {
                                View.getPositionListSuccess(positionEntityBaseListResponse.getList(),
                                        positionEntityBaseListResponse.isHasNextPage());
                            } else {
                                View.getPositionListSuccess(null, false);
                            }
                        }
                    }
                });
    }
}
