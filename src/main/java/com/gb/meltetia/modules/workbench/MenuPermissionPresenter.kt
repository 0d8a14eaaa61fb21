/*
 * Requests menu permission data from WorkbenchServices and passes the parsed MenuPermissionInfo to
 * the view's getMenuListSuccess; BaseObserver, given this presenter and the view, handles
 * everything except success.
 */
package com.gb.meltetia.modules.workbench

import android.content.Context

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class MenuPermissionPresenter(view: MenuPermissionContact.View, context: Context) :
    BasePresenterImpl<MenuPermissionContact.View>(view, context),
    MenuPermissionContact.Presenter {

    override fun getMenuList(module: Int) {
        RetrofitManagerV2.getInstance().buildServices(WorkbenchServices::class.java)
            .getMenuPermission()
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<MenuPermissionInfo>(this, View) {
                override fun onSuccess(t: MenuPermissionInfo) {
                    // The safe call skips delivery when View is null.
                    View?.getMenuListSuccess(t)
                }
            })
    }
}
