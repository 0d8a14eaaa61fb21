/*
 * Defines the paged employee-list request, which takes an optional keyword, and the view callback
 * that receives one page with a has-next flag and the overall total.
 */
package com.gb.meltetia.modules.workbench.employeeManagement;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

import java.util.List;

public interface EmployeeManagementContact {

    interface Presenter extends BasePresenter {
        void getAllEmployeeList(String keyword, int pageIndex, int pageSize);
    }

    interface View extends BaseView {
        void getAllEmployeeListSuccess(List<EmployeeEntity> list, boolean hasNext, int totalSize);
    }
}
