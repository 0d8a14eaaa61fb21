/*
 * Loads one page of employees for role selection. getChooseRoleType builds the PeopleInputServices
 * Retrofit service, requests the page and applies the shared RxSchedulers transform. On success,
 * it passes the page's list and has-next-page flag to the view.
 */
package com.gb.meltetia.modules.peopleinput.chooseroletype

import android.content.Context

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.peopleinput.PeopleInputServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class ChooseRoleTypePresenter(context: Context, view: ChooseRoleContact.View) :
    BasePresenterImpl<ChooseRoleContact.View>(view, context), ChooseRoleContact.Presenter {
    /**
     * keyword may be null and is forwarded unchanged with the page index and size.
     */
    override fun getChooseRoleType(keyword: String?, pageIndex: Int, pageSize: Int) {
        RetrofitManagerV2.getInstance().buildServices(PeopleInputServices::class.java)
            .getEmployeeList(pageIndex, pageSize, keyword)
            .compose(RxSchedulers.compose())
            .subscribe(object :
                BaseObserver<BaseListResponse<EmployeeListInfo>>(this, View, true) {
                override fun onSuccess(t: BaseListResponse<EmployeeListInfo>?) {
                    // If the response is null, both arguments arrive as null, so the view must
                    // accept nulls here.
                    View?.getChooseRoleTypeSuccess(t?.list, t?.isHasNextPage)
                }
            })
    }
}
