/*
 * Pairs a view that receives partner details and partner counts with a presenter that requests
 * each one by a partner id string.
 */
package com.gb.meltetia.activity.mine.mypartner;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

public interface MyPartnerDetailsContact {

    interface View extends BaseView {
        void loadData(MyPartnerDetailsBean info);

        void loadCount(MyPartnerCountBean countInfo);
    }

    interface Presenter extends BasePresenter {
        void getData(String pid);

        void getCount(String pid);
    }
}
