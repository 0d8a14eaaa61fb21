/*
 * Declares the contract between a screen and its presenter for advance salary records. Presenter
 * methods take record ids, or paging and filter arguments for lists. View methods receive the
 * outcomes: a details object, a page of AdvanceInfo with a nullable next-page flag and a count, a
 * plain success signal, or a failure message string.
 */
package com.gb.meltetia.modules.workbench.advance

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView
import com.gb.meltetia.modules.workbench.daydayhapply.daysalary.NotifySalarySuccessInfo

interface AdvanceContact {
    interface View : BaseView {

        fun getAdvanceInfoSuccess(advanceDetails: AdvanceDetails?)

        /**
         * The list and the next-page flag both accept null, so implementations must handle either
         * being absent; totle is always a non-null Int.
         */
        fun getAdvanceInfoListSuccess(list: List<AdvanceInfo>?, hasNext: Boolean?, totle: Int)

        fun getApproveAdvanceInfoList(list: List<AdvanceInfo>?, hasNext: Boolean?, totle: Int)

        fun advanceInfoFail(mes: String)

        fun passAdvanceInfoSuccess()

        fun noPassAdvanceInfoSuccess()

        fun voidAdvanceInfoSuccess()
        fun submitAdvanceInfoSuccess(notifySalarySuccessInfo: NotifySalarySuccessInfo?)

        fun noPassLeanSuccess()

    }

    interface Presenter : BasePresenter {

        fun getAdvanceInfoSuccess(id: String)

        fun getAdvanceInfoList(
            pageIndex: Int,
            pageSize: Int,
            status: Int,
            keyWord: String?,
            isMe: Int,
            startApplyDate: String?,
            endApplyDate: String?,
            startApprovedDate: String?,
            endApprovedDate: String?,
            keyCode: String?
        )

        /**
         * Takes the same parameters in the same order as getAdvanceInfoList.
         */
        fun getApproveAdvanceInfoList(
            pageIndex: Int,
            pageSize: Int,
            status: Int,
            keyWord: String?,
            isMe: Int,
            startApplyDate: String?,
            endApplyDate: String?,
            startApprovedDate: String?,
            endApprovedDate: String?,
            keyCode: String?
        )

        fun submitAdvanceInfo(ids: List<String>, paymentMode: Int)

        /**
         * money defaults to null, so callers may pass only the ids.
         */
        fun passAdvanceInfo(ids: List<String>, money: String? = null)

        fun noPassAdvanceInfo(ids: List<String>, approvedFailReason: String?)

        fun voidAdvanceInfo(ids: List<String>, approvedFailReason: String?)

        fun noPassLean(ids: List<String>, approvedFailReason: String?)
    }
}
