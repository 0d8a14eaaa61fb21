package com.gb.meltetia.modules.login.chooseRoleType;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;
import com.gb.meltetia.modules.login.LoginInfo;

import java.util.List;

public interface ChooseRoleTypeContact {
    interface View extends BaseView {
        /**
         * list is null, with hasNextPage false, when the response or its list
         * is missing.
         */
        void getListSuccess(List<ChooseTypeInfo> list,boolean hasNextPage);
        void switchIdentitySuccess(LoginInfo info);
    }
    interface Presenter extends BasePresenter {
        void getList(int pageNum,int pageSize);
        void switchIdentity(String enterpriesId);
    }
}
