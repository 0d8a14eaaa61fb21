/*
 * Declares the view and presenter contract for loading partner levels: the presenter's getLevel
 * produces a list that the view receives through loadLevel.
 */
package com.gb.meltetia.modules.common.userPatnerLevel;

import com.gb.meltetia.activity.mine.myMechanism.UserPartnerLevelInfo;
import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

import java.util.List;

public interface UserPartnerLevelContact {

    interface View extends BaseView {

        void loadLevel(List<UserPartnerLevelInfo> result);

    }

    interface Presenter extends BasePresenter {

        void getLevel();

    }

}
