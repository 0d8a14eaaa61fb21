/*
 * Implements the place-order presenter contract on top of BasePresenterImpl, which receives the
 * view and context given to the constructor.
 */
package com.gb.meltetia.modules.workbench.orderManagement.enterOrder

import android.content.Context
import com.gb.meltetia.base.BasePresenterImpl

class PlaceOrderPresenter(view: PlaceOrderContact.View, context: Context) :
        BasePresenterImpl<PlaceOrderContact.View>(view, context), PlaceOrderContact.Presenter {
    override fun placeOrder(orderId: String, num: Int,deposit:Double) {
    }
}
