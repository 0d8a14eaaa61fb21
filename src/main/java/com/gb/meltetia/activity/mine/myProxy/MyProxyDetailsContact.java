/*
 * Declares the contract for one proxy's detail screen. Counts and details are fetched separately
 * by id.
 */
package com.gb.meltetia.activity.mine.myProxy;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

public interface MyProxyDetailsContact {
    interface View extends BaseView {
        void loadCount(MyProxyCountInfo myProxyCountInfo);
        void loadDetails(MyProxyInfo myProxyInfo);
    }

    interface Presenter extends BasePresenter {
        void getCount(String id);
        void getDetails(String id);

    }
}
