/*
 * Defines the view/presenter contract for a paged list of cooperating enterprises. The presenter
 * fetches pages and deletes by id, and the view gets each page with a more-pages flag, or a
 * deletion notice.
 */
package com.gb.meltetia.activity.mine.cooperativeenterprise;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;
import com.gb.meltetia.modules.workbench.positionManagement.attributiveEnterprise.AttributiveEnterpriseEntity;

import java.util.List;

public interface CooperativeEnterpriseInfoContact {
    interface View extends BaseView {
        void loadData(List<AttributiveEnterpriseEntity> list,boolean hasNextPage);
        void deleteSuccess();
    }

    interface Presenter extends BasePresenter {
        void getListData(int pageIndex, int pageSize);
        void delete(String id);
    }
}
