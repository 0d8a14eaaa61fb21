/*
 * Defines the contract where the presenter loads one page of friends filtered by level, work state
 * and keyword, and the view receives that page with a has-next-page flag.
 */
package com.gb.meltetia.modules.mine.myfriend.listv2;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;
import com.gb.meltetia.modules.mine.myfriend.FriendData;

import java.util.List;

public interface FriendListContact {

    interface View extends BaseView {
        void getFriendListSuccess(List<FriendData> friendDataList, boolean hasNextPage);
    }

    interface Presenter extends BasePresenter {
        void getFriendList(int pageNum, int pageSize, String levelType, String workState, String keyword);
    }
}
