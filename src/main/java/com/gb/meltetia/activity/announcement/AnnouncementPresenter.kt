/*
 * Loads announcement pages through the second Retrofit manager for AnnouncementContact views. The
 * three requests differ only in the service method and its arguments. All three share the same
 * scheduler transform and observer body, so the view receives every result through the same
 * getAnnouncementListSuccess callback and cannot tell which request produced it.
 */
package com.gb.meltetia.activity.announcement

import android.content.Context

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RetrofitService
import com.gb.meltetia.retrofit.RxSchedulers

class AnnouncementPresenter(view: AnnouncementContact.View,mContext: Context) : BasePresenterImpl<AnnouncementContact.View>(view,mContext), AnnouncementContact.Presenter {

    override fun getAnnouncementList(pageIndex: Int, pageSize: Int, type: Int) {
        RetrofitManagerV2.getInstance().buildServices(RetrofitService::class.java)
                .getAnnouncementList(pageIndex, pageSize, type)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<BaseListResponse<AnnouncementBean>>(this, mView) {
                    override fun onSuccess(data: BaseListResponse<AnnouncementBean>?) {
                        // mView?.apply skips the callback when the view is gone. A null body still
                        // reaches the view, with both the list and the next-page flag as null.
                        mView?.apply {
                            getAnnouncementListSuccess(data?.list, data?.isHasNextPage)
                        }

                    }

                })
    }

    /**
     * Same as getAnnouncementList but sends no type, only the page index and size.
     */
    override fun getAnnouncementListV2(pageIndex: Int, pageSize: Int) {
        RetrofitManagerV2.getInstance().buildServices(RetrofitService::class.java)
                .getAnnouncementListv2(pageIndex, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<BaseListResponse<AnnouncementBean>>(this, mView) {
                    override fun onSuccess(data: BaseListResponse<AnnouncementBean>?) {
                        mView?.apply {
                            getAnnouncementListSuccess(data?.list, data?.isHasNextPage)
                        }

                    }

                })
    }

    override fun getAnnouncementSettlementList(pageIndex: Int, pageSize: Int, type: Int) {
        // The argument order here is type, page index, page size, unlike getAnnouncementList,
        // which passes the type last.
        RetrofitManagerV2.getInstance().buildServices(RetrofitService::class.java)
                .getAnnouncementSettlementList(type, pageIndex, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<BaseListResponse<AnnouncementBean>>(this, mView) {
                    override fun onSuccess(data: BaseListResponse<AnnouncementBean>?) {
                        mView?.apply {
                            getAnnouncementListSuccess(data?.list, data?.isHasNextPage)
                        }

                    }

                })
    }

}
