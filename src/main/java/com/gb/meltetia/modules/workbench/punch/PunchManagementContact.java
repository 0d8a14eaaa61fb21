package com.gb.meltetia.modules.workbench.punch;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

import java.util.List;

/**
 * 打卡管理: the punch settings of the enterprise, a page at a time.
 */
public interface PunchManagementContact {
    interface Presenter extends BasePresenter {
        void getPunchSettingList(int pageIndex, int pageSize);
    }

    interface View extends BaseView {
        void getPunchSettingListSuccess(List<PunchEntity> data, boolean hasNext);
    }
}
