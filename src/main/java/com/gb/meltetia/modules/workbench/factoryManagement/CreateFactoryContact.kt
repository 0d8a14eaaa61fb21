/*
 * Declares the create and edit factory screen contract: one save call for both cases, detail
 * loading and deletion, with separate success callbacks for create and modify.
 */
package com.gb.meltetia.modules.workbench.factoryManagement

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

import okhttp3.RequestBody

interface CreateFactoryContact {

    interface Presenter : BasePresenter {
        fun createFactory(requestBody: RequestBody, id: String?)
        fun getFactoryDetails(id: String)
        fun deleteFactory(id: String)
    }

    interface View : BaseView {
        fun createFactorySuccess()
        fun getFactoryDetailsSuccess(data: FactoryInfo?)
        fun modifyFactorySuccess()
        fun deleteFactorySuccess()

    }
}
