/*
 * Sends a service center's uploaded file and profile to the server, and loads the saved profile,
 * handing each successful result back to the view. Every call builds a request, runs it through
 * RxSchedulers.compose() and subscribes a BaseObserver made with this presenter and View, whose
 * onSuccess forwards data to the matching view callback. uploadImg writes the returned string into
 * the caller's SubmitFileBean before giving that bean back to the view.
 */
package com.gb.meltetia.modules.oneKeyRecruitment.servicecenter

import android.content.Context

import com.gb.meltetia.activity.mine.basicInfo.SubmitFileBean
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManager
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RetrofitService
import com.gb.meltetia.retrofit.RxSchedulers
import com.gb.meltetia.util.ParamsManager

import java.io.File

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class ServiceCenterFromPresenter constructor(view: ServiceCenterFromContact.View, context: Context) : BasePresenterImpl<ServiceCenterFromContact.View>(view, context), ServiceCenterFromContact.Presenter {
    /**
     * tag is passed unchanged to uploadFactoryPhoto with the part; a null file makes the whole
     * call do nothing, with no request and no view callback.
     */
    override fun uploadImg(tag:Int, file: File?, submitFileBean: SubmitFileBean) {
        if (file != null) {
            // The file is sent as a generic binary body under the form field "file", keeping its
            // own name, so logo.png goes up with filename logo.png.
            val requestBody = file.asRequestBody("application/octet-stream".toMediaType())
            val part = MultipartBody.Part.createFormData("file", file.getName(), requestBody)
            // Unlike createStation and getInfo, the upload goes through RetrofitManager's service,
            // not RetrofitManagerV2.
            RetrofitManager.getInstance().service
                    .uploadFactoryPhoto(tag,part )
                    .compose(RxSchedulers.compose())
                    .subscribe(object : BaseObserver<String>(this, View) {
                        override fun onSuccess(t: String?) {
                            // A null response is dropped, so the view gets no callback and the
                            // bean keeps its old url.
                            if (View!= null && t != null) {
                                 // The same bean instance the caller passed in is changed in
                                 // place, then handed to the view.
                                 submitFileBean.url=t
                                View?.uploadImgSuccess(submitFileBean)
                            }
                        }
                    })
        }
    }



    /**
     * Each argument is sent under a key of the same name, including the spelling companyShowIamge;
     * longitude and latitude are plain Doubles, so they are always sent as numbers.
     */
    override fun createStation(companyName: String?,
                               id: String?,  companyLogo: String?,
                               serverWorkTime: String?,  contactPhone: String?,
                               provinceName: String?,  cityName: String?,
                               districtName: String?,  companyAddress: String?,
                               serverProjectSelect: String?,  companyIntroduce: String?,
                               companyShowIamge: String?,  companyShowVideo: String?,
                               longitude: Double, latitude: Double, companyAddressCode: String?, serviceWx: String?) {
        val build = ParamsManager()
                .addParams("companyName", companyName)
                .addParams("id", id)
                .addParams("companyLogo", companyLogo)
                .addParams("serverWorkTime", serverWorkTime)
                .addParams("contactPhone", contactPhone)
                .addParams("provinceName", provinceName)
                .addParams("cityName", cityName)
                .addParams("districtName", districtName)
                .addParams("companyAddress", companyAddress)
                .addParams("serverProjectSelect", serverProjectSelect)
                .addParams("longitude", longitude)
                .addParams("latitude", latitude)
                .addParams("companyIntroduce", companyIntroduce)
                .addParams("companyShowIamge", companyShowIamge)
                .addParams("companyAddressCode", companyAddressCode)
                .addParams("companyShowVideo", companyShowVideo)
                .addParams("serviceWx", serviceWx)
                .convert2RequestBody()

        RetrofitManagerV2.getInstance().buildServices(RetrofitService::class.java)
                .createStation(build)
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any?>(this, View) {
                    // The response body is ignored; only the fact of success reaches the view.
                    override fun onSuccess(t: Any?) {
                        View?.createStationSuccess()

                    }
                })
    }

    /**
     * Loads the saved profile; a null result produces no view callback.
     */
    override fun getInfo() {
        RetrofitManagerV2.getInstance().buildServices(RetrofitService::class.java)
                .loadServiceCenterInfo()
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<ServiceCenterInfo>(this, View) {
                    override fun onSuccess(t: ServiceCenterInfo?) {
                        if (t != null) {

                            View?.getInfoSuccess(t)
                        }
                    }



                })

    }
}
