/*
 * Turns the two contract requests into service calls, runs them through the shared scheduler
 * transform and reports successes back to the view. Both observers check mView first, so a result
 * that arrives after the view is gone is dropped. No failure path is defined in this class.
 */
package com.gb.meltetia.modules.workbench.punch.punchPeople.search;

import com.gb.meltetia.base.BaseListResponse;
import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.modules.common.UserInfo;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.gb.meltetia.retrofit.RxSchedulers;

import java.util.List;

public class PunchPeopleListSearchPresenter extends BasePresenterImpl<PunchPeopleListSearchContact.View> implements PunchPeopleListSearchContact.Presenter {

    public PunchPeopleListSearchPresenter(PunchPeopleListSearchContact.View view) {
        super(view);
    }

    @Override
    public void getPunchEmployeeListUnAdd(String searchGroupSettingId, String keywords, int index, int pageSize) {
        RetrofitManager.getInstance().getService().getPunchEmployeeListUnAdd(searchGroupSettingId, keywords, index, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<UserInfo>>(this, mView) {
                    @Override
                    protected void onSuccess(BaseListResponse<UserInfo> userInfoBaseListResponse) {
                        if (mView != null) {
                            // A null response or a null list is reported as a null list with
                            // hasNext false, so an attached view gets exactly one callback for
                            // each successful load.
                            if (userInfoBaseListResponse != null && userInfoBaseListResponse.getList() != null) {
                                mView.getPunchEmployeeListUnAddSuccess(userInfoBaseListResponse.getList(), userInfoBaseListResponse.isHasNextPage());
                            } else {
                                mView.getPunchEmployeeListUnAddSuccess(null, false);
                            }
                        }
                    }
                });
    }

    @Override
    public void addEmployee2PunchSetting(String groupId, boolean isAll, List<String> userIdList) {
        RetrofitManager.getInstance().getService().addEmployee2PunchSetting(groupId, isAll, userIdList)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this, mView) {
                    @Override
                    protected void onSuccess(Object o) {
                        if (mView != null) {
                            // The choice of callback comes from the isAll argument captured by the
                            // observer, since the server result itself is ignored.
                            if (isAll) {
                                mView.addAllEmployee2PunchSettingSuccess();
                            } else {
                                mView.addPartEmployee2PunchSettingSuccess();

                            }
                        }
                    }
                });
    }
}
