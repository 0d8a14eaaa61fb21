/*
 * Sends the favorites list, delete and clear requests through RetrofitManager's service, applies
 * RxSchedulers.compose() to each, and subscribes with a BaseObserver built from this presenter and
 * the view. Only onSuccess is overridden here, and it forwards the result to the matching View
 * callback. View is accessed with ?. so a missing view drops the result instead of calling into
 * it. Any response that does not reach onSuccess is handled entirely by BaseObserver.
 */
package com.gb.meltetia.modules.mine.myFavorite

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManager
import com.gb.meltetia.retrofit.RxSchedulers

class MyFavoritePresenter(view: MyFavoriteContact.View) : BasePresenterImpl<MyFavoriteContact.View>(view), MyFavoriteContact.Presenter {
    override fun getFavorite(pageIndex: Int, pageSize: Int) {
        RetrofitManager.getInstance()
                .service
                .getMyCollectList(pageIndex, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<BaseListResponse<FavoriteInfo>>(this, View) {
                    override fun onSuccess(t: BaseListResponse<FavoriteInfo>?) {
                        // A null response passes null for both the list and the hasNext flag.
                        View?.getFavoriteListSuccess(t?.list, t?.isHasNextPage)
                    }
                })
    }

    override fun deleteFavorite(projectId: String) {
        RetrofitManager.getInstance()
                .service
                .deleteCollect(projectId)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this, View) {
                    override fun onSuccess(t: Any?) {
                        // Passes back the id the request was made with, not anything from the
                        // response body, so the fragment can find the row locally.
                        View?.deleteFavoriteSuccess(projectId)
                    }
                })
    }

    override fun clearFavorite() {
        RetrofitManager.getInstance()
                .service
                .clearCollect()
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this, View) {
                    override fun onSuccess(t: Any?) {
                        // The response body is ignored; success alone tells the view to empty its
                        // list.
                        View?.clearFavoriteSuccess()
                    }
                })
    }

}
