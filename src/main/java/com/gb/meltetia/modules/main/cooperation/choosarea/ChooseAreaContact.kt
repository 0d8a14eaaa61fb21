/*
 * Contract pairing a presenter that requests the area list with a view that receives it.
 */
package com.gb.meltetia.modules.main.cooperation.choosarea

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface ChooseAreaContact {
    interface Presenter : BasePresenter {
        fun getArea()
    }

    interface View : BaseView {
        fun getAreaSuccess(list: MutableList<ChooseAreaInfo>)
    }
}
