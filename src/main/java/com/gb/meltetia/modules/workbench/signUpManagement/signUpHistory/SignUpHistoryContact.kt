/*
 * Contract between the history list page and its presenter. The presenter requests one page, and
 * the view receives the rows and the has-next flag.
 */
package com.gb.meltetia.modules.workbench.signUpManagement.signUpHistory

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView
import com.gb.meltetia.modules.workbench.signUpManagement.SignUpInfo

//历史报名列表
public interface SignUpHistoryContact {
    interface View : BaseView {

        /**
         * Both arguments may be null when the response body or its fields are missing.
         */
        fun getHistoryListSuccess(
            list: List<SignUpInfo>?,
            hasNext: Boolean?
        )
    }

    interface Presenter : BasePresenter {
        fun getHistoryList(
            pageIndex: Int,
            pageSize: Int,
            type: Int,
            queryKey: String?,
            orderId:String?,
            keyword:String?

        )
    }

}
