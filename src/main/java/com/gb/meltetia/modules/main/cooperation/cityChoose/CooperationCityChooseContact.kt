/*
 * Pairs a view that receives a city list, which may be null, with a presenter that loads it.
 */
package com.gb.meltetia.modules.main.cooperation.cityChoose

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface CooperationCityChooseContact {
    interface View : BaseView{
        fun getCitySuccess(cityList: List<CooperationCity>?)
    }
    interface Presenter : BasePresenter{
        fun getCity()
    }
}
