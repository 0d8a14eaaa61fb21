/*
 * Fetches one worker's staffing details by id through the post-order services and passes the
 * parsed StaffingDetailsInfo to the attached view.
 */
package com.gb.meltetia.modules.workbench.listCollection.staffing

import android.content.Context

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderManagerServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class StaffingDetailsPresenter(view: StaffingDetailsContact.View, context: Context) : BasePresenterImpl<StaffingDetailsContact.View>(view, context), StaffingDetailsContact.Presenter {
    override fun loadDetails(id: String) {
        // The request starts only when subscribe is called below; this class overrides only
        // onSuccess, so it adds no handling of its own for failures.
        RetrofitManagerV2.getInstance().buildServices(PostOrderManagerServices::class.java).getIdUserDetails(id)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<StaffingDetailsInfo>(this, View) {
                    override fun onSuccess(data: StaffingDetailsInfo) {
                        // View is nullable, so the result is simply dropped if no view is
                        // attached.
                        View?.loadDetailsSuccess(data)
                    }

                })

    }
}
