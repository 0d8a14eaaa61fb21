/*
 * Holds the presenter for the add-advance screen, with one network call per method: saving an
 * advance, loading advance details, loading the employee's approved amount for the month, and
 * loading the maximum amount setting. Each method follows the same path. It builds the
 * AdvanceServices client from RetrofitManagerV2, calls one endpoint and applies the
 * RxSchedulers.compose() transformer. It then subscribes with a BaseObserver that receives this
 * presenter and the View, and passes only the success value on to the View. The methods share no
 * state and can be called in any order.
 */
package com.gb.meltetia.modules.workbench.advance.addadvance

import android.content.Context
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.workbench.advance.AdvanceDetails
import com.gb.meltetia.modules.workbench.advance.AdvanceServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers
import okhttp3.RequestBody

/**
 * 预支款Presenter
 */
class AddAdvancePresenter(view: AddAdvanceContact.View, context: Context) : BasePresenterImpl<AddAdvanceContact.View>(view, context), AddAdvanceContact.Presenter {

    /**
     * 添加预支款
     */
    override fun addAdvance(requestBody: RequestBody) {
        // A service client is built on every call and not kept on the presenter, so nothing
        // carries over between requests.
        RetrofitManagerV2.getInstance().buildServices(AdvanceServices::class.java)
            .addAdvance(requestBody)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<Any>(this,View) {
            override fun onSuccess(t: Any) {
                // The server's result is ignored; the View is told only that the save succeeded,
                // and the safe call skips it when View is null.
                View?.addAdvanceSuccess()
            }
        })
    }

    /**
     * 获取预支款详情信息
     */
    override fun getAdvanceDetails(id: String) {
        RetrofitManagerV2.getInstance().buildServices(AdvanceServices::class.java)
            .getAdvanceDetails(id)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<AdvanceDetails>(this,View) {
                override fun onSuccess(t: AdvanceDetails) {
                    // The parsed AdvanceDetails object is passed to the View unchanged.
                    View?.getAdvanceDetailsSuccess(t)
                }
            })
    }

    /**
     * 获取员工本月审批通过的预支款金额
     */
    override fun getMonthApprovedAmount(employeeId: String) {
        RetrofitManagerV2.getInstance().buildServices(AdvanceServices::class.java)
            .getMonthApprovedAmount(employeeId)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<String>(this,View) {
                override fun onSuccess(t: String) {
                    // The amount arrives as a String and goes to the View as is, with no parsing
                    // or formatting here.
                    View?.getMonthApprovedAmountSuccess(t)
                }
            })
    }

    /**
     * 获取最大预支款配置额度
     */
    override fun getMaxAmountConfig() {
        RetrofitManagerV2.getInstance().buildServices(AdvanceServices::class.java)
            .getMaxAmountConfig()
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<String>(this,View) {
                override fun onSuccess(t: String) {
                    // The maximum amount setting is also a raw String, so any comparison with the
                    // month's approved amount is left to the View.
                    View?.getMaxAmountConfigSuccess(t)
                }
            })
    }
}
