/*
 * Contract for the docking certificate screen, adding no methods to the base view and presenter.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.order.orderDetail.dockingCertificate

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface DockingCertificateContact{
    interface View : BaseView

    interface Presenter : BasePresenter
}
