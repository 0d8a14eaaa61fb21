/*
 * Defines the list contract: the presenter fetches one page filtered by a key and an expiry flag,
 * or deletes ids; the view gets rows plus a no-more-data flag.
 */
package com.gb.meltetia.modules.workbench.listCollection;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

import java.util.List;

public interface ListCollectionContact {
    interface View extends BaseView {
        void loadListData(List<ListCollectionInfo> collectionInfoList, boolean isNoMoreData);

        void deleteSuccess();
    }

    interface Presenter extends BasePresenter {
        void getListData(String key, String isExpire, int page, int pageSize);

        void delete(List<String> ids);
    }
}
