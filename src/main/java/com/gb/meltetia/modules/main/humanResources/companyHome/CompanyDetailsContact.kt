/*
 * Pairs one presenter request for a company's details, keyed by company id, with the view callback
 * that receives the loaded SupplierInfo.
 */
package com.gb.meltetia.modules.main.humanResources.companyHome

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView
import com.gb.meltetia.modules.workbench.postOrderManagement.supplier.SupplierInfo

interface CompanyDetailsContact {
    interface View : BaseView{
        fun getCompanyDetailsSuccess(companyInfo :SupplierInfo)
    }

    interface Presenter : BasePresenter {
        fun getCompanyDetails(companyId:String)
    }
}
