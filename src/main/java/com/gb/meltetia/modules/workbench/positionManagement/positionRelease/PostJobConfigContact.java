/*
 * Pairs a view callback with a presenter request for job-posting configuration: a call to
 * getPostJobConfig on the presenter is answered through getPostJobConfigSuccess on the view.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionRelease;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

public interface PostJobConfigContact {

    interface View extends BaseView {

        void getPostJobConfigSuccess(PostJobConfigEntity entity);

    }

    interface Presenter extends BasePresenter {
        void getPostJobConfig();
    }
}
