/*
 * Declares the contract between a position detail screen and its presenter: the presenter fetches
 * one job's details or sends a dismissal, shelving or deletion request, and the view gets a
 * success callback for each one.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionDetail;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;
import com.gb.meltetia.modules.workbench.positionManagement.PositionEntity;

public interface PositionDetailContact {
    interface View extends BaseView {
        /**
         * 岗位详情
         */
        void getJobDetailsSuccess(PositionEntity item);

        void dismissalPositionSuccess(String jobId);

        void shelfPositionSuccess(String jobId);

        /**
         * 删除
         */
        void deletePositionSuccess(String jobId);
    }

    interface Presenter extends BasePresenter {
        /**
         * 岗位详情
         */
        void getJobDetails(String jobId);

        /**
         * The three action requests take a post entity, but their view callbacks take only a job
         * id.
         */
        void dismissalPosition(PositionPostEntity entity);

        void shelfPosition(PositionPostEntity entity);

        /**
         * 删除
         */
        void deletePosition(PositionPostEntity entity);
    }
}
