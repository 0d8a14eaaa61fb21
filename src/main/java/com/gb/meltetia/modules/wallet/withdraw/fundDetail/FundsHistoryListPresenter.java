/*
 * Fetches one page of fund history from the Retrofit service and reports it to the view. The
 * request goes through the shared RxSchedulers transformer and a BaseObserver built with this
 * presenter and its view.
 */
package com.gb.meltetia.modules.wallet.withdraw.fundDetail;

import com.gb.meltetia.base.BaseListResponse;
import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.gb.meltetia.retrofit.RxSchedulers;

public class FundsHistoryListPresenter extends BasePresenterImpl<FundsHistoryListContact.View> implements FundsHistoryListContact.Presenter {
    public FundsHistoryListPresenter(FundsHistoryListContact.View view) {
        super(view);
    }

    @Override
    public void getList(String BudgetType, String Type, int PageIndex, int PageSize) {
        RetrofitManager.getInstance().getService().getFundsHistoryList(BudgetType, Type, PageIndex, PageSize)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<FundsHistoryData>>(this, View) {
                    @Override
                    protected void onSuccess(BaseListResponse<FundsHistoryData> fundsHistoryDataBaseListResponse) {
                        // Skips the callback when the view reference is null. A null response or a
                        // null list is reported as a result with null rows and hasNext false, so
                        // the fragment still gets exactly one reply per successful call.
                        if (FundsHistoryListPresenter.this.View != null) {
                            if (fundsHistoryDataBaseListResponse != null && fundsHistoryDataBaseListResponse.getList() != null) {
                                FundsHistoryListPresenter.this.View.getListSuccess(fundsHistoryDataBaseListResponse.getList(), fundsHistoryDataBaseListResponse.isHasNextPage());
                            } else {
                                FundsHistoryListPresenter.this.View.getListSuccess(null, false);
                            }
                        }
                    }
                });
    }
}
