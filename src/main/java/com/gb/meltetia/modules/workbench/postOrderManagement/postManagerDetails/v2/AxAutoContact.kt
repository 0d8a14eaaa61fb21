/*
 * Sets the view and presenter contract for the AX auto-bind call: the presenter takes two party
 * strings and the view gets an AxAutoBindInfo on success.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v2

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.AxAutoBindInfo

interface AxAutoContact {
    interface View: BaseView {
        fun axAutoBindSuccess(data: AxAutoBindInfo)
    }

    interface Presenter : BasePresenter {
        fun axAutoBind(aparty: String, bparty: String)
    }
}
