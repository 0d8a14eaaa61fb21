/*
 * Loads one post project preview by id through the PostOrderManagerServices API and sends the
 * result to the view through the base class's View. The request is built and subscribed on each
 * call, and its success callback is the only place the view is told anything.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v2.postOrderPreview

import android.content.Context

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.workbench.postOrderManagement.PostOrderManagerServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class PostOrderPreviewPresenter(view: PostOrderPreviewContact.View, context: Context) : BasePresenterImpl<PostOrderPreviewContact.View>(view, context),
        PostOrderPreviewContact.Presenter {

    /**
     * 获取岗位项目概况
     */
    override fun getPostOrderPreview(id: String) {
        RetrofitManagerV2.getInstance().buildServices(PostOrderManagerServices::class.java).getPostOrderPreview(id).compose(RxSchedulers.compose()).subscribe(object : BaseObserver<PostOrderPreviewInfo>(this, View) {
            override fun onSuccess(t: PostOrderPreviewInfo?) {
                // A null body or a missing view ends the call quietly, so the view callback only
                // ever gets a non-null info.
                if (View != null && t != null) {
                    View.getPostOrderPreviewSuccess(t)
                }
            }
        })
    }
}
