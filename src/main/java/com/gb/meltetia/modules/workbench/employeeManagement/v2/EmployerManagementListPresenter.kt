/*
 * Loads pages of employer records for a list screen and hands each page to the view. Each method
 * builds a Retrofit service through RetrofitManagerV2, applies the shared RxSchedulers
 * transformer, and subscribes a BaseObserver bound to this presenter and its View. On success, the
 * page's list and isHasNextPage flag go to getEmployerListSuccess. Both queries report through
 * that one callback, so the view receives the same result shape whichever request produced it.
 */
package com.gb.meltetia.modules.workbench.employeeManagement.v2

import android.content.Context

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.base.BaseResponse
import com.gb.meltetia.modules.peopleinput.PeopleInputServices
import com.gb.meltetia.modules.workbench.factoryManagement.FactoryInfo
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class EmployerManagementListPresenter(view: EmployerManagementListContact.View, context: Context) : BasePresenterImpl<EmployerManagementListContact.View>(view, context), EmployerManagementListContact.Presenter {
    /**
     * The name argument is sent as the wageEnterprise query parameter, and sortType keeps its null
     * default; Retrofit leaves null query values out of the URL.
     */
    override fun getEmployerList(pageIndex: Int, pageSize: Int, type: Int, name: String?, hzStatus: Int, hzType: Int, isYg: String?) {
        RetrofitManagerV2.getInstance()
                .buildServices(EmployerManagementServices::class.java)
                .getEmployerList(pageIndex, pageSize, type, name, hzStatus, hzType, isYg)
                .compose(RxSchedulers.compose<BaseResponse<BaseListResponse<FactoryInfo>>>())
                .subscribe(object : BaseObserver<BaseListResponse<FactoryInfo>>(this, View) {
                    override fun onSuccess(employeeEntityBaseListResponse: BaseListResponse<FactoryInfo>) {
                        View?.getEmployerListSuccess(employeeEntityBaseListResponse.list, employeeEntityBaseListResponse.isHasNextPage)
                    }
                })
    }

    /**
     * This is not an override, so callers need the concrete presenter type rather than the
     * contract interface to reach it.
     */
    fun getEmployerStationList(pageIndex: Int, pageSize: Int, name: String?) {
        RetrofitManagerV2.getInstance().buildServices(PeopleInputServices::class.java)
                .getEmployeeByStationList(pageIndex, pageSize, name)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<BaseListResponse<FactoryInfo>>(this, View) {
                    override fun onSuccess(employeeEntityBaseListResponse: BaseListResponse<FactoryInfo>) {
                        View?.getEmployerListSuccess(employeeEntityBaseListResponse.list, employeeEntityBaseListResponse.isHasNextPage)
                    }

                })

    }
}
