/*
 * Requests one page of the cause-partner list, filtered by status and time range, and passes it to
 * the view. Every query argument is logged first. Any successful response reaches the view. An
 * empty body or missing list becomes loadListData(null, false), so paging stops without error.
 */
package com.gb.meltetia.activity.mine.mypartner.businessPartner;

import com.blankj.utilcode.util.LogUtils;
import com.gb.meltetia.base.BaseListResponse;
import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.gb.meltetia.retrofit.RxSchedulers;

public class BusinessPartnerListPresenter extends BasePresenterImpl<BusinessPartnerListContact.View> implements BusinessPartnerListContact.Presenter {

    public BusinessPartnerListPresenter(BusinessPartnerListContact.View view) {
        super(view);
    }

    @Override
    public void getListData(String queryStatus,String startTime,String endTime, int pageIndex, int pageSize) {

        // Each argument goes on its own line of the debug log. For example, page 2 of size 10 logs
        // pageIndex：2 and pageSize：10.
        LogUtils.d("MyEnterprisePresenter","queryStatus："+queryStatus+"\n"+"startTime："+startTime+"\n"+"endTime："+endTime+"\n"+"pageIndex："+pageIndex+"\n"+"pageSize："+pageSize+"\n");

        RetrofitManager.getInstance().getService()
                .getCausePartnerList(queryStatus,startTime,endTime, pageIndex, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<CareerBean>>(this, View) {
                    @Override
                    protected void onSuccess(BaseListResponse<CareerBean> enterpriseInfoBaseListResponse) {
                        if (View != null) {
                            // For example, a body holding 10 rows with hasNextPage true is passed
                            // on unchanged. A body whose list is null gives loadListData(null,
                            // false), so loadListData must accept a null list.
                            if (enterpriseInfoBaseListResponse != null && enterpriseInfoBaseListResponse.getList() != null) {
                                View.loadListData(enterpriseInfoBaseListResponse.getList(), enterpriseInfoBaseListResponse.isHasNextPage());
                            } else {
                                View.loadListData(null, false);
                            }
                        }
                    }
                });
    }
}
