/*
 * Declares the presenter and view contract for the card replacement list. The view asks the
 * presenter for one page of records, filtered by the listed conditions. The presenter answers
 * through getCardRelpaceSuccess with the page, a next-page flag and a total count.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.cardRelpacement

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface CardRelpacementContact {

    interface Presenter : BasePresenter {
        fun getCardRelpaceRecord(
            dateRange:String,//日期范围
            workerName:String?,//员工姓名
            idCard:String?,//员工身份证
            workerCompany:String?,//员工单位
            recordGroup:String?,//考勤组
            clockingShift:String?,//班次
            replenishTimeStart:String?,//补卡匹配时间开始
            replenishTimeEnd:String?,//补卡匹配时间结束
            replenishAddTimeStart:String?,//补卡新增时间开始
            replenishAddTimeEnd:String?,//补卡新增时间结束
            keyWords:String?,//关键字
            pageIndex: Int,//分页
            pageSize:Int
        )
    }

    interface View : BaseView {
        fun getCardRelpaceSuccess(list: MutableList<CardRelpacementInfo>?, hasNext: Boolean?, totalSize: Int?)
    }
}
