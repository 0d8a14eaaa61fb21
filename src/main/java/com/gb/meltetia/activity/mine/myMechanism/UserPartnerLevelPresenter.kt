/*
 * Fetches the partner level list from UserServices through RetrofitManagerV2, applies
 * RxSchedulers.compose() to the request, and passes the list from a successful response to the
 * view's loadLevel.
 */
package com.gb.meltetia.activity.mine.myMechanism

import android.content.Context

import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.common.userPatnerLevel.UserPartnerLevelContact
import com.gb.meltetia.modules.mine.UserServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

class UserPartnerLevelPresenter(view: UserPartnerLevelContact.View, context: Context) :
        BasePresenterImpl<UserPartnerLevelContact.View>(view, context), UserPartnerLevelContact.Presenter {
    override fun getLevel() {
        RetrofitManagerV2.getInstance().buildServices(UserServices::class.java).getPartnerLevelList()
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<BaseListResponse<UserPartnerLevelInfo>>(this, View) {
                    override fun onSuccess(t: BaseListResponse<UserPartnerLevelInfo>) {
                        View.loadLevel(t.list)
                    }
                })
    }
}
