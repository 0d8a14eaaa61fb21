/*
 * Pairs the search history screen with its presenter: the view asks for hot words, and the
 * presenter answers through getHotWordsSuccess.
 */
package com.gb.meltetia.modules.main.cooperation.search.history;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

import java.util.List;

public interface SearchHistoryContact {

    interface View extends BaseView {

        void getHotWordsSuccess(List<HotKeyWord> list);
    }

    interface Presenter extends BasePresenter {

        void getHotWords();
    }
}
