/*
 * Runs each request of the collection-info screen against PostOrderManagerServices and passes the
 * result back to the View. Every method follows the same chain: it builds the service from
 * RetrofitManagerV2, applies RxSchedulers.compose(), and subscribes a BaseObserver built with this
 * presenter and the View, whose onSuccess forwards the data. Callbacks go through View?, so a
 * missing View turns them into no-ops.
 */
package com.gb.meltetia.modules.workbench.listCollection.listCollectionInfo

import android.content.Context
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.workbench.listCollection.ListCollectionInfo
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderManagerServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class ListCollectionInfoPresenter(view: ListCollectionInfoContact.View, context: Context) :
    BasePresenterImpl<ListCollectionInfoContact.View>(view, context),
    ListCollectionInfoContact.Presenter {
    override fun submit(
        id: String,
        name: String,
        idCard: String,
        nation: String?,
        phone: String?
    ) {
        // Creates the record under the id obtained from getId; nation and phone are passed on as
        // given, possibly null.
        RetrofitManagerV2.getInstance().buildServices(PostOrderManagerServices::class.java)
            .addIdleUser(id, name, idCard, nation, phone)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<Any>(this, View) {
                override fun onSuccess(data: Any?) {
                    View?.submitSuccess()
                }
            })
    }

    /**
     * Fetches the id that submit later uses; the screen asks for it before it allows any
     * submission.
     */
    override fun getId() {
        RetrofitManagerV2.getInstance().buildServices(PostOrderManagerServices::class.java).getId()
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<String>(this, View) {
                override fun onSuccess(data: String) {
                    View?.getIdSuccess(data)
                }
            })
    }

    override fun getDetails(id: String) {
        RetrofitManagerV2.getInstance().buildServices(PostOrderManagerServices::class.java)
            .getIdleUserDetails(id)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<ListCollectionInfo>(this, View) {
                override fun onSuccess(data: ListCollectionInfo) {
                    View?.getDetailsSuccess(data)
                }
            })
    }

    override fun update(id: String, name: String, idCard: String, nation: String?, phone: String?) {
        RetrofitManagerV2.getInstance().buildServices(PostOrderManagerServices::class.java)
            .updateIdleUser(id, name, idCard, nation, phone)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<Any>(this, View) {
                // Reports through the same submitSuccess as submit, so the screen handles a
                // finished edit like a new entry.
                override fun onSuccess(data: Any?) {
                    View?.submitSuccess()
                }
            })
    }
}
