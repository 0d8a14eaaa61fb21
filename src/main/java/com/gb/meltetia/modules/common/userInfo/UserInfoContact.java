/*
 * Contract for two argument-free requests, a UserInfo profile and a MemberIndexBean summary, each
 * delivered to its own view callback.
 */
package com.gb.meltetia.modules.common.userInfo;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;
import com.gb.meltetia.model.MemberIndexBean;
import com.gb.meltetia.modules.common.UserInfo;

public interface UserInfoContact {

    interface View extends BaseView{

        void getUserInfoSuccess(UserInfo data);
        void getMemberInfoSuccess(MemberIndexBean data);
    }

    interface Presenter extends BasePresenter{

        void getUserInfo();
        void getMemberInfo();
    }
}
