/*
 * Fetches one page of organisation records from the user service, using the filters and paging
 * values the fragment passes in. The result goes back through the view's loadListData together
 * with the response's has-next-page flag.
 */
package com.gb.meltetia.activity.mine.myMechanism

import android.content.Context

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.mine.UserServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class MechanismListPresenter(view: MechanismListContact.View, context: Context)
    : BasePresenterImpl<MechanismListContact.View>(view, context), MechanismListContact.Presenter {
    override fun getListData(queryType: String?,queryStatus: String?,partnerLevel:String?,startTime: String?, endTime: String?, pageIndex: Int, pageSize: Int) {
        // A new service object is built on every call, and each call makes its own request.
        RetrofitManagerV2.getInstance().buildServices(UserServices::class.java)
                .getEnterpriseList(queryType,queryStatus,partnerLevel, startTime, endTime, pageIndex, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<BaseListResponse<MechanismInfo>>(this, View) {
                    override fun onSuccess(t: BaseListResponse<MechanismInfo>?) {
                        // t!! throws if the success body is null, so no null list reaches the
                        // view.
                        View.loadListData(t!!.list, t.isHasNextPage)
                    }
                })

    }
}
