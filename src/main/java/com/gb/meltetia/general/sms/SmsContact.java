/*
 * Declares the presenter request for an SMS code by mobile number and type, and the view callback
 * that receives its string result.
 */
package com.gb.meltetia.general.sms;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

public interface SmsContact {
    interface Presenter extends BasePresenter {
        void getSmsCode(String mobile,int smsType);
    }

    interface View extends BaseView {
        void getSmsCodeSuccess(String data);
    }
}
