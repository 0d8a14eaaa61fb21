/*
 * Declares the job contract: post a job and get a job id string back, load one job's details, and
 * delete jobs, with one success callback for each operation.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;
import com.gb.meltetia.modules.workbench.positionManagement.positionDetail.PositionPostEntity;

public interface JobContact {
    interface View extends BaseView{
        void postJobSuccess(String jid);
        void deleteJobSuccess(String data);
        void getJobDetailsSuccess(PositionEntityV2 data);
    }

    interface Presenter extends BasePresenter{
        void postJob(PositionEntityV2 data);
        void getJobDetails(String data);
        void deleteJobJob(PositionPostEntity data);
    }
}
