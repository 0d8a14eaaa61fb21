/*
 * Loads the signed-in user's profile from one of two endpoints, caches it through UserInfoManager
 * and hands it to the view. The endpoint depends on whether the saved login info has an enterprise
 * number. Both branches use the same success steps in the same order: copy userName through
 * setFuckYouName, save the result, then notify the view. Any later change to one branch's handling
 * should be mirrored in the other.
 */
package com.gb.meltetia.modules.common.userInfo

import android.content.Context

import com.blankj.utilcode.util.LogUtils
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.mine.UserServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers
import com.gb.meltetia.util.UserInfoManager

@Suppress("CAST_NEVER_SUCCEEDS")
class UserInfoPresenterV2(view: UserInfo4EnterpriseContact.View, context: Context) :
    BasePresenterImpl<UserInfo4EnterpriseContact.View>(view, context),
    UserInfo4EnterpriseContact.Presenter {

    override fun getUserInfo() {
        val loginInfo = UserInfoManager.getLoginInfo()
        LogUtils.dTag("getUserInfo", loginInfo.enterpriseNo)
        // A null enterpriseNo selects getUserInfo4Unit; any non-null value selects
        // getUserInfo4Enterprise.
        if (null == loginInfo.enterpriseNo) //如果没有企业号说明是注册用户 更新至获取注册用户的接口
            RetrofitManagerV2.getInstance()
                .buildServices(UserServices::class.java)
                .getUserInfo4Unit()
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<UserInfoV2>(){

                    override fun onSuccess(t: UserInfoV2?) {
                        // When t is null, no name is set, but null is still passed to saveUserInfo
                        // and to the view.
                        t?.setFuckYouName(t.userName)
                        UserInfoManager.saveUserInfo(t)
                        // The safe call drops the result when the presenter's View is null.
                        this@UserInfoPresenterV2.View?.getUserInfoSuccess(t)
                    }
                })
        else //有企业号的用户获取个人信息
            RetrofitManagerV2.getInstance()
                .buildServices(UserServices::class.java)
                .getUserInfo4Enterprise()
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<UserInfoV2>(){

                    override fun onSuccess(t: UserInfoV2?) {
                        t?.setFuckYouName(t.userName)
                        UserInfoManager.saveUserInfo(t)
                        this@UserInfoPresenterV2.View?.getUserInfoSuccess(t)
                    }
                })
    }
}
