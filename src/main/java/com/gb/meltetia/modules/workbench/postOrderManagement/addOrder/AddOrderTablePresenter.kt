/*
 * Turns a submit call into one of two POST requests built from the id and the row list, and the
 * step number picks both the endpoint and the body key. Each request runs through the shared Rx
 * schedulers and a BaseObserver. On success it calls back the view so the view can move on.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder

import android.content.Context
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderManagerServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers
import com.gb.meltetia.util.ParamsManager

class AddOrderTablePresenter(view: AddOrderTableContact.View, context: Context) :
    BasePresenterImpl<AddOrderTableContact.View>(view, context), AddOrderTableContact.Presenter {

    /**
     * step 为 2 时提交订单政策，否则提交岗位要求
     */
    override fun submitTable(id: String, orderPolicies: MutableList<TableItemInfo>, step: Int) {
        // Only step 2 goes to the policies endpoint, under the key orderPolicies. Every other
        // value, including the fragment's 3, sends the same list under requirements.
        if (step == 2) {
            ParamsManager()
                .addParams("id", id)
                .addParams("orderPolicies", orderPolicies)
                .convert2RequestBody()
                .apply {
                    // Inside apply, this refers to the request body built just above.
                    RetrofitManagerV2.getInstance().buildServices(PostOrderManagerServices::class.java)
                        .postOrderPolicies(this)
                        .compose(RxSchedulers.compose())
                        .subscribe(object : BaseObserver<Any>(this@AddOrderTablePresenter, View) {
                            override fun onSuccess(data: Any) {
                                // View is read with a safe call, so the callback is skipped when
                                // View is null.
                                View?.submitTableSuccess()
                            }
                        })
                }

        } else {
            ParamsManager()
                .addParams("id", id)
                .addParams("requirements", orderPolicies)
                .convert2RequestBody()
                .apply {
                    RetrofitManagerV2.getInstance().buildServices(PostOrderManagerServices::class.java)
                        .postOrderRquirements(this)
                        .compose(RxSchedulers.compose())
                        .subscribe(object : BaseObserver<Any>(this@AddOrderTablePresenter, View) {
                            override fun onSuccess(data: Any) {
                                View?.submitTableSuccess()
                            }
                        })
                }
        }


    }


}
