/*
 * Pairs a view that takes one page of ShareholdersBean rows and a has-next-page flag with a
 * presenter that asks for a page by status, time range, index and size.
 */
package com.gb.meltetia.activity.mine.mypartner.shareholderPartner;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

import java.util.List;

public interface ShareHolderListContact {

    interface View extends BaseView {
        void getListDataSuccess(List<ShareholdersBean> list, boolean hasNextPage);
    }

    interface Presenter extends BasePresenter {
        void getListData(String queryStatus, String startTime, String endTime, int pageIndex, int pageSize);
    }
}
