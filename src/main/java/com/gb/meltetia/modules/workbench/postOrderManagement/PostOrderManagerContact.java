/*
 * Pairs a presenter that requests one page of order rows, filtered by staff mobile and order
 * status, with a view that receives that page and whether it is the last.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

import java.util.List;

public interface PostOrderManagerContact {
    interface Presenter extends BasePresenter {
        void getListData(String StaffMobile, int OrderStatus, int PageIndex, int PageSize);
    }

    interface View extends BaseView {
        void loadListData(List<PostOrderInfo> list, boolean isLastPage);
    }
}
