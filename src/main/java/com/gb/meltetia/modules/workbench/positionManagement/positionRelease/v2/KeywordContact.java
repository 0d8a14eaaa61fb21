/*
 * Declares three parameterless keyword loads on the presenter, each paired with a view callback
 * that receives a list of KeywordInfo; KeyinfoPresenter implements it.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionRelease.v2;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

import java.util.List;

public interface KeywordContact {
    interface View extends BaseView{
        void getWorkGwSuccess(List<KeywordInfo> data);
        void getWorkOtherSuccess(List<KeywordInfo> data);
        void getWelfareFilterDataSuccess(List<KeywordInfo> data);
    }

    interface Presenter extends BasePresenter{
        void getWorkGw();
        void getWorkOther();
        void getWelfareFilterData();
    }
}
