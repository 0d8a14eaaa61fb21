/*
 * Pairs a presenter with a getData method and a view whose loadData receives a list of ItemInfo
 * entries.
 */
package com.gb.meltetia.activity.mine.authInfo;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

import java.util.List;

public interface PartnerAuthInfoContact {
    interface Presenter extends BasePresenter {

        void getData();

    }

    interface View extends BaseView {
        void loadData(List<ItemInfo> itemInfos);
    }
}
