/*
 * Loads cities cache-first. getCity delivers any list cached as JSON in SharedPreferences right
 * away, then always requests the list from the network. Each non-empty response overwrites the
 * cache. The network result reaches the view only when nothing was cached, so newer data from a
 * later response first shows on the next call.
 */
package com.gb.meltetia.modules.main.cooperation.cityChoose

import com.blankj.utilcode.util.SPUtils
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BaseResponse
import com.gb.meltetia.modules.main.humanResources.HumanResourceServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.Observable

class CooperationCityChoosePresenter(view: CooperationCityChooseContact.View) :
    BasePresenterImpl<CooperationCityChooseContact.View>(view),
    CooperationCityChooseContact.Presenter {

    companion object {
        const val FILE_NAME = "intention_city"
        const val KEY = "intention_city"
    }

    override fun getCity() {
        // The cache is read once before the request, and the callback tests this captured value
        // rather than reading the cache again.
        val cacheData = getCacheData()
        if (cacheData != null) {
            View?.getCitySuccess(cacheData)
        }
        val observable: Observable<BaseResponse<BaseListResponse<CooperationCity>>> =
            RetrofitManagerV2.getInstance()
                .buildServices(HumanResourceServices::class.java).getCityData()
                .compose(RxSchedulers.compose())
        observable.subscribe(object :
            BaseObserver<BaseListResponse<CooperationCity>>(this, View) {
            override fun onSuccess(t: BaseListResponse<CooperationCity>?) {

                cacheData(t?.list)

                // Only deliver network data when nothing was shown from the cache
                cacheData ?: run {
                    View?.getCitySuccess(t?.list)
                }
            }
        })
    }

    private fun cacheData(list: MutableList<CooperationCity>?) {
        // A null or empty response leaves the existing cache untouched.
        if (list == null || list.isEmpty()) return
        SPUtils.getInstance(FILE_NAME).put(KEY, Gson().toJson(list))
    }

    private fun getCacheData(): MutableList<CooperationCity>? {
        val str = SPUtils.getInstance(FILE_NAME).getString(KEY, "")
        if (str.isEmpty()) {
            return null
        }
        // The TypeToken keeps the element type, so Gson builds CooperationCity objects and not
        // generic maps.
        val type = object : TypeToken<MutableList<CooperationCity>>() {}.type
        return Gson().fromJson(str, type)
    }

}
