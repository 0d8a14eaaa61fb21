package com.gb.meltetia.general.bannerConfig

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface BannerConfigContact {
    interface View : BaseView {
        fun getBannersSuccess(list: MutableList<BannerData>?)
    }

    interface Presenter : BasePresenter {
        /**
         * platform and location select the banner slot, e.g. (2, 12) for the market tab.
         */
        fun getBanners(platform: Int, location: Int)
    }
}
