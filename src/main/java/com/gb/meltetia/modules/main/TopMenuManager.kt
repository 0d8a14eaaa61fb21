package com.gb.meltetia.modules.main

import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

/**
 * Keeps the current account's top menu switches (api/Permission/AppTopMenu). MainActivity loads
 * them when it opens; until the answer arrives getTopMenuInfo() returns null, which the staff
 * screens treat as "switched off".
 */
object TopMenuManager {

    private var mTopMenuInfo: TopMenuInfo? = null

    @JvmStatic
    fun getTopMenuInfo(): TopMenuInfo? = mTopMenuInfo

    @JvmStatic
    fun refresh() {
        RetrofitManagerV2.getInstance().buildServices(MainServices::class.java)
            .getTopMenu()
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<TopMenuInfo>() {
                override fun onSuccess(t: TopMenuInfo?) {
                    mTopMenuInfo = t
                }
            })
    }
}
