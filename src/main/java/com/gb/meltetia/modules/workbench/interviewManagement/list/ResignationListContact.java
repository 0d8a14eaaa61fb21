/*
 * Contract for a resignation list screen: the presenter fetches one page of records for a shop and
 * type, and the view receives that page plus whether more pages exist.
 */
package com.gb.meltetia.modules.workbench.interviewManagement.list;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;
import com.gb.meltetia.modules.workbench.interviewManagement.Resignation;

import java.util.List;

public interface ResignationListContact {

    interface View extends BaseView {
        void getListSuccess(List<Resignation> list, boolean hasNextPage);
    }

    interface Presenter extends BasePresenter {
        void getList(String shopId, String type, int pageIndex, int pageSize);
    }
}
