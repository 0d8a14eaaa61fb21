/*
 * Declares the post project preview contract: the presenter loads a preview by id and hands the
 * result to the view callback.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.postManagerDetails.v2.postOrderPreview

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface PostOrderPreviewContact {
    interface View : BaseView {
        //获取岗位项目概况成功
        fun getPostOrderPreviewSuccess(info: PostOrderPreviewInfo)
    }

    interface Presenter : BasePresenter {
        //获取岗位项目概况
        fun getPostOrderPreview(id: String)
    }
}
