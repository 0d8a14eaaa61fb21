/*
 * Pairs the view and presenter for submitting a job: postJob sends a PositionEntity, and
 * postJobSuccess reports success back to the view.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionRelease;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;
import com.gb.meltetia.modules.workbench.positionManagement.PositionEntity;

public interface PostJobContact {

    interface View extends BaseView {

        void postJobSuccess();

    }

    interface Presenter extends BasePresenter {
        void postJob(PositionEntity position);
        void getParams();
    }
}
