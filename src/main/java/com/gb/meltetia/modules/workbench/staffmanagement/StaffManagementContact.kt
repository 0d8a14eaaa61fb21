/*
 * Declares the contract between staff management views and their presenter. The presenter takes
 * paging and filter arguments for list queries, plus request bodies for batch updates. The view
 * receives list pages with a has-next flag and a total, along with counts, details and operation
 * messages. Methods with empty default bodies let implementers override only the callbacks their
 * screen uses, while the rest must be implemented.
 */
package com.gb.meltetia.modules.workbench.staffmanagement

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView
import com.gb.meltetia.modules.workbench.factoryManagement.FactoryInfo
import okhttp3.RequestBody

interface StaffManagementContact {
    /**
     * getStaffNumSuccess, getWageEnterpriseListOnExistDataSuccess and getEmployerListSuccess have
     * empty defaults, while getStaffListSuccess, leaveSuccess, operateSuccess and getStaffDetails
     * must be implemented. The list callback's list, hasNext and totalSize are all nullable, so
     * implementers must handle a missing page.
     */
    interface View : BaseView {
        /**
         * 获取人员的状态统计
         */
        fun getStaffNumSuccess(staffLeaveNum: StaffLeaveNum) {

        }

        /**
         * 获取人员列表成功回调
         */
        fun getStaffListSuccess(list: MutableList<StaffInfo>?, hasNext: Boolean?, totalSize: Int?)

        /**
         * 离职操作成功回调
         */
        fun leaveSuccess(msg: String, employeesInfo: MutableList<StaffInfo>)

        /**
         * 获取工资企业列表数据成功
         */
        fun getWageEnterpriseListOnExistDataSuccess(data: OnJobFactoryInfo){}

        /**
         * 更新员工数据成功
         */
        fun operateSuccess(msg: String)

        /**
         * 获取员工详情成功
         */
        fun getStaffDetails(any: Any?, id: String)
        /**
         * Has an empty default, so only screens that list employers need to override it; both the
         * list and hasNext may be null.
         */
        fun getEmployerListSuccess(list: List<FactoryInfo>?, hasNext: Boolean?){}
    }

    /**
     * Only getEmployerList has a default body here, and its isYg argument defaults to null.
     * getStaffList adds workMode, seeType and source to the twelve arguments it shares with
     * getEmployeeInfoInductionListExt. leaveJob receives the selected StaffInfo list and a count
     * alongside the leave type, reason and time.
     */
    interface Presenter : BasePresenter {
        /**
         * 获取用工单位列表
         */
        fun getEmployerList(pageIndex: Int, pageSize: Int, type: Int, name: String?, hzStatus: Int, hzType: Int, isYg: String? =null){}
        /**
         * 获取人员的状态统计
         */
        fun getStaffNum()

        /**
         * 获取员工信息列表
         */
        fun getStaffList(
            pageIndex: Int,
            pageSize: Int,
            status: Int,
            scope: String,
            wageEnterpriseId: String?,
            startDate: String?,
            endDate: String?,
            supplierId: String?,
            recruitId: String?,
            humanName: String?,
            keyWord: String?,
            isResignation: Int,
            workMode: Int,
            seeType: Int,
            source: String
        )

        /**
         * 共享人员获取员工信息列表
         */
        fun getEmployeeInfoInductionListExt(
            pageIndex: Int,
            pageSize: Int,
            status: Int,
            scope: String,
            wageEnterpriseId: String?,
            startDate: String?,
            endDate: String?,
            supplierId: String?,
            recruitId: String?,
            humanName: String?,
            keyWord: String?,
            isResignation: Int
        )

        /**
         * 工资企业列表
         */
        fun getWageEnterpriseListOnExistData(
            sort: String
        )

        /**
         * 离职操作
         */
        fun leaveJob(
            leaveType: String,
            leaveResaon: String?,
            leaveTime: String,
            employeesInfo: MutableList<StaffInfo>,
            num: Int
        )

        /**
         * 入职操作
         */
        fun updateJob(requestBody: RequestBody)

        /**
         * 调单
         */
        fun updateJobDc(requestBody: RequestBody)

        /**
         * 修改价格
         */
        fun updateJobPrice(requestBody: RequestBody)
        /**
         * 修改渠道
         */
        fun updateJobSource(requestBody: RequestBody)

        /**
         * 首次入职
         */
        fun updateJobRz(requestBody: RequestBody)

        /**
         * 删除人员
         */
        fun updateJobDel(requestBody: RequestBody)

        /**
         * 获取员工详情
         */
        fun getStaffDetails(id: String)
    }
}
