/*
 * Loads pages of ListCollectionInfo records and deletes selected records through
 * PostOrderManagerServices, reporting results to the view. Each call builds the service from the
 * RetrofitManagerV2 singleton and applies RxSchedulers.compose(). It then subscribes a
 * BaseObserver given this presenter and View. Only onSuccess is overridden here, so failures go to
 * BaseObserver's own handling.
 */
package com.gb.meltetia.modules.workbench.listCollection

import android.content.Context

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderManagerServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class ListCollectionPresenter(view: ListCollectionContact.View, context: Context): BasePresenterImpl<ListCollectionContact.View>(view, context), ListCollectionContact.Presenter {

    /**
     * The keyword may be null and is forwarded unchanged. pageIndex and pageSize go to the
     * service's index and size parameters.
     */
    override fun getListData(keyword: String?, statusFlag: String, pageIndex: Int, pageSize: Int) {

        val observable = RetrofitManagerV2.getInstance().buildServices(PostOrderManagerServices::class.java)
            .getIdleUserList(keyword = keyword, statusFlag = statusFlag, index = pageIndex, size = pageSize).compose(RxSchedulers.compose())

        observable.subscribe(object: BaseObserver<BaseListResponse<ListCollectionInfo>>(this, View) {
            override fun onSuccess(data: BaseListResponse<ListCollectionInfo>?) {
                // Nothing reaches the view when the view or the response is null. Otherwise the
                // view gets this page's list and the response's has-next-page flag.
                if (View != null && data != null) {
                    View.loadListData(data?.list, data.isHasNextPage)
                }

            }});



    }
    /**
     * All ids go in one request. On success the view only gets deleteSuccess with no data, so any
     * reload of the list is left to it.
     */
    override fun delete(idleUserId: MutableList<String>)
    {
        val observable = RetrofitManagerV2.getInstance().buildServices(PostOrderManagerServices::class.java)
            .deleteIdleUser(idleUserId = idleUserId).compose(RxSchedulers.compose())

        observable.subscribe(object: BaseObserver<Any>(this, View) {
            override fun onSuccess(data: Any?) {
                if (View != null ) {
                    View.deleteSuccess()
                }

            }});

    }

}
