package com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

/**
 * Defines the record-list contract, in which the presenter fetches one page of records for a
 * project and the view receives that page.
 */
interface OrderDetailsRecordContact {

    interface View : BaseView{
        /**
         * isNext says whether another page exists, and num carries the total size reported by the
         * server.
         */
        fun loadRecord(data:MutableList<OrderDetailsRecordInfo>,isNext:Boolean, num:Int)
    }

    interface Presenter: BasePresenter{
        fun getRecord(projectId:String,pageIndex:Int,pageNum:Int)
    }
}
