/*
 * Fetches one page of one-key recruitment invitations for the list fragment. The filters and
 * paging values go straight to the share service, and a successful page goes back to the view with
 * its has-next-page flag.
 */
package com.gb.meltetia.modules.oneKeyRecruitment

import android.content.Context

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.modules.share.ShareServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class OneKeyRecruitmentListPresenter(view: OneKeyRecruitmentListContact.View, context: Context) : BasePresenterImpl<OneKeyRecruitmentListContact.View>(view, context), OneKeyRecruitmentListContact.Presenter {

    override fun getListData(keyword: String?, startTime: String?, endTime: String?, pageIndex: Int, pageSize: Int) {
        RetrofitManagerV2.getInstance().buildServices(ShareServices::class.java).getAppOnekeyRecruitInviteList(keyword, startTime, endTime, pageIndex, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<BaseListResponse<OneKeyInfo>>(this, View) {
                    // Only the success path is overridden; other outcomes are left to
                    // BaseObserver, which is given both the presenter and the view.
                    override fun onSuccess(t: BaseListResponse<OneKeyInfo>?) {
                        View.loadListData(t!!.list, t.isHasNextPage)
                    }
                })
    }
}
