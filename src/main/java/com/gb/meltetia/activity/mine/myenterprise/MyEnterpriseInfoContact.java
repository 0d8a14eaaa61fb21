/*
 * Declares the contract that loads user state statistics for a status and begin/end time range
 * into the view.
 */
package com.gb.meltetia.activity.mine.myenterprise;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

public interface MyEnterpriseInfoContact {
    interface View extends BaseView{
        void loadData(UserStateStatisticInfo userStateStatisticInfo);
    }

    interface Presenter extends BasePresenter{
        void getData(String queryStatus,String beginTime,String endTime);
    }

}
