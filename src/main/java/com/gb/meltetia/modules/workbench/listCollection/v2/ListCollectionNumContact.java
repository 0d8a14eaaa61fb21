/*
 * Defines the contract for fetching the list-collection counts and passing them to the view in one
 * object.
 */
package com.gb.meltetia.modules.workbench.listCollection.v2;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

public interface ListCollectionNumContact {
    interface View extends BaseView {
        void loadNumData(ListCollectionNumInfo listCollectionNumInfo);
    }

    interface Presenter extends BasePresenter {
        void getNumData();
    }
}
