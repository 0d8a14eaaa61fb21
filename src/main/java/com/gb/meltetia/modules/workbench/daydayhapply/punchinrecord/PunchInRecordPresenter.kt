/*
 * Requests one page of punch-in records for a scope, with an optional date range and an optional
 * name, and passes the list, next-page flag and total size to the view.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.punchinrecord

import android.content.Context

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.workbench.daydayhapply.DayDayHappyService
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class PunchInRecordPresenter(view: PunchInRecordContact.View, context: Context)
    : BasePresenterImpl<PunchInRecordContact.View>(view, context),
    PunchInRecordContact.Presenter {

    override fun getPunchInRecord(pageIndex: Int, pageSize: Int, scope: String, startDate: String?, endDate: String?, name: String?) {
        // The service takes the filters first and pageIndex and pageSize last, the reverse of this
        // method's order.
        RetrofitManagerV2.getInstance().buildServices(DayDayHappyService::class.java)
                .getPunchRecordList(scope, startDate, endDate, name, pageIndex, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<BaseListResponse<PunchInRecordInfo>>(this, View) {
                    override fun onSuccess(t: BaseListResponse<PunchInRecordInfo>?) {
                        // A null response gives null for all three values; View!! throws if View
                        // is null when the result arrives.
                        View!!.getPunchInRecordSuccess(t?.list, t?.isHasNextPage, t?.totalSize)

                    }

                })
    }

}
