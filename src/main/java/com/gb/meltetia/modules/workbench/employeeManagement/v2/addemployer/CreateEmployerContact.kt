/*
 * Pairs the view callbacks with the presenter requests for creating, editing, reading and deleting
 * one employer; create, edit and delete all answer through operateSuccess.
 */
package com.gb.meltetia.modules.workbench.employeeManagement.v2.addemployer

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView
import com.gb.meltetia.modules.workbench.factoryManagement.FactoryInfo

import okhttp3.RequestBody

interface CreateEmployerContact {
    interface View : BaseView {
        fun operateSuccess()
        fun getEmployerInfoSuccess(data: FactoryInfo?)
        fun isShowTipDialogSuccess(isShow: Boolean)
    }

    interface Presenter : BasePresenter {
        /**
         * An empty or null eid means create; any other value means edit.
         */
        fun createEmployer(requestBody: RequestBody, eid: String?)
        fun getEmployerInfo(eid: String)
        fun delEmployerInfo(eid: String)
        fun isShowTipDialog(eid: String?)

    }
}
