/*
 * Requests one page of privileges and routes the outcome back to the view. getList builds a
 * request body from the type, the page index, a fixed OrderBy of 0 and the page size. It runs the
 * call through RxSchedulers and reports both success and failure through getListSuccess.
 */
package com.gb.meltetia.modules.workbench.privilegeManagent

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.base.BaseResponse
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManager
import com.gb.meltetia.retrofit.RxSchedulers
import com.gb.meltetia.util.ParamsManager

class PrivilegeListPresenter(view: PrivilegeListContact.View) : BasePresenterImpl<PrivilegeListContact.View>(view), PrivilegeListContact.Presenter {

    override fun getList(type: Int, userId: String, pageIndex: Int, pageSize: Int) {
        val body = ParamsManager()
                .addParams("type", type)
                .addParams("Index", pageIndex)
                .addParams("OrderBy", 0)
                .addParams("Size", pageSize)
                .convert2RequestBody()
        RetrofitManager.getInstance().getService().getPrivilegeList(body)
                .compose(RxSchedulers.compose<BaseResponse<List<Privilege>>>())
                .subscribe(object : BaseObserver<List<Privilege>>(this@PrivilegeListPresenter, View) {

                    override fun onSuccess(t: List<Privilege>?) {
                        // hasNext is passed as null on both the success and the failure path.
                        View?.getListSuccess(t, null)
                    }

                    override fun onFailed(baseResponse: BaseResponse<*>) {
                        super.onFailed(baseResponse)
                        // A failure still calls getListSuccess, with a null list, so the view gets
                        // a callback for a request whether it succeeds or fails.
                        View?.getListSuccess(null, null)
                    }

                })
    }

}
