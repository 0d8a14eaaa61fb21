/*
 * Loads labour listings and the pack-open flag from HumanResourceServices through
 * RetrofitManagerV2, applying RxSchedulers.compose to each call and handing results to the view
 * through BaseObserver callbacks. Each method starts one request and returns at once; results
 * arrive only in onSuccess, and each callback is skipped when View is null.
 */
package com.gb.meltetia.modules.main.humanResources

import android.content.Context
import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class HumanResourcePresenter(view: HumanResourcesContact.View, context: Context) :
    BasePresenterImpl<HumanResourcesContact.View>(view, context),
    HumanResourcesContact.Presenter {

    override fun getHumanResource(
        status: Int?,
        cityCode: String?,
        jobTypeCode: String?,
        sort: Int?,
        page: Int,
        size: Int,
        keyword: String?,
        peopleType: String?
    ) {
        RetrofitManagerV2.getInstance().buildServices(HumanResourceServices::class.java)
            .getHumanResourceList(
                status,
                cityCode,
                jobTypeCode,
                sort,
                page,
                size,
                keyword,
                peopleType
            ).compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<BaseListResponse<HumanResource>>(this, View) {
                // Passes data?.list and data?.isHasNextPage through unchanged, so both are null
                // when data is null and the view must handle that.
                override fun onSuccess(data: BaseListResponse<HumanResource>?) {
                    View?.apply {
                        this.getHumanResourceSuccess(data?.list, data?.isHasNextPage)
                    }
                }
            })
    }

    override fun checkPack() {
        RetrofitManagerV2.getInstance().buildServices(HumanResourceServices::class.java)
            .getGifPackOpen().compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<Boolean>(this, View) {
                override fun onSuccess(data: Boolean?) {
                    View?.apply {
                        // A null Boolean body makes !! throw a NullPointerException here instead
                        // of reaching checkPackSuccess.
                        this.checkPackSuccess(data!!)
                    }
                }
            })
    }
}
