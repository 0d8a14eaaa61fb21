package com.gb.meltetia.activity.announcement;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

import java.util.List;

/**
 * View gets one page of announcements (and whether another page follows). Presenter loads news,
 * system notices or settlement notices page by page.
 */
public interface AnnouncementContact {
    interface View extends BaseView {
        void getAnnouncementListSuccess(List<AnnouncementBean> data, Boolean isNextPage);
    }

    interface Presenter extends BasePresenter {
        void getAnnouncementList(int pageIndex, int pageSize, int type);

        void getAnnouncementListV2(int pageIndex, int pageSize);

        void getAnnouncementSettlementList(int pageIndex, int pageSize, int type);
    }
}
