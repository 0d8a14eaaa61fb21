/*
 * Groups a View and a Presenter contract that add nothing to BaseView and BasePresenter.
 */
package com.gb.meltetia.modules.workbench.factoryManagement

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface BillingInfoContact {
    interface View : BaseView
    interface Presenter : BasePresenter
}
