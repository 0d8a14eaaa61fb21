/*
 * Defines how the attendance management screen and its presenter talk: the presenter asks for a
 * filtered, paged list of employee attendance, and the view receives the rows plus a flag for more
 * pages.
 */
package com.gb.meltetia.activity.mine.attendance;

import com.gb.meltetia.base.BasePresenter;
import com.gb.meltetia.base.BaseView;

import java.util.List;

/**
 * 考勤管理
 */
public interface AttendanceManagementContact {

    interface Presenter extends BasePresenter {

        //获取打卡人员考勤列表
        void getEmployeesAttendanceList(String queryType,String queryName,int pageIndex,int pageSize);
    }

    interface View extends BaseView {

        void getEmployeesAttendanceListSuccess(List<EmployeesAttendanceItem> data,boolean isHasNext);
    }
}
