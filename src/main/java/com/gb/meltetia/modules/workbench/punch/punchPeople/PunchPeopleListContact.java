/*
 * Pairs the presenter calls for the punch people list with the view callbacks that receive their
 * results. The presenter either loads a page of employees or removes one employee from a setting,
 * then reports back through the matching View method.
 */
package com.gb.meltetia.modules.workbench.punch.punchPeople;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;
import com.gb.meltetia.modules.common.UserInfo;

import java.util.List;

public interface PunchPeopleListContact {

    interface View extends BaseView {

        /**
         * hasNext tells the list whether more pages remain. data can be null when the response
         * carried no list.
         */
        void getPunchEmployeeListSuccess(List<UserInfo> data, boolean hasNext);


        void deleteEmployeeFromPunchSettingSuccess(String userId);
    }

    interface Presenter extends BasePresenter {

        void getPunchEmployeeList(String punchSettingId, int pageIndex, int pageSize);

        /**
         * The presenter passes staffAuthId back unchanged as the userId on success.
         */
        void removeEmployeeFromPunchSetting(String punchSettingId, String staffAuthId);


    }

}
