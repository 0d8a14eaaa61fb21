/*
 * Fetches workbench figures from the server and passes them to the view, and can keep the menu
 * list in a per-user local cache. Each public method builds a WorkbenchServices client, applies
 * RxSchedulers.compose() and subscribes with a BaseObserver bound to this presenter and its view.
 * The calls do not depend on each other and need no order. The cache helpers store the list as
 * JSON under a key made from the current user number.
 */
package com.gb.meltetia.modules.workbench

import android.content.Context

import com.blankj.utilcode.util.SPUtils
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers
import com.gb.meltetia.util.UserInfoManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class WorkbenchPresenter(
        view: WorkbenchContact.View, context: Context) : BasePresenterImpl<WorkbenchContact.View>(view, context)
        , WorkbenchContact.Presenter {

    companion object {
        /**
         * Name of the SharedPreferences file that holds the menu cache.
         */
        const val FILE_NAME = "workbench_menu"
        /**
         * Prefix of the cache key; the user number is appended, so user 1001 reads and writes
         * "workbench_menu_1001".
         */
        const val KEY = "workbench_menu_"
    }

    override fun getOrderStatusNum(type: Int) {
        RetrofitManagerV2.getInstance().buildServices(WorkbenchServices::class.java)
                .getOrderPayStatusInfo(type).compose(RxSchedulers.compose()).subscribe(object : BaseObserver<WorkbenchOrderNumInfo>(this, View) {
                    override fun onSuccess(t: WorkbenchOrderNumInfo?) {
                        // A null body is still passed to the view here, unlike the dynamic
                        // callbacks below.
                        View?.getOrderStatusNumSuccess(t)
                    }
                })
    }

    @Suppress("unused")
    private fun cacheData(list: List<WorkbenchMenuData>?) {
        list?.also {
            // A null or empty list writes nothing, so any list cached earlier stays.
            if (it.isNotEmpty()) {
                SPUtils.getInstance(FILE_NAME).put(KEY + UserInfoManager.getUserNo(), Gson().toJson(it))
            }
        }
    }

    @Suppress("unused")
    private fun getCacheData(): List<WorkbenchMenuData>? {
        val json = SPUtils.getInstance(FILE_NAME).getString(KEY + UserInfoManager.getUserNo(), "")
        // A missing key returns the empty default, which leads to null instead of a parse.
        if (json.isNotEmpty()) {
            // The TypeToken keeps the list's element type for Gson; without it, generic erasure
            // would give map objects instead of WorkbenchMenuData.
            return Gson().fromJson<List<WorkbenchMenuData>>(json, object : TypeToken<List<WorkbenchMenuData>>() {}.type)
        }
        return null
    }

    @Suppress("unused")
    private fun clearCache() {
        // Clears the whole file, so every user's cached menu is removed, not only the current
        // user's.
        SPUtils.getInstance(FILE_NAME).clear()
    }

    override fun getDynamicEnrollInfo() {
        RetrofitManagerV2.getInstance().buildServices(WorkbenchServices::class.java)
                .getDynamicEnrollInfo().compose(RxSchedulers.compose()).subscribe(object : BaseObserver<WorkenchDynamicInfo>(this, View) {
                    override fun onSuccess(t: WorkenchDynamicInfo?) {
                        // A null body is dropped and the view gets no callback.
                        t?.let {
                            View?.getDynamicEnrollInfoSuccess(it)
                        }
                    }
                })
    }

    override fun getDynamicListCollection() {
        RetrofitManagerV2.getInstance().buildServices(WorkbenchServices::class.java)
                .getDynamicListCollection().compose(RxSchedulers.compose()).subscribe(object : BaseObserver<WorkenchDynamicInfo>(this, View) {
                    override fun onSuccess(t: WorkenchDynamicInfo?) {
                        t?.let {
                            View?.getDynamicListCollectionSuccess(it)
                        }
                    }
                })
    }

    override fun getDynamicInterviewInfo() {
        RetrofitManagerV2.getInstance().buildServices(WorkbenchServices::class.java)
                .getDynamicInterviewInfo().compose(RxSchedulers.compose()).subscribe(object : BaseObserver<WorkenchDynamicInfo>(this, View) {
                    override fun onSuccess(t: WorkenchDynamicInfo?) {
                        t?.let {
                            View?.getDynamicInterviewInfoSuccess(it)
                        }
                    }
                })
    }

}
