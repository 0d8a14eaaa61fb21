/*
 * Empty contract pairing a view and a presenter for adding attendance staff; neither side declares
 * any methods.
 */
package com.gb.meltetia.activity.mine.attendance.add;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

public interface AddAttendanceContact {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter {

    }
}
