/*
 * Pairs a presenter that takes a caller and a called mobile number with a view that receives the
 * returned number string.
 */
package com.gb.meltetia.modules.common.mikang;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

public interface MikangContact {

    interface View extends BaseView{
        void getMikangNumberSuccess(String mikangNumber);
    }

    interface Presenter extends BasePresenter{
        void getMikangNumber(String callerMobileNum,String calledMobileNum);
    }
}
