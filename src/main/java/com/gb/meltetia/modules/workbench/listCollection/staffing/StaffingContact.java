/*
 * Defines the staffing contract: the presenter submits a staffing request for a store and ids, or
 * fetches an id, and the view gets matching callbacks.
 */
package com.gb.meltetia.modules.workbench.listCollection.staffing;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

import java.util.List;

public interface StaffingContact {
    interface View extends BaseView {
        void staffSuccess();

        void getIdSuccess(String imId);
    }

    interface Presenter extends BasePresenter {
        void staff(String storeId, List<String> ids, String date, String address, String name, String phone);

        void getId();
    }
}
