/*
 * Declares the view/presenter contract for the workbench screen. The presenter requests order
 * status counts and dynamic info, and each request has a matching view callback. The callbacks
 * have empty default bodies, so implementers override only the results they use.
 */
package com.gb.meltetia.modules.workbench

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface WorkbenchContact {
    interface View : BaseView {
        /**
         * 订单待办状态数量
         */
        fun getOrderStatusNumSuccess(data: WorkbenchOrderNumInfo?) {

        }

        fun getDynamicListCollectionSuccess(data: WorkenchDynamicInfo) {

        }

        fun getDynamicEnrollInfoSuccess(data: WorkenchDynamicInfo) {

        }

        /**
         * 获取面试信息
         */
        fun getDynamicInterviewInfoSuccess(data: WorkenchDynamicInfo) {

        }

        /**
         * 获取菜单列表失败
         */
        fun getMenuListFailed(message: String?) {

        }
    }

    interface Presenter : BasePresenter {

        /**
         * 订单待办状态数量
         */
        fun getOrderStatusNum(type: Int)

        fun getDynamicListCollection()

        fun getDynamicEnrollInfo()

        /**
         * 获取面试信息
         */
        fun getDynamicInterviewInfo()
    }
}
