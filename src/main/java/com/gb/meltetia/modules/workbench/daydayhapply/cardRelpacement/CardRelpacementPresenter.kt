/*
 * Fetches one page of card replacement records, filtered by the given criteria, from the remote
 * service and passes the page to the view. Each call builds the service, hands every filter
 * straight to queryRepairList, applies RxSchedulers.compose(), and on success forwards the list,
 * the has-next-page flag and the total size to View.
 */
package com.gb.meltetia.modules.workbench.daydayhapply.cardRelpacement

import android.content.Context

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.workbench.daydayhapply.DayDayHappyService
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class CardRelpacementPresenter constructor(view: CardRelpacementContact.View, context: Context) :
    BasePresenterImpl<CardRelpacementContact.View>(view,context), CardRelpacementContact.Presenter {

    /**
     * The nullable filters are passed on unchanged, while dataRange, pageIndex and pageSize must
     * always be given.
     */
    override fun getCardRelpaceRecord(
        dataRange: String,
        userName: String?,
        idCard: String?,
        employerId: String?,
        groupName: String?,
        shiftName: String?,
        repairStartTime: String?,
        repairEndTime: String?,
        addStartTime: String?,
        addEndTime: String?,
        repairNo: String?,
        pageIndex: Int,
        pageSize: Int
    ) {
        RetrofitManagerV2.getInstance().buildServices(DayDayHappyService::class.java)
            .queryRepairList(dataRange, userName, idCard, employerId, groupName,
                shiftName, repairStartTime, repairEndTime, addStartTime, addEndTime,
                repairNo, pageIndex, pageSize).compose(RxSchedulers.compose())
            .subscribe(object :
                BaseObserver<BaseListResponse<CardRelpacementInfo>>(this, View) {
                override fun onSuccess(t: BaseListResponse<CardRelpacementInfo>?) {
                    // If t is null, all three values sent to the view are null.
                    View.getCardRelpaceSuccess(t?.list, t?.isHasNextPage, t?.totalSize)
                }
            })
    }

}
