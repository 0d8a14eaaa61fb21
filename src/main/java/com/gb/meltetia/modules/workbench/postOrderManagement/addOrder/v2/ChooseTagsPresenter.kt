/*
 * Fetches job tags from the remote service with Retrofit and RxJava, and hands them to the view's
 * getTagsSuccess, which builds the tag grid.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v2

import android.content.Context
import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderManagerServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class ChooseTagsPresenter (
    view: ChooseTagsContact.View, context: Context
) : BasePresenterImpl<ChooseTagsContact.View>(view, context),
    ChooseTagsContact.Presenter {

    override fun getTags() {
        RetrofitManagerV2.getInstance()
                .buildServices(PostOrderManagerServices::class.java)
                .getJobTags()
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<BaseListResponse<TagInfo>>(this, View) {
                    override fun onSuccess(data: BaseListResponse<TagInfo>) {
                        // Does nothing if the view reference is null.
                        View?.apply {
                            // A null list becomes an empty one, so the view still adds the custom
                            // item and sets up the grid.
                            if (data.list == null){
                                getTagsSuccess(mutableListOf())
                            }else{
                                getTagsSuccess(data.list)
                            }
                        }
                    }
                })
    }
}
