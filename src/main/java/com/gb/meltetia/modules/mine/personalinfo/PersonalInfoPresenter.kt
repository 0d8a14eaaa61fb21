/*
 * Presenter for the personal info screen. Each method builds a Retrofit call, applies the shared
 * RxSchedulers transformer, and subscribes a BaseObserver that passes a successful result to the
 * attached view. Uploads go through RetrofitManager. Fetching and saving go through
 * RetrofitManagerV2's UserServices, which picks one of two endpoints by the isUnit flag. The view
 * is read with a safe call when the result arrives, so nothing is delivered if it is null by then.
 */
package com.gb.meltetia.modules.mine.personalinfo

import android.content.Context

import com.blankj.utilcode.util.GsonUtils
import com.gb.meltetia.activity.mine.basicInfo.SubmitFileBean
import com.gb.meltetia.activity.mine.basicInfo.UploadRespondInfo
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.mine.UserServices
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManager
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

import java.io.File

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class PersonalInfoPresenter(view: PersonalInfoContact.View, context: Context) : BasePresenterImpl<PersonalInfoContact.View>(view, context), PersonalInfoContact.Presenter {

    /**
     * 上传图片
     */
    override fun upload(tag: Int, file: File, submitFileBean: SubmitFileBean) {
        // The file is sent as raw application/octet-stream bytes, so its real media type is not
        // sent.
        val body: RequestBody = file!!.asRequestBody("application/octet-stream".toMediaType())
        // Sent under the multipart field "file" with the fixed file name "img.jpg", whatever the
        // source file is called.
        val part = MultipartBody.Part.createFormData("file", "img.jpg", body)
        RetrofitManager.getInstance().service.uploadUserPhoto(tag, part)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<UploadRespondInfo>(this, View) {
                    override fun onSuccess(t: UploadRespondInfo) {
                        // submitFileBean is never sent to the server; it is handed back to the
                        // view unchanged, together with the upload response.
                        View?.uploadSuccess(t, submitFileBean)
                    }
                })
    }

    override fun getEnterpriseInfo(isUnit: Boolean) {
        // When isUnit is true the request calls getPersonalInfo, and when it is false it calls
        // getEnterprisePersonalInfo. Both results go to loadEnterpriseInfo as a PersonalInfo.
        val single = if (isUnit) {
            RetrofitManagerV2.getInstance().buildServices(UserServices::class.java).getPersonalInfo().compose(RxSchedulers.compose())
        } else {
            RetrofitManagerV2.getInstance().buildServices(UserServices::class.java).getEnterprisePersonalInfo().compose(RxSchedulers.compose())
        }

        single.subscribe(object : BaseObserver<PersonalInfo>(this, View) {
            override fun onSuccess(t: PersonalInfo) {
                View?.loadEnterpriseInfo(t)
            }
        })
    }

    override fun save(isUnit: Boolean, l: LinkedHashMap<String, String?>) {
        // The map is serialized into a JSON object for the request body, and LinkedHashMap keeps
        // the JSON keys in the order they were put.
        val body = GsonUtils.toJson(l).toRequestBody("application/json;charset=utf-8".toMediaType())
        val single = if (isUnit) {
            RetrofitManagerV2.getInstance().buildServices(UserServices::class.java).savePersonalUnit(body).compose(RxSchedulers.compose())
        } else {
            RetrofitManagerV2.getInstance().buildServices(UserServices::class.java).savePersonal(body).compose(RxSchedulers.compose())
        }

        single.subscribe(object : BaseObserver<Any>(this, View) {
            // The response body is ignored; a successful call only triggers saveSuccess.
            override fun onSuccess(t: Any) {
                View?.saveSuccess()
            }
        })
    }
}
