/*
 * Pairs a presenter getTags request with a view callback, getTagsSuccess, that receives a list of
 * TagInfo.
 */
package com.gb.meltetia.modules.workbench.postOrderManagement.addOrder.v2

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface ChooseTagsContact {
    interface View : BaseView {
        fun getTagsSuccess(tags: List<TagInfo>)
    }

    interface Presenter : BasePresenter {
        fun getTags()
    }
}
