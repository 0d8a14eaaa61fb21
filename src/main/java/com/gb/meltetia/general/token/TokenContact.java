/*
 * Declares a presenter call that requests a token from a user name, password and role code, and
 * the view callback that receives the token string.
 */
package com.gb.meltetia.general.token;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

public interface TokenContact {
    interface Presenter extends BasePresenter {
        void getToken(String userName, String password, String roleCode);
    }

    interface View extends BaseView {

        void getTokenSuccess(String Token);
    }
}
