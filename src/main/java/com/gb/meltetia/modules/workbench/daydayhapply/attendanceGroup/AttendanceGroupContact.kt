/*
 * Pairs the view and presenter for loading attendance groups: the presenter takes filters plus a
 * page index and size, and the view receives a nullable page, next-page flag and total.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.attendanceGroup

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface AttendanceGroupContact {

    interface View : BaseView {

        fun getAttendanceGroupSuccess(list: List<AttendanceGroupInfo>?, hasNext: Boolean?, totalSize: Int?)

    }

    interface Presenter : BasePresenter{

        fun getAttendanceGroup(type:String?,employerId:String?,scope:Boolean,kqbc:String?,keyword:String?,pageIndex:Int,pageSize:Int)

    }

}
