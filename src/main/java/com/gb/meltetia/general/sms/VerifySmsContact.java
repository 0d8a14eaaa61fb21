/*
 * Declares a presenter call that verifies an SMS code for a mobile number and type, with view
 * callbacks for success and for failure, the failure one carrying the BaseResponse.
 */
package com.gb.meltetia.general.sms;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseResponse;
import com.gb.meltetia.base.BaseView;

public interface VerifySmsContact {
    interface Presenter extends BasePresenter {
        void verifySmsCode(String mobile, String verifyCode, int smsType);
    }

    interface View extends BaseView {
        void verifySmsCodeSuccess();

        void verifySmsCodeFailed(BaseResponse response);
    }
}
