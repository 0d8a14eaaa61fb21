/*
 * Declares the contract between the resignation detail screens and their presenter: the presenter
 * loads a record or submits a review decision, and the view gets a callback on each success.
 */
package com.gb.meltetia.modules.workbench.interviewManagement.detail;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;
import com.gb.meltetia.modules.workbench.interviewManagement.Resignation;

public interface ResignationDetailContact {

    interface  View extends BaseView{
        void getDetailsSuccess(Resignation data);

        void checkResignationSuccess();
    }

    interface Presenter extends BasePresenter{
        void getDetails(String id, String shopId);

        void checkResignation(String id, String shopId, String type, String reason);
    }
}
