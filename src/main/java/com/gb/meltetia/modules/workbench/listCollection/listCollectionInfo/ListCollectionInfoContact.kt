/*
 * Declares the contract between the collection-info screen and its presenter: the presenter takes
 * id, detail, create and update requests and answers through the View callbacks.
 */
package com.gb.meltetia.modules.workbench.listCollection.listCollectionInfo

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView
import com.gb.meltetia.modules.workbench.listCollection.ListCollectionInfo

class ListCollectionInfoContact{
    interface View:BaseView{
        fun getIdSuccess(id:String)
        /**
         * Called after both a successful create and a successful update.
         */
        fun submitSuccess()
        fun getDetailsSuccess(listCollectionInfo: ListCollectionInfo)
    }
    interface Presenter:BasePresenter{
        fun getId()
        fun getDetails(id:String)
        fun update(
            id: String,
            name: String,
            idCard: String,
            nation: String?,
            phone: String?
        )
        fun submit(
            id: String,
            name: String,
            idCard: String,
            nation: String?,
            phone: String?
        )
    }
}
