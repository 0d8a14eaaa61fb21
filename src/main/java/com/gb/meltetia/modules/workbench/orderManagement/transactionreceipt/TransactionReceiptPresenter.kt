/*
 * Sends transaction receipt data to the server through the RetrofitManager service and tells the
 * view when each request succeeds. uploadTransactionReceiptImg posts one file as a multipart part
 * and puts the returned string into the caller's SubmitFileBean before handing that bean to the
 * view. uploadTransactionReceipt separately sends an id together with a file string and reports
 * success with no data.
 */
package com.gb.meltetia.modules.workbench.orderManagement.transactionreceipt

import android.content.Context

import com.gb.meltetia.activity.mine.basicInfo.SubmitFileBean
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManager
import com.gb.meltetia.retrofit.RxSchedulers

import java.io.File

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class TransactionReceiptPresenter(view: TransactionReceiptContact.View, context: Context) : BasePresenterImpl<TransactionReceiptContact.View>(view, context), TransactionReceiptContact.Presenter {


    override fun uploadTransactionReceipt(id: String, fileStr: String) {
        RetrofitManager.getInstance().service.uploadFileName(id, fileStr)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<Any>(this, View) {
                override fun onSuccess(t: Any?) {
                    // The response body is ignored; only reaching onSuccess matters, and nothing
                    // is reported if View is null.
                    View?.uploadTransactionReceiptSuccess()

                }
            })
    }


    override fun uploadTransactionReceiptImg(tag: Int, file: File, submitFileBean: SubmitFileBean) {
        // The file goes as raw octet-stream bytes under the form field "file", with the file's own
        // name as the part's filename.
        val requestBody = file.asRequestBody("application/octet-stream".toMediaType())
        val filePart = MultipartBody.Part.createFormData("file", file.name, requestBody)
        RetrofitManager.getInstance().service.uploadFactoryPhoto(tag, filePart)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<String>(this, View) {
                override fun onSuccess(t: String) {
                    View?.let {
                        // The bean is changed in place, so the caller's own reference also gets
                        // the url, but only while View is non-null; otherwise the url is never
                        // set.
                        submitFileBean.url = t
                        it.uploadTransactionReceiptImgSuccess(submitFileBean)
                    }
                }
            })
    }
}
