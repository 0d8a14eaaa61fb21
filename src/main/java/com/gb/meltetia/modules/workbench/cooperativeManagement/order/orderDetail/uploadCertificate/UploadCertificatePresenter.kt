/*
 * Sends an order's id and its uploaded image keys to the server as one request, then tells the
 * view when the request succeeds.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.order.orderDetail.uploadCertificate

import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManager
import com.gb.meltetia.retrofit.RxSchedulers
import com.gb.meltetia.util.ParamsManager

/**
 * 上传凭证
 */
class UploadCertificatePresenter(view: UploadCertificateContact.View) : BasePresenterImpl<UploadCertificateContact.View>(view), UploadCertificateContact.Presenter {

    /**
     * Builds the body with ParamsManager: subscribeId carries the order id and credentials carries
     * the key list.
     */
    override fun uploadCertificate(orderId: String, imageList: List<String>) {
        val paramsManager = ParamsManager()
        paramsManager
                .addParams("subscribeId", orderId)
                .addParams("credentials", imageList)
        RetrofitManager.getInstance().getService()
                .uploadCertificate(paramsManager.convert2RequestBody())
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<Any>(this@UploadCertificatePresenter, View) {
                    // Only success is handled here; the response value itself is ignored, and the
                    // view is reached through the nullable View.
                    override fun onSuccess(t: Any) {
                        View?.uploadCertificateSuccess()
                    }
                })
    }
}
