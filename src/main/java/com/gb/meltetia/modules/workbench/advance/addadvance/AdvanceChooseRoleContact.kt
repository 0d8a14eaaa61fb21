/*
 * Declares the view and presenter contracts for picking a role in the advance flow: the presenter
 * loads a page of employees and the view receives that page with a more-pages flag.
 */
package com.gb.meltetia.modules.workbench.advance.addadvance

import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.base.BaseView
import com.gb.meltetia.modules.peopleinput.chooseroletype.EmployeeListInfo
import retrofit2.http.Query

/**
 * 预支款选择角色Contact
 */
interface AdvanceChooseRoleContact{


    /**
     * hasNext is nullable, so an implementer must decide how to treat a missing flag.
     */
    interface View : BaseView {

        /**
         * 获取角色列表成功
         */
        fun getChooseRoleTypeSuccess(list: MutableList<EmployeeListInfo>?, hasNext: Boolean?)
    }


    interface Presenter : BasePresenter {
        /**
         * 获取角色列表
         */
        fun getChooseRoleType(@Query("pageIndex") pageIndex: Int,
                              @Query("pageSize") pageSize: Int,
                              @Query("enterpriseId") enterpriseId: String?,
                              @Query("userName") userName: String?)
    }
}
