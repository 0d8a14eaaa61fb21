/*
 * Declares the view/presenter contract for a paged, filterable list of MechanismInfo records.
 * Filters are query type, status, partner level and a time range. The view receives each page with
 * a more-pages flag.
 */
package com.gb.meltetia.activity.mine.myMechanism;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

import java.util.List;

public interface MechanismListContact {


    interface View extends BaseView {
        void loadListData(List<MechanismInfo> list,boolean hasNextPage);
    }

    interface Presenter extends BasePresenter {
        void getListData(String queryType,
                         String queryStatus,
                         String partnerLevel,
                         String startTime,
                         String endTime,
                         int pageIndex,
                         int pageSize);

    }
}
