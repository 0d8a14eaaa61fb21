/*
 * Fetches the banners of one slot and hands the list to the view.
 */
package com.gb.meltetia.general.bannerConfig

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManager
import com.gb.meltetia.retrofit.RxSchedulers

class BannerConfigPresenter(view: BannerConfigContact.View) :
    BasePresenterImpl<BannerConfigContact.View>(view), BannerConfigContact.Presenter {
    override fun getBanners(platform: Int, location: Int) {
        // The request runs through RxSchedulers.compose and then a BaseObserver built with this
        // presenter and the view. On success, the page's list goes to getBannersSuccess, or null
        // if the body is null.
        RetrofitManager.getInstance().service
            .getBannerData(platform, location)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<BaseListResponse<BannerData>?>(this, View) {
                override fun onSuccess(t: BaseListResponse<BannerData>?) {
                    View?.getBannersSuccess(t?.list)
                }
            })
    }
}
