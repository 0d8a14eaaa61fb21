/*
 * Declares the contract for a paged MyProxyInfo list, filtered by an int type and a start/end time
 * range. Each page comes with a more-pages flag.
 */
package com.gb.meltetia.activity.mine.myProxy;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

import java.util.List;

public interface MyProxyContact {


    interface View extends BaseView {
        void loadListData(List<MyProxyInfo> list,boolean hasNextPage);
    }

    interface Presenter extends BasePresenter {
        void getListData(int pageIndex,
                         int pageSize,
                         int type,
                         String startTime,
                         String endTime);

    }
}
