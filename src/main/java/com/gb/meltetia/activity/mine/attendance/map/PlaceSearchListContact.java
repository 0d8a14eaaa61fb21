/*
 * Empty contract for the place search list; neither side declares methods, so the fragment works
 * without any presenter calls.
 */
package com.gb.meltetia.activity.mine.attendance.map;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

public interface PlaceSearchListContact {

    interface Presenter extends BasePresenter {

    }

    interface View extends BaseView {

    }
}
