/*
 * Fetches the details for one id from the staff service with the shared RxSchedulers transform,
 * then hands the raw result to the view.
 */
package com.gb.meltetia.modules.workbench.staffmanagement

import android.content.Context
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class CheckStaffDetailsPresenter(view: CheckStaffDetailsContact.View, context: Context) :
    BasePresenterImpl<CheckStaffDetailsContact.View>(view, context), CheckStaffDetailsContact.Presenter {
    override fun getStaffDetails(id: String) {
        RetrofitManagerV2.getInstance().buildServices(StaffServices::class.java)
            .getStaffDetails(id)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<Any>(this, View) {
                override fun onSuccess(t: Any?) {
                    // The id captured from the call is passed back with the untyped result; any
                    // casting is left to the view.
                    View?.getStaffDetails(t, id)
                }

            })
    }
}
