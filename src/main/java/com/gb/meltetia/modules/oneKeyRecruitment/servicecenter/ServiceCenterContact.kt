/*
 * Pairs the service-center screen with a presenter that loads the item list and hands it back.
 */
package com.gb.meltetia.modules.oneKeyRecruitment.servicecenter

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface ServiceCenterContact {
    interface View: BaseView{
        fun getLayoutListSuccess(list: MutableList<ServiceCenterItemInfo>)
    }
    interface Presenter: BasePresenter{
        fun getLayoutList()
    }
}
