/*
 * Posts a list of permission identifiers as a JSON array to the workbench service's
 * getAuthorityExistList call and passes the returned List<PermissionAuthorityInfo> to the view's
 * getAuthorityExistListSuccess.
 */
package com.gb.meltetia.modules.workbench

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class PermissionGetAuthorityPresenter(view: PermissionGetAuthorityContact.View, context: Context) : BasePresenterImpl<PermissionGetAuthorityContact.View>(view, context),
    PermissionGetAuthorityContact.Presenter {
    /**
     * 获取权限集合信息
     */
    override fun getAuthorityExistList(permissionAuthorityList: MutableList<String>) {
        RetrofitManagerV2.getInstance()
            .buildServices(WorkbenchServices::class.java)
            .getAuthorityExistList(GsonUtils.toJson(permissionAuthorityList).toRequestBody("application/json;charset=utf-8".toMediaType())).compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<List<PermissionAuthorityInfo>>(this, View) {
                override fun onSuccess(t: List<PermissionAuthorityInfo>) {
                    // View is nullable, so the result is dropped if no view is attached when the
                    // response arrives.
                    View?.getAuthorityExistListSuccess(t)
                }
            })
    }
}
