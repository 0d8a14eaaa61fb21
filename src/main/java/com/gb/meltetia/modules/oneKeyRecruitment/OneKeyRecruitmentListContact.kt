package com.gb.meltetia.modules.oneKeyRecruitment

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

class OneKeyRecruitmentListContact {

    interface View : BaseView {
        /**
         * One page of the people invited through the one-key recruitment QR code.
         */
        fun loadListData(list: MutableList<OneKeyInfo>?, isHasNextPage: Boolean)
    }

    interface Presenter : BasePresenter {
        fun getListData(keyword: String?, startTime: String?, endTime: String?, pageIndex: Int, pageSize: Int)
    }
}
