/*
 * Declares the contract for one mechanism's detail screen. Two separate requests by id return
 * counts and details, each to its own view method.
 */
package com.gb.meltetia.activity.mine.myMechanism.mechanismDetails;

import com.gb.meltetia.activity.mine.myMechanism.MechanismInfo;
import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

public interface MechanismDetailsContact {
    interface View extends BaseView {
        void loadDetailsCount(MechanismCountInfo mechanismCountInfo);
        void loadDetails(MechanismInfo mechanismInfo);
    }

    interface Presenter extends BasePresenter {
        void getDetailsCount(String id);
        void getDetails(String id);

    }
}
