/*
 * Sends actions for one post order to the server and reports each result back to the detail
 * screen. Each public method follows the same path: it builds PostOrderManagerServices from the
 * shared RetrofitManagerV2 instance, calls one endpoint, applies RxSchedulers.compose(), and
 * subscribes a BaseObserver tied to this presenter and View. Only onSuccess is overridden, so any
 * other outcome is left to BaseObserver, and each success is passed to its own View callback. The
 * calls are independent, and nothing here enforces an order between them.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails

import android.content.Context
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderManagerServices
import com.gb.meltetia.modules.workbench.postOrderManagement.supplier.SupplierInfo
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class PostManagerDetailsPresenter(view: PostManagerDetailsContact.View, context: Context) :
        BasePresenterImpl<PostManagerDetailsContact.View>(view, context),
        PostManagerDetailsContact.Presenter {
    /**
     * Fetches the full PostOrderInfo for the given id and hands it to View.loadData. It is the one
     * method here, apart from getId, whose response data reaches the View instead of being
     * discarded.
     */
    override fun getData(id: String) {
        RetrofitManagerV2.getInstance()
                .buildServices(PostOrderManagerServices::class.java)
                .getOrderDetails(id)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<PostOrderInfo>(this, View) {
                    override fun onSuccess(data: PostOrderInfo) {
                        // View is read when the response is delivered, not when the request
                        // starts, so it is checked for null again here; when it is null the result
                        // is dropped.
                        if (null != View) {
                            View.loadData(data)
                        }
                    }
                })
    }

    override fun submitOrder(id: String) {
        RetrofitManagerV2.getInstance()
                .buildServices(PostOrderManagerServices::class.java)
                .orderSubmit(id)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this, View) {
                    // The response body is typed Any? and ignored, so success alone triggers
                    // View.submitOrderSuccess.
                    override fun onSuccess(data: Any?) {
                        if (null != View) {
                            View.submitOrderSuccess()
                        }
                    }
                })
    }

    /**
     * orderOn, orderOff and orderDelete share this shape and differ only in the endpoint they call
     * and the View callback they fire.
     */
    override fun orderOn(id: String) {
        RetrofitManagerV2.getInstance()
                .buildServices(PostOrderManagerServices::class.java)
                .orderOn(id)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this, View) {
                    override fun onSuccess(data: Any?) {
                        if (null != View) {
                            View.orderOnSuccess()
                        }
                    }
                })
    }

    override fun orderOff(id: String) {
        RetrofitManagerV2.getInstance()
                .buildServices(PostOrderManagerServices::class.java)
                .orderOff(id)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this, View) {
                    override fun onSuccess(data: Any?) {
                        if (null != View) {
                            View.orderOffSuccess()
                        }
                    }
                })
    }

    override fun orderDelete(id: String) {
        RetrofitManagerV2.getInstance()
                .buildServices(PostOrderManagerServices::class.java)
                .orderDelete(id)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this, View) {
                    override fun onSuccess(data: Any?) {
                        if (null != View) {
                            View.orderDeleteSuccess()
                        }
                    }
                })
    }

    /**
     * status and reason are forwarded unchanged. reason may be null, and the presenter does not
     * check either value against the other.
     */
    override fun orderAudit(id: String, status: String, reason: String?) {
        RetrofitManagerV2.getInstance()
                .buildServices(PostOrderManagerServices::class.java)
                .orderAudit(id, status, reason)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this, View) {
                    override fun onSuccess(data: Any?) {
                        if (null != View) {
                            View.orderAuditSuccess()
                        }
                    }
                })
    }

    /**
     * Both arguments are Strings forwarded in this order, so swapping EnterpriseUserId and
     * EnterpriseName would compile without error.
     */
    override fun applyCooperate(EnterpriseUserId: String, EnterpriseName: String) {
        RetrofitManagerV2.getInstance()
                .buildServices(PostOrderManagerServices::class.java)
                .applyCooperate(EnterpriseUserId, EnterpriseName)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this, View) {
                    override fun onSuccess(data: Any?) {
                        if (null != View) {
                            View.applyCooperateSuccess()
                        }
                    }
                })
    }

    /**
     * Requests SupplierInfo for the eid and uid pair through getSupplierInfo and passes the whole
     * object to View.loadIdSuccess.
     */
    override fun getId(eid: String, uid: String) {
        RetrofitManagerV2.getInstance()
                .buildServices(PostOrderManagerServices::class.java)
                .getSupplierInfo(eid, uid)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<SupplierInfo>(this, View) {
                    override fun onSuccess(data: SupplierInfo) {
                        if (null != View) {
                            View.loadIdSuccess(data)
                        }
                    }
                })
    }
}
