package com.gb.meltetia.activity.announcement

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

/**
 * View shows one announcement. Presenter loads it by id.
 */
interface AnnouncementDetailsContact {
    interface View : BaseView {
        fun loadData(data: AnnouncementBean)
    }

    interface Presenter : BasePresenter {
        fun getData(id: String)
    }
}
