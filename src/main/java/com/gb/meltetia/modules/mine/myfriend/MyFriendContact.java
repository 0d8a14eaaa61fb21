/*
 * Pairs a view and presenter for friend statistics: the presenter's getStatisticData request is
 * answered through the view's getStatisticDataSuccess callback.
 */
package com.gb.meltetia.modules.mine.myfriend;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;
import com.gb.meltetia.model.MyFriendStatistic;

public interface MyFriendContact {
    interface View extends BaseView{
        void getStatisticDataSuccess(MyFriendStatistic data);
    }

    interface Presenter extends BasePresenter{
        void getStatisticData();
    }
}
