/*
 * Contract between the job-application list screen and its presenter, where each Presenter request
 * has a matching View success callback. List results arrive in pages with a hasMore flag.
 */
package com.gb.meltetia.modules.workbench.jobApply;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

import java.util.List;

public interface JobApplyListContact {

    interface View extends BaseView {

        void getJobApplyListSuccess(List<JobApplyEntity> jobApplyEntityList, boolean hasMore);

        void getJobApplyListWaitSuccess(List<JobApplyEntity> jobApplyEntityList, boolean hasMore, int total);

        void applyForEmploymentSuccess(String msg);

        void notSuitableSuccess(String msg);

    }

    interface Presenter extends BasePresenter {

        void getJobApplyList(String status, int pageNum, int pageSize);

        void getJobApplyListWait(String sType, int iPageIndex, int pageSize);

        /**
         * Both actions take a job id and a list of ids, so several entries are handled in one
         * call.
         */
        void applyForEmployment(String jobId,List<String> ids);

        void notSuitable(String jobId,List<String> ids);
    }
}
