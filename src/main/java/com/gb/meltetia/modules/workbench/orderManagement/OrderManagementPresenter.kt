/*
 * Sends order-management requests and passes their results to the View. Every method builds
 * OrderManagementServices from the shared RetrofitManagerV2 instance, applies
 * RxSchedulers.compose() and subscribes a BaseObserver that is given this presenter and the View.
 * Only onSuccess is overridden, so whatever happens on failure is left to BaseObserver. Each
 * callback goes through View?., so it is skipped if View is null when the response arrives.
 */
package com.gb.meltetia.modules.workbench.orderManagement

import android.content.Context

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class OrderManagementPresenter(view: OrderManagementContact.View, context: Context) :
    BasePresenterImpl<OrderManagementContact.View>(view, context), OrderManagementContact.Presenter {

    /**
     * Forwards status, orderType, mFdOrderId, index and size as orderStatus, orderType,
     * fdOrdersId, pageIndex and pageSize. A null mFdOrderId leaves that filter off the request.
     * The observer is typed on the inner BaseListResponse rather than on the BaseResponse the
     * service returns. On success, the page's list and its isHasNextPage flag go to
     * getListSuccess.
     */
    override fun getList(status: Int, orderType: Int, mFdOrderId: String?, index: Int, size: Int) {
        RetrofitManagerV2.getInstance().buildServices(OrderManagementServices::class.java).getOrderManagementList(status, orderType, mFdOrderId,index, size).compose(RxSchedulers.compose()).subscribe(object : BaseObserver<BaseListResponse<OrderManagementInfo>>(this, View) {
            override fun onSuccess(t: BaseListResponse<OrderManagementInfo>) {
                View?.getListSuccess(t.list, t.isHasNextPage)
            }
        })
    }

    /**
     * The payload is typed Any and never read. Only a successful call is reported, through
     * cancelOrderSuccess.
     */
    override fun cancelOrder(id: String) {
        RetrofitManagerV2.getInstance().buildServices(OrderManagementServices::class.java).cancelOrder(id).compose(RxSchedulers.compose()).subscribe(object : BaseObserver<Any>(this, View) {
            override fun onSuccess(t: Any?) {
                View?.cancelOrderSuccess()
            }
        })
    }

    override fun applyCompensation(id: String) {
        RetrofitManagerV2.getInstance().buildServices(OrderManagementServices::class.java).applyCompensation(id).compose(RxSchedulers.compose()).subscribe(object : BaseObserver<Any>(this, View) {
            override fun onSuccess(t: Any?) {
                View?.applyCompensationSuccess()
            }
        })
    }

    override fun cancelApplyCompensation(id: String) {
        RetrofitManagerV2.getInstance().buildServices(OrderManagementServices::class.java).cancelApplyCompensation(id).compose(RxSchedulers.compose()).subscribe(object : BaseObserver<Any>(this, View) {
            override fun onSuccess(t: Any?) {
                View?.cancelApplyCompensationSuccess()
            }
        })
    }

    /**
     * confirmType is passed unchanged as a string query value next to id.
     */
    override fun confirmDelivery(id: String,confirmType:String) {
        RetrofitManagerV2.getInstance().buildServices(OrderManagementServices::class.java).confirmDelivery(id,confirmType).compose(RxSchedulers.compose()).subscribe(object : BaseObserver<Any>(this, View) {
            override fun onSuccess(t: Any?) {
                View?.confirmDeliverySuccess()
            }
        })
    }

    /**
     * The id is sent as the orderNo query parameter, not as id as in the other single-order
     * actions.
     */
    override fun deleteOrder(id: String) {
        RetrofitManagerV2.getInstance().buildServices(OrderManagementServices::class.java).deleteOrder(id).compose(RxSchedulers.compose()).subscribe(object : BaseObserver<Any>(this, View) {
            override fun onSuccess(t: Any?) {
                View?.deleteOrderSuccess()
            }
        })
    }
}
