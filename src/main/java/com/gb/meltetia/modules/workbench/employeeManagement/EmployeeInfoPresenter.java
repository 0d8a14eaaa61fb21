/*
 * Fetches one employee's details through the shared Retrofit service, applies the project's
 * scheduler transformer, and passes the parsed EmployeeEntity to the attached view on success.
 */
package com.gb.meltetia.modules.workbench.employeeManagement;

import com.gb.meltetia.base.BasePresenterImpl;
import com.gb.meltetia.retrofit.BaseObserver;
import com.gb.meltetia.retrofit.RetrofitManager;
import com.gb.meltetia.retrofit.RxSchedulers;

public class EmployeeInfoPresenter extends BasePresenterImpl<EmployeeInfoContact.View> implements EmployeeInfoContact.Presenter {
    public EmployeeInfoPresenter(EmployeeInfoContact.View view) {
        super(view);
    }

    @Override
    public void getEmployeeDetail(String userId) {
        RetrofitManager.getInstance().getService().getEmployeeDetail(userId).compose(RxSchedulers.compose()).subscribe(new BaseObserver<EmployeeEntity>(this, View) {

            @Override
            protected void onSuccess(EmployeeEntity employeeEntity) {
                // The view is checked again at delivery time because the response arrives after
                // the request. If no view is attached by then, the result is dropped.
                if (EmployeeInfoPresenter.this.View != null) {
                    EmployeeInfoPresenter.this.View.getEmployeeDetailSuccess(employeeEntity);
                }
            }
        });
    }
}
