/*
 * Pairs a view that receives user-state statistics with a presenter that requests them for a start
 * time and end time given as strings.
 */
package com.gb.meltetia.activity.mine.mypartner.shareholderPartner;

import com.gb.meltetia.activity.mine.myenterprise.UserStateStatisticInfo;
import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

public interface ShareholderContact {

    interface View extends BaseView {
        void loadData(UserStateStatisticInfo info);
    }

    interface Presenter extends BasePresenter {
        void getData(String startTime,String endTime);
    }
}
