/*
 * Declares the view/presenter contract for the post-order details screen. Most Presenter requests,
 * keyed by an order id or an eid/uid pair, have a matching View callback that reports success.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView
import com.gb.meltetia.modules.main.humanResources.myHumanResource.v2.JdHumanResourceInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.supplier.SupplierInfo

interface PostManagerDetailsContact {

    interface View : BaseView {

        fun loadData( data: PostOrderInfo)

        fun loadIdSuccess(data: SupplierInfo)

        fun getFqxqListSuccess(data: List<JdHumanResourceInfo>)

        fun applyCooperateSuccess()

        fun orderOnSuccess()

        fun orderOffSuccess()

        /**
         * Has an empty default body, so implementers need not override it. shareWeChat in
         * Presenter has one too.
         */
        fun shareWeChatSuccess(){}

        fun orderDeleteSuccess()

        /**
         * 订单审核成功
         */
        fun orderAuditSuccess()
        fun submitOrderSuccess()

    }

    interface Presenter : BasePresenter {

        fun getData(id: String)

        fun getId(eid: String, uid: String)

        fun applyCooperate(eid: String, uid: String)

        fun orderOn(id: String)

        fun orderOff(id: String)

        fun shareWeChat(){}
        fun orderDelete(id: String)

        /**
         * The reason is nullable, which fits a verdict that carries no reason.
         */
        fun orderAudit(id: String, status: String, reason: String?)

        fun submitOrder(id: String)

    }

}
