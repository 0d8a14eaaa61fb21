/*
 * Sends partner-auth requests through Retrofit services and hands each successful result back to
 * the view. Every call builds an Observable, applies RxSchedulers.compose() for threading, and
 * subscribes a BaseObserver bound to this presenter and View, with only onSuccess overridden here.
 * Organisation creation chains into switchIdentity: its response payload, turned into a string,
 * becomes the enterprise id sent to SetUserIdentity. Image upload sends the file as a multipart
 * part and writes the returned URL into the caller's SubmitFileBean before reporting it.
 */
package com.gb.meltetia.modules.login

import android.content.Context

import com.gb.meltetia.activity.mine.basicInfo.SubmitFileBean
import com.gb.meltetia.activity.mine.myMechanism.UserPartnerLevelInfo
import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.base.BaseResponse
import com.gb.meltetia.modules.mine.UserServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManager
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers
import com.gb.meltetia.util.RequestBodyUtils

import io.reactivex.Observable

import java.io.File

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class PartnerAuthPresenter constructor(view: PartnerAuthContact.View, context: Context) : BasePresenterImpl<PartnerAuthContact.View>(view, context), PartnerAuthContact.Presenter {
    override fun getPartnerLevelList() {
        // Uses the V2 Retrofit manager, and the response's list field goes straight to the view.
        RetrofitManagerV2.getInstance().buildServices(UserServices::class.java).getPartnerLevelList()
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<BaseListResponse<UserPartnerLevelInfo>>(this, View) {
                    override fun onSuccess(t: BaseListResponse<UserPartnerLevelInfo>?) {
                    View?.getPartnerLevelListSuccess(t!!.list)
                }
            })
    }

    override fun verifyOrgInfo(registerInfo: RegisterPostInfo?) {
        // registerInfo is turned into a request body by RequestBodyUtils.convert, and the response
        // payload is ignored, so only success is signalled.
        RetrofitManagerV2.getInstance().buildServices(UserServices::class.java)
                .verifyOrg(RequestBodyUtils.convert(registerInfo))
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this, View) {
                    override fun onSuccess(t: Any?) {
                            View?.verifyOrgSuccess()
                    }
                })
    }

    fun orgCerateEnteriste(registerInfo: RegisterPostInfo) {
        RetrofitManagerV2.getInstance().buildServices(UserServices::class.java)
                .orgCerateEnteriste(RequestBodyUtils.convert(registerInfo))
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any?>(this, View) {
                    override fun onSuccess(t: Any?) {
                        // A non-null payload is taken as the enterprise id for switchIdentity,
                        // while a null payload ends the flow with no view callback.
                        if(t!=null){
                            switchIdentity(t.toString())
                        }
                    }
                })
    }
    override fun uploadImg(tag: Int, file: File?, submitFileBean: SubmitFileBean) {
        // A null file makes this method a no-op with no callback to the view.
        if (file != null) {
            // The file is sent as generic binary under the form field "file", keeping its own
            // name.
            val body = file.asRequestBody("application/octet-stream".toMediaType());
            val part = MultipartBody.Part.createFormData("file", file.getName(), body);
            // The tag is forwarded unchanged, and the bean is changed in place, so the caller's
            // instance ends up holding the URL.
            RetrofitManager.getInstance().service.uploadFactoryPhoto(tag, part)
                    .compose(RxSchedulers.compose())
                    .subscribe(object : BaseObserver<String?>(this, View) {
                        override fun onSuccess(t: String?) {
                            if (View != null && t != null) {
                                submitFileBean.url = t
                                View.uploadImgSuccess(submitFileBean)
                            }
                        }
                    })
        }
    }
    /**
     * 身份切换
     */
    fun switchIdentity(enterpriesId: String?) {
        // The dialog is dismissed only inside onSuccess below, when View is non-null.
        View.showLoadingDialog("请稍等");
        val observable: Observable<BaseResponse<LoginInfo>> = RetrofitManager.getInstance().getService().SetUserIdentity(enterpriesId);
        val baseListObservable = observable.compose(RxSchedulers.compose());
        baseListObservable.subscribe(object : BaseObserver<LoginInfo>(this, View) {
            override fun onSuccess(loginInfo: LoginInfo?) {
                if (View  != null) {
                    View.dismissLoadingDialog();
                    if (loginInfo != null) {
                        View.switchIdentitySuccess(loginInfo);
                    }
                }
            }
        })
    }
}
