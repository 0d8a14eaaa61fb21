/*
 * Fetches one page of orders and pushes it to the fragment's view. The request comes from
 * PostOrderManagerServices and is scheduled by RxSchedulers.compose. A BaseObserver then hands
 * onSuccess the BaseListResponse from inside the outer BaseResponse.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement

import android.content.Context

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class PostOrderManagerListPresenter(view: PostOrderManagerContact.View,
                                    context: Context)
    : BasePresenterImpl<PostOrderManagerContact.View>(view, context), PostOrderManagerContact.Presenter {

    override fun getListData(keyword: String?, status: Int, pageIndex: Int, pageSize: Int) {
        RetrofitManagerV2.getInstance()
                .buildServices(PostOrderManagerServices::class.java)
                .getOrder(status, keyword, pageIndex, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<BaseListResponse<PostOrderInfo>>(this, View) {
                    override fun onSuccess(data: BaseListResponse<PostOrderInfo>?) {
                        // A null View or a missing payload skips the update, so the list gets no
                        // rows for that page.
                        if (View != null && data != null) {
                            View?.loadListData(data.list, data.isHasNextPage)
                        }
                    }
                })
    }

}
