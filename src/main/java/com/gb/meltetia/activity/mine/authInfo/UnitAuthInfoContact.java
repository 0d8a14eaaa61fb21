/*
 * Pairs a presenter whose getData fetches unit auth info with a view whose loadData receives one
 * UnitAuthInfoBean.
 */
package com.gb.meltetia.activity.mine.authInfo;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

public interface UnitAuthInfoContact {
    interface Presenter extends BasePresenter {

        void getData();

    }

    interface View extends BaseView {
        void loadData(UnitAuthInfoBean unitAuthInfoBeans);
    }
}
