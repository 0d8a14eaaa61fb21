/*
 * Pairs the employee-detail presenter, which requests one employee by userId, with the view
 * callback that receives the loaded EmployeeEntity.
 */
package com.gb.meltetia.modules.workbench.employeeManagement;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

public interface EmployeeInfoContact {

    interface Presenter extends BasePresenter {
        void getEmployeeDetail(String userId);
    }

    interface View extends BaseView {
        void getEmployeeDetailSuccess(EmployeeEntity employeeEntity);
    }
}
