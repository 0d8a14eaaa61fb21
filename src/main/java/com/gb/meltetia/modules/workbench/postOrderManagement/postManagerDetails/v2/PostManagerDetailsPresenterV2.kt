/*
 * Presenter for the post order details screen. Each method asks RetrofitManagerV2 for a
 * PostOrderManagerServices instance, makes one request with it, and runs that request through
 * RxSchedulers.compose(). It then subscribes a BaseObserver built from this presenter and the
 * View, and passes the successful result to one matching View callback. The presenter keeps no
 * state of its own beyond the View it inherits. Calls are independent and can be made in any
 * order.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v2

import android.content.Context
import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.main.humanResources.myHumanResource.v2.JdHumanResourceInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderManagerServices
import com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.PostManagerDetailsContact
import com.gb.meltetia.modules.workbench.postOrderManagement.supplier.SupplierInfo
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

/**
 * View comes from BasePresenterImpl and is nullable. Every success handler uses View?., so a
 * response that arrives after the view is gone is dropped.
 */
class PostManagerDetailsPresenterV2(view: PostManagerDetailsContact.View, context: Context) : BasePresenterImpl<PostManagerDetailsContact.View>(view, context), PostManagerDetailsContact.Presenter {

    override fun getData(id: String) {
        RetrofitManagerV2.getInstance().buildServices(PostOrderManagerServices::class.java)
                .getOrderDetails(id)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<PostOrderInfo>(this, View) {
                    // The whole PostOrderInfo goes to loadData, the same callback that
                    // getDataPhoto uses.
                    override fun onSuccess(data: PostOrderInfo) {
                        View?.loadData(data)
                    }
                })
    }

    /**
     * Makes one request with the fixed string arguments "1" and "1000" and never asks again. Only
     * what that single response returns reaches the view.
     */
    fun getFqxqList(id: String) {
        RetrofitManagerV2.getInstance().buildServices(PostOrderManagerServices::class.java)
                .getFdxqList(id, "1", "1000")
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<BaseListResponse<JdHumanResourceInfo>>(this, View) {
                    override fun onSuccess(t: BaseListResponse<JdHumanResourceInfo>?) {
                       // Turns a missing result into an empty list, so getFqxqListSuccess always
                       // receives a non-null list. For example, if t is null, then t?.list is null
                       // and the view gets an empty ArrayList.
                       t?.list.run {
                           if(this == null){
                               View?.getFqxqListSuccess(ArrayList())
                           }else{
                               View?.getFqxqListSuccess(this)
                           }
                       }
                    }
                })
    }

    /**
     * Uses the same loadData callback as getData but a different endpoint. If both requests are in
     * flight, whichever answers last decides what the view shows.
     */
    fun getDataPhoto(id: String) {
        RetrofitManagerV2.getInstance().buildServices(PostOrderManagerServices::class.java)
            .getOrderDetailsPhoto(id)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<PostOrderInfo>(this, View) {
                override fun onSuccess(data: PostOrderInfo) {
                    View?.loadData(data)
                }
            })
    }

    override fun submitOrder(id: String) {
        RetrofitManagerV2.getInstance().buildServices(PostOrderManagerServices::class.java)
                .orderSubmit(id)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this, View) {
                    // The response body is typed Any and ignored; only the fact that the call
                    // succeeded reaches the view.
                    override fun onSuccess(data: Any?) {
                        View?.submitOrderSuccess()
                    }
                })
    }

    /**
     * orderOn, orderOff and orderDelete all follow the submitOrder pattern. Each one sends only
     * the id and signals its own success callback without passing any data.
     */
    override fun orderOn(id: String) {
        RetrofitManagerV2.getInstance().buildServices(PostOrderManagerServices::class.java)
                .orderOn(id)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this, View) {
                    override fun onSuccess(data: Any?) {
                        View?.orderOnSuccess()
                    }
                })
    }

    override fun orderOff(id: String) {
        RetrofitManagerV2.getInstance().buildServices(PostOrderManagerServices::class.java)
                .orderOff(id)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this, View) {
                    override fun onSuccess(data: Any?) {
                        View?.orderOffSuccess()
                    }
                })
    }

    override fun orderDelete(id: String) {
        RetrofitManagerV2.getInstance().buildServices(PostOrderManagerServices::class.java)
                .orderDelete(id)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this, View) {
                    override fun onSuccess(data: Any?) {
                        View?.orderDeleteSuccess()
                    }
                })
    }

    /**
     * reason is nullable and is sent to orderAudit exactly as given, so a null value is passed
     * through unchanged.
     */
    override fun orderAudit(id: String, status: String, reason: String?) {
        RetrofitManagerV2.getInstance().buildServices(PostOrderManagerServices::class.java)
                .orderAudit(id, status, reason)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this, View) {
                    override fun onSuccess(data: Any?) {
                        View?.orderAuditSuccess()
                    }
                })
    }

    /**
     * The capitalised parameter names are forwarded in the same order to applyCooperate. The view
     * is only told that the request succeeded.
     */
    override fun applyCooperate(EnterpriseUserId: String, EnterpriseName: String) {
        RetrofitManagerV2.getInstance().buildServices(PostOrderManagerServices::class.java)
                .applyCooperate(EnterpriseUserId, EnterpriseName)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this, View) {
                    override fun onSuccess(data: Any?) {
                        View?.applyCooperateSuccess()
                    }
                })
    }

    /**
     * Fetches a SupplierInfo for the eid and uid pair and hands the whole object to loadIdSuccess.
     */
    override fun getId(eid: String, uid: String) {
        RetrofitManagerV2.getInstance().buildServices(PostOrderManagerServices::class.java)
                .getSupplierInfo(eid, uid)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<SupplierInfo>(this, View) {
                    override fun onSuccess(data: SupplierInfo) {
                        View?.loadIdSuccess(data)
                    }
                })
    }

    /**
     * Takes no arguments and ignores the response body. The view only learns that the call
     * succeeded.
     */
    override fun shareWeChat() {
        RetrofitManagerV2.getInstance().buildServices(PostOrderManagerServices::class.java)
                .isShareWeChat()
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this, View) {
                    override fun onSuccess(data: Any?) {
                        View?.shareWeChatSuccess()
                    }
                })
    }
}
