/*
 * Pairs the interview-notice view callback with the presenter request, which carries an id, the
 * ids to invite, the time, address, contact name and phone.
 */
package com.gb.meltetia.modules.workbench.jobApply.notificationInterview;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

import java.util.List;

public interface NotificationInterviewContact {
    interface View extends BaseView {
        void notificationInterviewSuccess(String id);
    }

    interface Presenter extends BasePresenter {
        void notificationInterview(String id, List<String> idStrings, String date, String address, String contact, String phone);
    }
}
