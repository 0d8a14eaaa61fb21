/*
 * Contract pairing the picker view, which receives the loaded position list, with the presenter
 * that loads it.
 */
package com.gb.meltetia.widget.positionIntention;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

import java.util.List;

public interface PositionIntentionContact {
    interface View extends BaseView {
        void getPositionListSuccess(List<PositionIntentionData> datas);
    }

    interface Presenter extends BasePresenter {
        void getPositionList();
    }
}
