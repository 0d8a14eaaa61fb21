/*
 * Pairs a presenter whose getData fetches auth info with a view whose loadData receives the
 * resulting AuthInfoBean.
 */
package com.gb.meltetia.activity.mine.authInfo;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

public interface AuthInfoContact {
    interface Presenter extends BasePresenter {

        void getData();

    }

    interface View extends BaseView {
        void loadData(AuthInfoBean authInfoBeans);
    }
}
