/*
 * Sends the people-input screen's network requests through RetrofitManagerV2. Each request goes
 * through RxSchedulers.compose() and is handed to an observer. Most observers look up the view
 * again through currentView() when the reply arrives, so a detached view gets no callback. The
 * ID-card OCR request is handled inline with plain Consumers. The ID-card upload first
 * Base64-encodes local image files and shows a loading dialog, which UploadIdCardListObserver
 * later closes.
 */
package com.gb.meltetia.modules.peopleinput

import android.content.Context
import android.util.Base64

import com.blankj.utilcode.util.GsonUtils
import com.gb.meltetia.activity.mine.basicInfo.SubmitFileBean
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

import io.reactivex.functions.Consumer

import java.io.File
import java.io.FileInputStream
import java.io.IOException

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class PeopleInputPresenter(context: Context, view: PeopleInputContact.View) : BasePresenterImpl<PeopleInputContact.View>(view, context), PeopleInputContact.Presenter {

    // Gives the observers the view that is attached at callback time, null once detached
    internal fun currentView(): PeopleInputContact.View? = View

    /**
     * Has an empty body, so calling it sends no request.
     */
    override fun getInvitePeopleToEnterCount(id: String) {

    }

    /**
     * A null id is sent as an empty string.
     */
    override fun getInvitePeopleToEnterList(id: String?) {
        RetrofitManagerV2.getInstance().buildServices(PeopleInputServices::class.java)
            .getEmployeePreEntryInfoList(1,Int.MAX_VALUE,id?:"")
            .compose(RxSchedulers.compose())
            .subscribe(InvitePeopleToEnterListObserver(this, View))
    }

    override fun getTodayInputCount(id: String) {
        RetrofitManagerV2.getInstance().buildServices(PeopleInputServices::class.java)
            .getTodayInputCount(id)
            .compose(RxSchedulers.compose())
            .subscribe(TodayInputCountObserver(this, View))
    }

    /**
     * The whole QrScanInfo is serialized by Gson into a UTF-8 JSON body.
     */
    override fun getQRUrl(qrScanInfo: QrScanInfo) {
        val body = GsonUtils.toJson(qrScanInfo).toRequestBody("application/json;charset=utf-8".toMediaType())
        RetrofitManagerV2.getInstance().buildServices(PeopleInputServices::class.java)
                .getQrUrl(body)
                .compose(RxSchedulers.compose())
                .subscribe(QrUrlObserver(this, View))
    }


    /**
     * Sends the same JSON body as submitInfoScCode but to submitInfo. The SaveInfo passed to the
     * view is built from the reply message instead of coming from the server.
     */
    override fun submitInfoQRCode(qrScanInfo: QrScanInfo) {
        val body = GsonUtils.toJson(qrScanInfo).toRequestBody("application/json;charset=utf-8".toMediaType())
        RetrofitManagerV2.getInstance().buildServices(PeopleInputServices::class.java)
                .submitInfo(body)
                .compose(RxSchedulers.compose())
                .subscribe(SubmitInfoQRCodeObserver(this, View))
    }

    /**
     * Not part of PeopleInputContact.Presenter, so callers need a PeopleInputPresenter reference.
     * The server's SaveInfo is passed through as is.
     */
    fun submitInfoScCode(qrScanInfo: QrScanInfo) {
        val body = GsonUtils.toJson(qrScanInfo).toRequestBody("application/json;charset=utf-8".toMediaType())
        RetrofitManagerV2.getInstance().buildServices(PeopleInputServices::class.java)
                .submitScInfo(body)
                .compose(RxSchedulers.compose())
                .subscribe(SubmitInfoScCodeObserver(this, View))
    }

    override fun delInvitePeopleToEnter(id: String) {
        RetrofitManagerV2.getInstance().buildServices(PeopleInputServices::class.java)
            .delEmployeePreEntryInfoById(id)
            .compose(RxSchedulers.compose())
            .subscribe(DelInvitePeopleToEnterObserver(this, View))
    }

    /**
     * Asks for the front side of the card and uses two Consumers instead of BaseObserver, so
     * success and error are both decided here. The view is called only if it is still attached.
     */
    override fun getIdCardInfo(img: String, accessToken: String, req: Int) {
        RetrofitManagerV2.getInstance().buildServices(PeopleInputServices::class.java)
            .getIdCardInfo("https://aip.baidubce.com/rest/2.0/ocr/v1/multi_idcard", img, "front", accessToken)
            .compose(RxSchedulers.compose())
            .subscribe(object : Consumer<IdCardInfov2> {
                override fun accept(t: IdCardInfov2?) {
                    View?.apply {
                        // When t is null, t?.words_result is null and isNullOrEmpty is true, so
                        // the else branch runs. That means t!! is reached only with a non-null t.
                        if (!t?.words_result.isNullOrEmpty()) {
                            getIdCardInfoSuccess(t!!, req)
                        } else {
                            getIdCardInfoFail()
                        }
                    }
                }
            }, Consumer<Throwable> { View?.getIdCardInfoFail() })
    }

    override fun getIdCardToken(req: Int) {
        RetrofitManagerV2.getInstance().buildServices(PeopleInputServices::class.java)
            .getIdCardToken()
            .compose(RxSchedulers.compose())
            .subscribe(IdCardTokenObserver(this, req, View))
    }

    /**
     * Every file is encoded before anything is shown or sent. The body has the form
     * {"base64":[...]}, one string per file in list order; two files give a two-element array.
     */
    override fun uploadIdCardList(tag: Int ,submitFileBean: List<SubmitFileBean>) {
        val base64List = ArrayList<String>()
        for (i in submitFileBean.indices) {
            val base64 = imageToBase64(submitFileBean[i].file)
            // The return exits uploadIdCardList itself. If any file fails to encode, no dialog is
            // shown, no request is sent and the view is not told.
            base64List.add(base64 ?: return)
        }
        // This dialog is dismissed in UploadIdCardListObserver.onSuccess.
        View.showLoadingDialog("正在验证")
        val body = GsonUtils.toJson(mapOf(Pair("base64", base64List))).toRequestBody("application/json;charset=utf-8".toMediaType())
        RetrofitManagerV2.getInstance().buildServices(PeopleInputServices::class.java)
            .orcIdCard(body)
            .compose(RxSchedulers.compose())
            .subscribe(UploadIdCardListObserver(this, View))
    }


    /**
     * Reads the whole file into one array sized by available() and encodes it as a single Base64
     * line, since NO_WRAP adds no line breaks. Any exception, including a null path rejected by
     * FileInputStream, is printed and gives a null result.
     */
    fun imageToBase64(path: File?): String? {
        var result: String? = null
        var inputStream: FileInputStream? = null
        try {
            inputStream = FileInputStream(path)
            val data = ByteArray(inputStream.available())
            inputStream.read(data)
            result = Base64.encodeToString(data, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                // Closing happens in finally, so the stream is released even when reading fails. A
                // failure to close is only printed.
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return result
    }
}
