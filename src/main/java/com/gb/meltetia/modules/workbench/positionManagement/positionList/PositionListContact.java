/*
 * Declares the paged list contract: the presenter requests one page for a status filter, and the
 * view receives that page plus a flag saying whether another page exists.
 */
package com.gb.meltetia.modules.workbench.positionManagement.positionList;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;
import com.gb.meltetia.modules.workbench.positionManagement.PositionEntity;

import java.util.List;

public interface PositionListContact {
    interface View extends BaseView {
        void getPositionListSuccess(List<PositionEntity> list, boolean hasNext);
    }

    interface Presenter extends BasePresenter {
        void getPositionList(String status, int pageIndex, int pageCount);
    }
}
