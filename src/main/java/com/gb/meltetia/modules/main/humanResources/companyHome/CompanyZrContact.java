/*
 * Defines the contract for a paged list: the presenter fetches CooperationEntityV2 items by
 * project title, type and page, and the view receives each page with its isNextPage flag.
 */
package com.gb.meltetia.modules.main.humanResources.companyHome;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;
import com.gb.meltetia.modules.main.cooperation.CooperationEntityV2;

import java.util.List;

public interface CompanyZrContact {

    interface View extends BaseView {

        void loadListData(List<CooperationEntityV2> list, boolean isNextPage);
    }

    interface Presenter extends BasePresenter {

        void getListData(String projectTitle, int type, int page);
    }
}
