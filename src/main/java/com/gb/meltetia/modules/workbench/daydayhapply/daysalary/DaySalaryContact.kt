/*
 * Pairs a day-salary view with its presenter. Each presenter request (submit, reject, cumulative
 * totals, salary list, factory lookup by status) has a matching success callback on the view, and
 * that callback carries a nullable result.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.daysalary

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView
import com.gb.meltetia.modules.workbench.staffmanagement.OnJobFactoryInfo

interface DaySalaryContact {
    interface View : BaseView {
        /** 提交成功 */
        fun subimtDailyWageGrantSuccess(t: NotifySalarySuccessInfo?)

        /** 拒绝 */
        fun rejectSuccess()

        /** 获取累计数据 */
        fun getCumulativeDataSuccess(c: CumulativeDataInfo?)

        /** 获取日薪列表 */
        fun getDaySalaryListSuccess(list: List<DaySalaryInfo>?, hasNext: Boolean?, totalSize: Int?)

        /**
         * Receives the answer to the presenter's getDaySalaryOnExistData, carrying the factory
         * info that call looked up.
         */
        fun getDaySalaryOnExistDataSuccess(list: OnJobFactoryInfo?)
    }

    interface Presenter : BasePresenter {
        /** 获取选中的工厂并去获取日薪列表 */
        fun getDaySalaryOnExistData(statue: Int)

        /** 提交 */
        fun subimtDailyWageGrant(submitSalaryInfo: SubmitSalaryInfo)

        /** 拒绝 */
        fun reject(rejectWagesInfo: RejectWagesInfo)

        /** 获取累计数据 */
        fun getCumulativeData(queryDaySalaryInfo: QueryDaySalaryInfo)

        /** 获取日薪列表 */
        fun getDaySalaryList(queryDaySalaryInfo: QueryDaySalaryInfo)
    }
}
