/*
 * Loads one page of employees, optionally filtered by name, from the shared Retrofit service and
 * passes the result to the bound view. The request goes through the RxSchedulers transformer, and
 * BaseObserver is given both this presenter and the view.
 */
package com.gb.meltetia.modules.workbench.employeeManagement;

import com.gb.meltetia.base.BaseListResponse;
import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.gb.meltetia.retrofit.RxSchedulers;

public class EmployeeManagementPresenter extends BasePresenterImpl<EmployeeManagementContact.View> implements EmployeeManagementContact.Presenter {

    public EmployeeManagementPresenter(EmployeeManagementContact.View view) {
        super(view);
    }

    @Override
    public void getAllEmployeeList(String name, int pageIndex, int pageSize) {

        RetrofitManager.getInstance().getService().getEmployeeList(name, pageIndex, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<EmployeeEntity>>(this, View) {
                    @Override
                    protected void onSuccess(BaseListResponse<EmployeeEntity> employeeEntityBaseListResponse) {
                        // The view is checked for null before the callback, so a response that
                        // arrives while no view is attached is dropped.
                        if (View != null) {
                            // A null response and a response with a null list are both reported as
                            // (null, false, 0), so the view gets one empty-result shape instead of
                            // two.
                            if (employeeEntityBaseListResponse == null || employeeEntityBaseListResponse.getList() == null) {
                                View.getAllEmployeeListSuccess(null, false, 0);
                            } else {
                                View.getAllEmployeeListSuccess(employeeEntityBaseListResponse.getList(), employeeEntityBaseListResponse.isHasNextPage(), employeeEntityBaseListResponse.getTotalSize());
                            }
                        }
                    }
                });
    }


}
