/*
 * Loads one page of orders for the search screen and passes the page's items and its has-next flag
 * to the view.
 */
package com.gb.meltetia.modules.workbench.signUpManagement

import android.content.Context
import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderManagerServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class BindOrderSearchPresenter(view: BindOrderSearchContact.View, context: Context) : BasePresenterImpl<BindOrderSearchContact.View?>(view, context), BindOrderSearchContact.Presenter {
    override fun getOrderList(pageIndex: Int, pageSize: Int, keyword: String?) {
        // The keyword goes in as the first filter, the second filter is always null, and the page
        // index and size follow.
        RetrofitManagerV2.getInstance().buildServices(PostOrderManagerServices::class.java).getAppOrderList(keyword, null, pageIndex, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<BaseListResponse<BindOrderBean>>(this, View) {
                    override fun onSuccess(data: BaseListResponse<BindOrderBean>?) {
                        if (View != null) {
                            // If the response is null, both the list and the has-next flag reach
                            // the view as null.
                            View?.getOrderListSuccess(data?.list, data?.isHasNextPage)
                        }
                    }
                })
    }
}
