/*
 * Defines the contract between the list presenter and its view for a user's own human resources,
 * where each presenter request has a matching View callback for its result. Methods with empty
 * default bodies are optional to implement. The up/down requests and their success callbacks have
 * no default, so every implementer must supply them.
 */
package com.gb.meltetia.modules.main.humanResources.myHumanResource

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView
import com.gb.meltetia.modules.main.humanResources.HumanResource
import com.gb.meltetia.modules.main.humanResources.myHumanResource.v2.JdHumanResourceInfo

interface MyHumanResourcesContact {
    interface Presenter : BasePresenter {
        fun getHumanResource(status: Int, current: Int, size: Int) {}
        fun humanResourceUp(id: String)
        fun humanResourceDown(id: String)
        fun getDetails(id: String) {}
        fun getJdHumanResource(id: String) {}
    }

    interface View : BaseView {
        fun getHumanResourceSuccess(list: List<HumanResource>?, hasNext: Boolean?) {}
        fun humanResourceUpSuccess()
        fun humanResourceDownSuccess()
        fun getDetailsSuccess(data: HumanResource?) {}
        fun getHumanResourceJdSuccess(list: List<JdHumanResourceInfo>?) {}
    }
}
