/*
 * Pairs a paged request for a company's human-resource list with the view callback that receives
 * one page and whether another page follows.
 */
package com.gb.meltetia.modules.main.humanResources.companyHome

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView
import com.gb.meltetia.modules.main.humanResources.HumanResource

interface CompanyGrContact {
    interface View : BaseView{
        fun getHumanResourceSuccess(list: List<HumanResource>?, hasNext:Boolean?)
    }

    interface Presenter : BasePresenter {
        fun getHumanResource(companyId: String, pageNum: Int, pageSize:Int)
    }
}
