/*
 * Sends each order detail action through the Retrofit service, with the RxSchedulers.compose
 * transformer and a BaseObserver bound to this presenter and its view. Loading forwards a non-null
 * MyOrder. Cancel and confirm ignore the response body and only signal success. Reminding reports
 * the server message on success, turns a failure with statusCode 1 into a view-level failure
 * callback, and leaves every other failure to BaseObserver's own onFailed.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.order.orderDetail

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.workbench.cooperativeManagement.order.MyOrder
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManager
import com.gb.meltetia.retrofit.RxSchedulers
import com.gb.meltetia.base.BaseResponse

class OrderDetailPresenter(view: OrderDetailContact.View) :BasePresenterImpl<OrderDetailContact.View>(view), OrderDetailContact.Presenter{
    override fun getOrderDetail(orderId: String) {
        RetrofitManager.getInstance().service.getOrderDetails(orderId)
            .compose((RxSchedulers.compose()))
            .subscribe(object : BaseObserver<MyOrder>(this, View){
                override fun onSuccess(t: MyOrder?) {
                    // A null body produces no view callback at all.
                    t?.let {
                        View?.getOrderDetailSuccess(it)
                    }
                }
            })
    }

    override fun cancelActivist(orderId: String) {
        RetrofitManager.getInstance().service.cancelActivist(orderId)
            .compose((RxSchedulers.compose()))
            .subscribe(object : BaseObserver<Any>(this, View){
                override fun onSuccess(t: Any?) {
                   View?.cancelActivistSuccess()
                }
            })
    }

    override fun confirmOrder(orderId: String, maleCount: Int, femaleCount: Int) {
        // The counts are passed through as given, with no range check here.
        RetrofitManager.getInstance().service.confirmOrder(orderId, maleCount, femaleCount)
            .compose((RxSchedulers.compose()))
            .subscribe(object : BaseObserver<Any>(this, View){
                override fun onSuccess(t: Any?) {
                    View?.confirmOrderSuccess()
                }
            })
    }

    override fun remind2Confirm(orderId: String) {
        RetrofitManager.getInstance().service.remind2Confirm(orderId)

            .compose((RxSchedulers.compose()))
            .subscribe(object : BaseObserver<Any>(this, View){

             // Left empty, so the view hears of success only from the message-carrying overload
             // below.
             override fun onSuccess(t: Any?) {

            }

                override fun onSuccess(message: String?, t: Any?) {
                    View?.remind2ConfirmSuccess(message)
                }

                override fun onFailed(baseResponse: BaseResponse<*>?) {
                    // For example, statusCode 1 with message m calls remind2ConfirmFailed(m). A
                    // null response or any other code goes to super.onFailed. The safe-call
                    // comparison being true also guarantees that baseResponse is non-null on the
                    // next line.
                    if (baseResponse?.statusCode == 1){
                        View?.remind2ConfirmFailed(baseResponse.message)
                    }else{
                        super.onFailed(baseResponse)
                    }
                }

            })
    }

}
