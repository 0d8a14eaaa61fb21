/*
 * Turns each Presenter call into one network request. It builds DayDayHappyService from
 * RetrofitManagerV2, applies RxSchedulers.compose(), and subscribes a BaseObserver that is given
 * this presenter and View. Only onSuccess is overridden, so a request reaches View only through
 * its matching success callback, and any other outcome is left to BaseObserver. These methods keep
 * no state of their own, so they can be called in any order.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.daysalary

import android.content.Context

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.workbench.daydayhapply.DayDayHappyService
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class AgreeSalaryPresenter(view: AgreeSalaryContact.View, context: Context) :
    BasePresenterImpl<AgreeSalaryContact.View>(view, context), AgreeSalaryContact.Presenter {
    override fun getOpenPayStatue() {
        RetrofitManagerV2.getInstance().buildServices(DayDayHappyService::class.java)
            .getOpenPayStatue().compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<CheckPayStatueInfo>(this, View) {
                override fun onSuccess(t: CheckPayStatueInfo) {
                    View.getOpenPayStatueSuccess(t)
                }
            })
    }

    /**
     * The arguments are passed to the service in the order received. The response body is ignored,
     * and only completion is reported.
     */
    override fun applyOpenPayrollAgent(name: String, phone: String) {
        RetrofitManagerV2.getInstance().buildServices(DayDayHappyService::class.java)
            .applyOpenPayrollAgent(name, phone).compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<Any>(this, View) {
                override fun onSuccess(t: Any?) {
                    View.applyOpenPayrollAgentSuccess()
                }
            })
    }

    override fun applyAlipaySignContract() {
        RetrofitManagerV2.getInstance().buildServices(DayDayHappyService::class.java)
            .applyAlipaySignContract().compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<String>(this, View) {
                // t may be null and is forwarded as is, so the View must cope with a missing URL.
                override fun onSuccess(t: String?) {
                    View.applyAlipaySignContractSuccess(t)
                }
            })
    }

    override fun sendCode(phone: String) {
        RetrofitManagerV2.getInstance().buildServices(DayDayHappyService::class.java)
            .sendCode(phone).compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<Any>(this, View) {
                override fun onSuccess(t: Any?) {
                    View.sendCodeSuccess()
                }
            })
    }

    override fun checkCode(code: String, phone: String) {
        RetrofitManagerV2.getInstance().buildServices(DayDayHappyService::class.java)
            .checkCode(code, phone).compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<Boolean>(this, View) {
                // A null result is passed through unchanged rather than treated as false.
                override fun onSuccess(t: Boolean?) {
                    View.checkCodeSuccess(t)
                }
            })
    }

}
