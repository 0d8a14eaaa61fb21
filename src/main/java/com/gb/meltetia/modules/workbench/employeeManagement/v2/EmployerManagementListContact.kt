/*
 * Declares the contract between the employer list view and its presenter. getEmployerList takes a
 * page index and size, numeric filters, an optional name and an optional isYg string.
 * getEmployerListSuccess receives a nullable list and a nullable hasNext flag.
 */
package com.gb.meltetia.modules.workbench.employeeManagement.v2

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView
import com.gb.meltetia.modules.workbench.factoryManagement.FactoryInfo

interface EmployerManagementListContact {
    interface View : BaseView{
        //获取雇主列表 成功
        fun getEmployerListSuccess(list: List<FactoryInfo>?, hasNext: Boolean?)
    }
    interface Presenter : BasePresenter{
        //获取雇主列表
        fun getEmployerList(pageIndex: Int, pageSize: Int, type: Int, name: String?, hzStatus: Int, hzType: Int, isYg : String ?=null)
    }
}
