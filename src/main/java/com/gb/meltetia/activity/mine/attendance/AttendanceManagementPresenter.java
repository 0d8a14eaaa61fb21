/*
 * Loads one page of employee attendance records through the shared Retrofit service and passes the
 * result to the view. The call goes through the project's scheduler transformer before
 * subscribing. The observer gets this presenter and its view, and only success is handled here.
 */
package com.gb.meltetia.activity.mine.attendance;

import com.gb.meltetia.base.BaseListResponse;
import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.gb.meltetia.retrofit.RxSchedulers;

public class AttendanceManagementPresenter extends BasePresenterImpl<AttendanceManagementContact.View> implements AttendanceManagementContact.Presenter {


    public AttendanceManagementPresenter(AttendanceManagementContact.View view) {
        super(view);
    }

    @Override
    public void getEmployeesAttendanceList(String queryType, String queryName, int pageIndex, int pageSize) {
        RetrofitManager.getInstance()
                .getService()
                .getEmployeesAttendanceList(queryType, queryName, pageIndex, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<EmployeesAttendanceItem>>(this,View) {
                    @Override
                    protected void onSuccess(BaseListResponse<EmployeesAttendanceItem> baseListResponse) {
                        // The view may be gone by the time the response arrives, and then nothing
                        // is delivered.
                        if (View != null){
                            if (baseListResponse != null && baseListResponse.getList() != null){
                                View.getEmployeesAttendanceListSuccess(baseListResponse.getList(), baseListResponse.isHasNextPage());
                            }else {
                                // A missing response or list is reported as null data with no next
                                // page, so the view still gets exactly one callback for every
                                // successful response.
                                View.getEmployeesAttendanceListSuccess(null,false);
                            }
                        }
                    }
                });
    }
}
