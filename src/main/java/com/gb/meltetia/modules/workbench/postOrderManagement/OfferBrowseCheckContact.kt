/*
 * Pairs a view that receives the Boolean result of an order check with a presenter that starts the
 * check for an id and a type string.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface OfferBrowseCheckContact {
    interface View : BaseView {

        fun checkOrderSuccess(data: Boolean)
    }

    interface Presenter : BasePresenter {

        fun checkOrder(id: String, typesof: String)
    }
}
