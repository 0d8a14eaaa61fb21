/*
 * Pairs a View callback and a Presenter request for loading job-application numbers as a
 * JobNumInfo.
 */
package com.gb.meltetia.modules.workbench.jobApply;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

public interface JobApplyNumberContact {
    interface View extends BaseView {
        void getNumberSuccess(JobNumInfo jobNumInfo);
    }
    interface Presenter extends BasePresenter {
        void getNumber();
    }

}
