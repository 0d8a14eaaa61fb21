/*
 * Pairs the friend summary screen with its presenter: the presenter takes a start and an end time,
 * and the view receives the resulting FriendStatistics.
 */
package com.gb.meltetia.modules.mine.myfriend;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

public interface FriendHostContact {

    interface View extends BaseView {
        void getFriendStatisticsSuccess(FriendStatistics data);
    }

    interface Presenter extends BasePresenter {
        void getFriendStatistics(String startTime, String endTime);
    }
}
