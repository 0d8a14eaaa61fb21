/*
 * Pairs the view and presenter interfaces for a permission lookup: the presenter takes a list of
 * permission codes, and the view receives the resulting PermissionAuthorityInfo list.
 */
package com.gb.meltetia.modules.workbench

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView

interface PermissionGetAuthorityContact {
    interface View : BaseView {
        /**
         * The list is nullable, so implementations must handle a null result.
         */
        fun getAuthorityExistListSuccess(permissionAuthorityList: List<PermissionAuthorityInfo>?)
    }

    interface Presenter : BasePresenter {
        fun getAuthorityExistList(permissionAuthorityList: MutableList<String>)
    }

}
