/*
 * Declares the view and presenter contract for listing users not yet in a punch setting, searched
 * by keyword and page, and for adding either chosen users by id or all of them.
 */
package com.gb.meltetia.modules.workbench.punch.punchPeople.search;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;
import com.gb.meltetia.modules.common.UserInfo;

import java.util.List;

public interface PunchPeopleListSearchContact {

    interface View extends BaseView {
        /**
         * hasNext tells the list whether another page can be requested.
         */
        void getPunchEmployeeListUnAddSuccess(List<UserInfo> list, boolean hasNext);

        void addPartEmployee2PunchSettingSuccess();

        void addAllEmployee2PunchSettingSuccess();
    }

    interface Presenter extends BasePresenter {

        void getPunchEmployeeListUnAdd(String searchGroupSettingId,String keywords, int index, int pageSize);

        void addEmployee2PunchSetting(String groupId, boolean isAll , List<String> userIdList);
    }

}
