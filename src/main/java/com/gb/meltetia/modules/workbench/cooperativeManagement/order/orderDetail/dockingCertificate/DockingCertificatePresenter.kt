/*
 * Adds nothing to the base presenter; the screen's images come from fragment arguments instead.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.order.orderDetail.dockingCertificate

import com.gb.meltetia.base.BasePresenterImpl

class DockingCertificatePresenter(view: DockingCertificateContact.View) : BasePresenterImpl<DockingCertificateContact.View>(view), DockingCertificateContact.Presenter {

}
