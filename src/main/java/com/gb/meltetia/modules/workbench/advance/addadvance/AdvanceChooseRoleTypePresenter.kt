/*
 * Fetches one page of employees for an enterprise, optionally filtered by user name, and hands the
 * view the returned list and whether more pages exist; a null enterprise id or name is sent as an
 * empty string.
 */
package com.gb.meltetia.modules.workbench.advance.addadvance

import android.content.Context

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.peopleinput.PeopleInputServices
import com.gb.meltetia.modules.peopleinput.chooseroletype.EmployeeListInfo
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class AdvanceChooseRoleTypePresenter(context: Context, view: AdvanceChooseRoleContact.View) :
    BasePresenterImpl<AdvanceChooseRoleContact.View>(view, context),
    AdvanceChooseRoleContact.Presenter {
    override fun getChooseRoleType(pageIndex: Int, pageSize: Int, enterpriseId: String?,userName:String?) {
        RetrofitManagerV2.getInstance().buildServices(PeopleInputServices::class.java)
            .getEmployeeByEnterpriseList(pageIndex,pageSize,enterpriseId ?: "",userName ?: "").compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<BaseListResponse<EmployeeListInfo>>(this,View,true){
                override fun onSuccess(t: BaseListResponse<EmployeeListInfo>?) {
                    // If the response body is null, the view is still called, with a null list and
                    // a null next-page flag.
                    View?.getChooseRoleTypeSuccess(t?.list,t?.isHasNextPage)
                }

            })
    }

}
