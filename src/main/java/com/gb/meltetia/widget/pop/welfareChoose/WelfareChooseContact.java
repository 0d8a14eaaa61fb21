/*
 * Pairs the view and presenter contracts for loading welfare filter tags: the presenter fetches
 * the tags and hands the list to the view's success callback.
 */
package com.gb.meltetia.widget.pop.welfareChoose;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

import java.util.List;

public interface WelfareChooseContact {

    interface View extends BaseView {

        void getWelfareFilterDataSuccess(List<WelfareData> welfareFilterData);

    }

    interface Presenter extends BasePresenter {

        void getWelfareFilterData();

    }
}
