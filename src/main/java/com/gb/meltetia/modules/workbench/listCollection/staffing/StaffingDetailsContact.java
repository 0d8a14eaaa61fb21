/*
 * Defines the contract for loading one staffing record by id and handing its details to the view.
 */
package com.gb.meltetia.modules.workbench.listCollection.staffing;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

public interface StaffingDetailsContact {
    interface View extends BaseView {
        void loadDetailsSuccess(StaffingDetailsInfo data);
    }

    interface Presenter extends BasePresenter {
        void loadDetails(String id);
    }
}
