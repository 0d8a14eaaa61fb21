/*
 * Contract for fetching a service number: the presenter's getServiceNo requests it, and the view
 * receives it through getServiceNoSuccess.
 */
package com.gb.meltetia.modules.main.message;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

public interface MessageContact {

    interface View extends BaseView {

        void getServiceNoSuccess(String serviceNo);
    }

    interface Presenter extends BasePresenter {

        void getServiceNo();
    }
}
