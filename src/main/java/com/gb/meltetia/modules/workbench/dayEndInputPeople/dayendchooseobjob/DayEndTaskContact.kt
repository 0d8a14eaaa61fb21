/*
 * Contract between the task-list screen and its presenter: the presenter loads a page by keyword
 * and hands back the rows plus a nullable has-next flag.
 */
package com.gb.meltetia.modules.workbench.dayEndInputPeople.dayendchooseobjob

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface DayEndTaskContact {

    interface View : BaseView {


        fun getTaskListInfoListSuccess(list: List<DayEndTaskInfo>, hasNext: Boolean?)
    }

    interface Presenter : BasePresenter {
        /**
         * 日结任务列表
         */

        fun getTaskListInfoList(keyword: String, pageIndex: Int, pageSize: Int)

    }
}
