/*
 * Requests one page of the shareholder-partner list, filtered by status and time range, and passes
 * it to the view through getListDataSuccess. Every query argument is logged first. An empty body
 * or missing list becomes getListDataSuccess(null, false), so the view always gets a reply to a
 * successful response and can stop paging.
 */
package com.gb.meltetia.activity.mine.mypartner.shareholderPartner;

import com.blankj.utilcode.util.LogUtils;
import com.gb.meltetia.base.BaseListResponse;
import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.gb.meltetia.retrofit.RxSchedulers;

public class ShareHolderListPresenter extends BasePresenterImpl<ShareHolderListContact.View> implements ShareHolderListContact.Presenter {

    public ShareHolderListPresenter(ShareHolderListContact.View view) {
        super(view);
    }

    @Override
    public void getListData(String queryStatus, String startTime, String endTime, int pageIndex, int pageSize) {

        // Each argument goes on its own line of the debug log, which helps match a page request to
        // the page the view later receives.
        LogUtils.d("MyEnterprisePresenter","queryStatus："+queryStatus+"\n"+"startTime："+startTime+"\n"+"endTime："+endTime+"\n"+"pageIndex："+pageIndex+"\n"+"pageSize："+pageSize+"\n");

        RetrofitManager.getInstance().getService()
                .getShareholderPartnerList(queryStatus, startTime, endTime, pageIndex, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<ShareholdersBean>>(this, View) {
                    @Override
                    protected void onSuccess(BaseListResponse<ShareholdersBean> enterpriseInfoBaseListResponse) {
                        if (View != null) {
                            // For example, a body holding 10 rows with hasNextPage false is passed
                            // on as is, which ends paging. A body with a null list gives
                            // getListDataSuccess(null, false), so getListDataSuccess must accept a
                            // null list.
                            if (enterpriseInfoBaseListResponse != null && enterpriseInfoBaseListResponse.getList() != null) {
                                View.getListDataSuccess(enterpriseInfoBaseListResponse.getList(), enterpriseInfoBaseListResponse.isHasNextPage());
                            } else {
                                View.getListDataSuccess(null, false);
                            }
                        }
                    }
                });
    }
}
