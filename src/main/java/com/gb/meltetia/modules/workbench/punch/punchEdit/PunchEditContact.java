/*
 * Contract between the punch-setting edit screen and its presenter. The presenter sends add,
 * update and detail requests, and the view gets one success callback for each. Add and update take
 * the same fields, and update also carries the setting's id.
 */
package com.gb.meltetia.modules.workbench.punch.punchEdit;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;
import com.gb.meltetia.modules.workbench.punch.PunchEntity;

import java.util.List;

public interface PunchEditContact  {
    interface Presenter extends BasePresenter {
        void addPunchSetting(String name, String address, double longitude, double latitude, int radius, List<String> week, String startTime, String endTime);
        void updatePunchSetting(String id, String name, String address, double longitude, double latitude, int radius, List<String> week, String startTime, String endTime);
        void getPunchSettingDetail(String id);
    }

    interface View extends BaseView {
        void addPunchSettingSuccess();
        void editPunchSettingSuccess(PunchEntity punchEntity);
        void getPunchSettingDetailSuccess(PunchEntity punchEntity);
    }
}
