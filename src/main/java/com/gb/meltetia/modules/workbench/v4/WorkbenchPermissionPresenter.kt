/*
 * Fetches workbench data for a WorkbenchPermissionContact.View: menu permissions in two shapes, a
 * to-do count list and a work count summary. Each public method builds a WorkbenchServices client
 * from RetrofitManagerV2, applies RxSchedulers.compose() and subscribes a BaseObserver tied to
 * this presenter and its View. Results reach the screen only through the view's success callbacks.
 * View is read with a safe call, so a missing view drops the result. The methods share no state
 * and can be called in any order.
 */
package com.gb.meltetia.modules.workbench.v4

import android.content.Context
import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.workbench.MenuPermissionInfo
import com.gb.meltetia.modules.workbench.WorkbenchServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class WorkbenchPermissionPresenter(
    view: WorkbenchPermissionContact.View,
    context: Context
) : BasePresenterImpl<WorkbenchPermissionContact.View>(view, context),
    WorkbenchPermissionContact.Presenter {

    override fun getMenuList(page: Int) {
        RetrofitManagerV2.getInstance().buildServices(WorkbenchServices::class.java)
            .getMenuPermission().compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<MenuPermissionInfo>(this@WorkbenchPermissionPresenter, View) {
                override fun onSuccess(info: MenuPermissionInfo?) {
                    // A null payload is still reported, as an empty list, so the view gets a
                    // callback.
                    if (info == null) {
                        View?.getMenuListSuccess(arrayListOf())
                    }
                }
            })
    }

    private fun handleMenu(info: MenuPermissionInfo, page: Int) {
    }

    fun getMenuListV2() {
        RetrofitManagerV2.getInstance().buildServices(WorkbenchServices::class.java)
            .getMenuPermissionV2("2").compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<BaseListResponse<WorkbenchMenuInfoV2>>(this@WorkbenchPermissionPresenter, View) {
                override fun onSuccess(t: BaseListResponse<WorkbenchMenuInfoV2>?) {
                    // Both the response envelope and its list must be non-null. Otherwise the view
                    // receives no callback at all and keeps whatever it showed before.
                    if (t != null && t.list != null) {
                        View?.getMenuListV2Success(t.list)
                    }
                }
            })
    }

    override fun getWorkToDoInfoCountInfo() {
        RetrofitManagerV2.getInstance().buildServices(WorkbenchServices::class.java)
            .getWorkbenchListCount().compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<List<WorkToDoInfo>>(this@WorkbenchPermissionPresenter, View) {
                override fun onSuccess(it: List<WorkToDoInfo>?) {
                    // A null body is dropped without notifying the view, so the view only ever
                    // sees a non-null list.
                    if (it != null){
                        View?.getWorkToDoInfoSuccess(it)
                    }
                }
            })
    }

    override fun getGwyModelWorkCountInfo() {
        RetrofitManagerV2.getInstance().buildServices(WorkbenchServices::class.java)
            .getEmployeeInfoCount().compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<GwyModelWorkCountInfo>(this@WorkbenchPermissionPresenter, View) {
                override fun onSuccess(it: GwyModelWorkCountInfo?) {
                    // Like the to-do count, a null summary produces no callback.
                    if (it != null) {
                        View?.getGwyModelWorkCountInfoSuccess(it)
                    }
                }
            })
    }
}
