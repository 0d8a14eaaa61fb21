/*
 * Pairs a presenter that loads a seeker's profile by user id with a view that receives the loaded
 * JobSeekerInfo.
 */
package com.gb.meltetia.modules.workbench.jobApply.jobSeeker;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

public interface JobSeekerInfoContact {

    interface Presenter extends BasePresenter {

        void getJobSeekerInfo(String userId);

    }

    interface View extends BaseView {

        void getJobSeekerInfoSuccess(JobSeekerInfo info);

    }

}
