/*
 * Implements the day-end people input presenter. Each request becomes a Retrofit call on
 * PeopleInputServices, is run through RxSchedulers.compose(), and is reported to the view. Most
 * calls subscribe with a BaseObserver built from this presenter and the view and override only
 * onSuccess. ID card recognition uses plain Consumers instead, so both empty results and errors
 * reach getIdCardInfoFail. The req number given to getIdCardToken and getIdCardInfo goes back to
 * the view unchanged. uploadIdCardList Base64-encodes local files itself and sends them all in one
 * request.
 */
package com.gb.meltetia.modules.workbench.dayEndInputPeople

import android.content.Context
import android.util.Base64

import com.blankj.utilcode.util.GsonUtils
import com.gb.meltetia.activity.mine.basicInfo.SubmitFileBean
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.modules.peopleinput.BaiduAccessToken
import com.gb.meltetia.modules.peopleinput.GwyIdCardInfo
import com.gb.meltetia.modules.peopleinput.IdCardInfov2
import com.gb.meltetia.modules.peopleinput.InputCountInfo
import com.gb.meltetia.modules.peopleinput.PeopleInputServices
import com.gb.meltetia.modules.peopleinput.QrScanInfo
import com.gb.meltetia.modules.peopleinput.peopleinputconfirm.SaveInfo
import com.gb.meltetia.retrofit.BaseObserver
import com.gb.meltetia.retrofit.RetrofitManagerV2
import com.gb.meltetia.retrofit.RxSchedulers

import io.reactivex.functions.Consumer

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class DayEndPeopleInputPresenter(context: Context, view: DayEndPeopleInputContact.View) :
    BasePresenterImpl<DayEndPeopleInputContact.View>(view, context),
    DayEndPeopleInputContact.Presenter
{
    // Serialises the whole QrScanInfo to JSON and posts it as the body; the saved result, which
    // may be null, is passed straight to submitInfoSuccess.
    override fun submitInfoQRCode(qrScanInfo: QrScanInfo) {
        val requestBody = GsonUtils.toJson(qrScanInfo).toString()
            .toRequestBody("application/json;charset=utf-8".toMediaType())
        RetrofitManagerV2.getInstance().buildServices(PeopleInputServices::class.java)
            .submitDayEndInfo(requestBody)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<SaveInfo>(this, View) {
                override fun onSuccess(data: SaveInfo?) {
                    View?.let {
                        it.submitInfoSuccess(data)
                    }
                }
            })
    }

    override fun delInvitePeopleToEnter(id: String) {
        RetrofitManagerV2.getInstance().buildServices(PeopleInputServices::class.java)
            .delInvitePeopleToEnter(id)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<Any>(this, View) {
                override fun onSuccess(data: Any?) {
                    if(View != null) {
                        View.delInvitePeopleToEnterSuccess()
                    }
                }
            })
    }

    // Asks for page 1 with Int.MAX_VALUE as the page size, so the task's whole pre-entry list
    // comes back in one response; a null list reaches the view as an empty list.
    override fun getInvitePeopleToEnterList(id: String) {
        RetrofitManagerV2.getInstance().buildServices(PeopleInputServices::class.java)
            .getDailyEmployeePreEntryInfoList(pageIndex = 1, pageSize = Int.MAX_VALUE, taskId = id)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<QrScanInfo>(this, View) {
                override fun onSuccess(data: QrScanInfo) {
                    if(View != null) {
                        View.getInvitePeopleToEnterListSuccess(data.list ?:  arrayListOf())
                    }
                }
            })
    }

    override fun getInvitePeopleToEnterCount(id: String) {

    }

    // When the response body is null the view still gets a count object, built from 0 and six
    // empty strings.
    override fun getTodayInputCount(id: String) {
        RetrofitManagerV2.getInstance().buildServices(PeopleInputServices::class.java)
            .getTodayInputCount(id)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<InputCountInfo>(this, View) {
                override fun onSuccess(data: InputCountInfo?) {
                    if(View != null) {
                        View.getTodayInputCountSuccess(data?: InputCountInfo(0, "", "", "", "", "", ""))
                    }
                }
            })
    }

    // Sends the same JSON body as submitInfoQRCode, but to the QR URL endpoint; a null URL reaches
    // the view as an empty string.
    override fun getQRUrl(qrScanInfo: QrScanInfo) {
        val requestBody = GsonUtils.toJson(qrScanInfo).toString()
            .toRequestBody("application/json;charset=utf-8".toMediaType())
        RetrofitManagerV2.getInstance().buildServices(PeopleInputServices::class.java)
            .getDayEndQrUrl(requestBody)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<String>(this, View) {
                override fun onSuccess(data: String?) {
                    View?.let {
                        it.getQRUrlSuccess(data?: "")
                    }
                }
            })
    }

    override fun getIdCardInfo(img: String, accessToken: String, req: Int) {
        // Subscribes with plain Consumers rather than BaseObserver; a failed request is reported to
        // the view as a failed recognition. The endpoint is given as a full URL, and only the "front" side is read.
        RetrofitManagerV2.getInstance().buildServices(PeopleInputServices::class.java)
            .getIdCardInfo(
                "https://aip.baidubce.com/rest/2.0/ocr/v1/multi_idcard",
                img,
                "front",
                accessToken
            ).compose(RxSchedulers.compose())
            .subscribe(object: Consumer<IdCardInfov2> {
            override fun accept(data: IdCardInfov2?) {
                View?.let {
                    // Success needs a non-null, non-empty words_result, so a response with an
                    // empty list counts as a failed recognition; each response triggers exactly
                    // one of the two callbacks.
                    if (data?.words_result != null && !data.words_result.isEmpty()) {
                        it.getIdCardInfoSuccess(data, req = req)
                    } else {
                        it.getIdCardInfoFail()
                    }
                }
            }
        }, Consumer<Throwable> { View?.let { it.getIdCardInfoFail() } })
    }

    override fun getIdCardToken(req: Int) {
        RetrofitManagerV2.getInstance().buildServices(PeopleInputServices::class.java)
            .getIdCardToken()
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<String>(this, View) {
                // The token arrives as a JSON string and is parsed into BaiduAccessToken before it
                // is handed to the view together with req.
                override fun onSuccess(data: String?) {
                    View?.let {
                        it.getIdCardTokenSuccess(data.let{ strToken-> GsonUtils.fromJson(strToken, BaiduAccessToken::class.java)}, req = req)
                    }
                }
            })
    }

    // Shows a loading dialog and encodes each file to Base64 in list order. It then sends all the
    // strings in one JSON object under the key "base64". The dialog is closed in onSuccess or as
    // soon as an encoding fails.
    override fun uploadIdCardList(tag: Int, submitFileBean: List<SubmitFileBean>) {
        View.showLoadingDialog("正在验证")
        val imgList = arrayListOf<String>()
        submitFileBean.forEach {
            val img = imageToBase64(it.file)
            // One unreadable file stops the whole upload: the dialog is closed, no request is sent
            // and the view gets no result callback.
            if (img == null) {
                View.dismissLoadingDialog()
                return
            }
            imgList.add(img)
        }
        val map = mapOf<String, Any>("base64" to imgList)
        val requestBody = GsonUtils.toJson(map)
            .toRequestBody("application/json;charset=utf-8".toMediaType())
        RetrofitManagerV2.getInstance().buildServices(PeopleInputServices::class.java)
            .orcIdCard(requestBody)
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<GwyIdCardInfo>(this, View) {
                override fun onSuccess(data: GwyIdCardInfo?) {
                    // Closes the dialog before checking the data, so a null body ends the wait
                    // without calling uploadIdCardListSuccess.
                    View.dismissLoadingDialog()
                    if (View != null && data != null) {
                        View.uploadIdCardListSuccess(data)
                    }
                }
            })
    }

    /**
     * 本地图片地址转换成base64字符串
     *
     * @param path 图片本地路径
     */
    private fun imageToBase64(path: File): String? {
        var `in`: InputStream? = null
        var data: ByteArray? = null
        //读取图片字节数组
        var result: String? = null
        // Any exception while opening or reading the file leaves result null, which
        // uploadIdCardList treats as a failure. The stream is closed in finally either way.
        // NO_WRAP keeps the encoded string free of line breaks inside the JSON array.
        try {
            `in` = FileInputStream(path)
            data = ByteArray(`in`.available())
            `in`.read(data)
            //对字节数组Base64编码
            result = Base64.encodeToString(data, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (`in` != null) {
                try {
                    `in`.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return result
    }
}
