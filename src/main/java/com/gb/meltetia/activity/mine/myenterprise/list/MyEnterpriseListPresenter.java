/*
 * Fetches one page of the enterprise list through the shared Retrofit service and hands its
 * entries and hasNextPage flag to the view. The filter values and page position are forwarded
 * unchanged.
 */
package com.gb.meltetia.activity.mine.myenterprise.list;

import com.gb.meltetia.activity.mine.myenterprise.MyEnterpriseBean;
import com.gb.meltetia.base.BaseListResponse;
import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.gb.meltetia.retrofit.RxSchedulers;

public class MyEnterpriseListPresenter extends BasePresenterImpl<MyEnterpriseListContact.View> implements MyEnterpriseListContact.Presenter{
    public MyEnterpriseListPresenter(MyEnterpriseListContact.View view) {
        super(view);
    }

    @Override
    public void getListData( String enterpriseName, String queryType, String queryStatus, String beginTime,
                             String endTime,int pageIndex,int pageSize) {
        // Arguments are positional: the fourth slot is always null, and the order must match
        // getEnterpriseInfoList's parameters. Swapping two String filters would still compile but
        // would send the wrong values.
        RetrofitManager.getInstance().getService().getEnterpriseInfoList(
                enterpriseName,
                 queryType, queryStatus,
                null, beginTime, endTime, pageIndex, pageSize
        ).compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<MyEnterpriseBean>>(this,View) {
                    @Override
                    protected void onSuccess(BaseListResponse<MyEnterpriseBean> enterpriseInfoBaseListResponse) {
                        // A null body or missing view drops the page with no callback, so the view
                        // receives nothing for that request.
                        if (View !=null&&enterpriseInfoBaseListResponse !=null){
                            View.getListDataSuccess(enterpriseInfoBaseListResponse.getList(),
                                    enterpriseInfoBaseListResponse.isHasNextPage());
                        }
                    }
                });

    }


}
