/*
 * Pairs a view and presenter for one friend's details: getFriendDetails takes a friend id and the
 * FriendData comes back through getFriendDetailsSuccess.
 */
package com.gb.meltetia.modules.mine.myfriend.detailv2;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;
import com.gb.meltetia.modules.mine.myfriend.FriendData;

public interface FriendDetailsContact {
    interface View extends BaseView {
        void getFriendDetailsSuccess(FriendData data);
    }

    interface Presenter extends BasePresenter {
        void getFriendDetails(String friendId);
    }
}
