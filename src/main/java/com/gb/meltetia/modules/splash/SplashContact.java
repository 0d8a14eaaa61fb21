/*
 * Empty view and presenter interfaces that add no methods to BaseView or BasePresenter.
 */
package com.gb.meltetia.modules.splash;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

public interface SplashContact {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter {
    }
}
