/*
 * Pairs a view and presenter for a paged friend list: the view receives each page's rows plus
 * whether another page can load.
 */
package com.gb.meltetia.modules.mine.myfriend.list;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;
import com.gb.meltetia.model.MyFriend;

import java.util.List;

public interface FriendListContact {
    interface View extends BaseView {
        void getFriendListSuccess(List<MyFriend> datas, boolean canLoadMore);
    }

    interface Presenter extends BasePresenter{
        void getFriendList(int type, int page, int pageSize);
    }
}
