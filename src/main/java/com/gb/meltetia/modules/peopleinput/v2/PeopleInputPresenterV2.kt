/*
 * Sends the people-input screen's network requests and passes their results to the view: pre-entry
 * employee records, ID card token and OCR, QR-code submissions, the QR URL and today's input
 * count. Each method builds PeopleInputServices from RetrofitManagerV2, applies
 * RxSchedulers.compose(), and subscribes with a BaseObserver tied to this presenter and mView,
 * whose success callback calls the matching view method. Save and submit calls first turn their
 * argument into a utf-8 JSON body with Gson. The req integer given to getIdCardToken and
 * getIdCardInfo is handed back unchanged in their success callbacks. uploadIdCardList relies on
 * imageToBase64 to read each file before it sends anything.
 */
package com.gb.meltetia.modules.peopleinput.v2

import android.content.Context
import android.util.Base64

import com.blankj.utilcode.util.GsonUtils
import com.gb.meltetia.activity.mine.basicInfo.SubmitFileBean
import com.gb.meltetia.base.BaseListResponse
import com.gb.meltetia.base.BasePresenterImpl
import com.gb.meltetia.base.BaseResponse
import com.gb.meltetia.modules.peopleinput.BaiduAccessToken
import com.gb.meltetia.modules.peopleinput.GwyIdCardInfo
import com.gb.meltetia.modules.peopleinput.IdCardInfov2
import com.gb.meltetia.modules.peopleinput.InputCountInfo
import com.gb.meltetia.modules.peopleinput.PeopleInputServices
import com.gb.meltetia.modules.peopleinput.QrScanInfo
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

class PeopleInputPresenterV2(
  context: Context,
  view: PeopleInputContactv2.View
) : BasePresenterImpl<PeopleInputContactv2.View>(view, context),PeopleInputContactv2.Presenter {


  /**
   * Asks for page 1 with a page size of Int.MAX_VALUE, so the enterprise's whole pre-entry list
   * comes back in one response. A null list reaches the view as an empty ArrayList.
   */
  override fun getPrePeopleList(wageEnterpriseId: String) {
    RetrofitManagerV2
      .getInstance()
      .buildServices(PeopleInputServices::class.java)
      .getHrisEmployeePreEntryInfoList(1, Int.MAX_VALUE, wageEnterpriseId)
      .compose(RxSchedulers.compose())
      .subscribe(object: BaseObserver<BaseListResponse<InputPeoplePreInfo>>(this, mView) {
        override fun onSuccess(data: BaseListResponse<InputPeoplePreInfo>) {
          mView?.apply {
            getPrePeopleListSuccess(data.list ?: ArrayList())
          }
        }
      })
  }


  override fun getInvitePeopleToEnterList(id: String?) {
  }

  override fun getInvitePeopleToEnterCount(id: String) {
  }

  override fun delInvitePeopleToEnter(id: String) {
  }

  /**
   * The response data is ignored, and the view only gets a fixed success message.
   */
  override fun deletePrePeople(id: String) {
    RetrofitManagerV2
      .getInstance()
      .buildServices(PeopleInputServices::class.java)
      .delEmployeePreEntryInfoById(id)
      .compose(RxSchedulers.compose())
      .subscribe(object: BaseObserver<Any>(this, mView) {
        override fun onSuccess(data: Any?) {
          mView?.apply {
            deletePrePeopleSuccess("删除成功")
          }
        }
      })
  }

  /**
   * Calls the multi ID card OCR endpoint for the front side, using the caller's image string and
   * access token. It subscribes with two plain Consumers instead of a BaseObserver, so errors go
   * straight to the second Consumer.
   */
  override fun getIdCardInfo(img: String, accessToken: String, req: Int) {
    RetrofitManagerV2.getInstance().buildServices(PeopleInputServices::class.java)
      .getIdCardInfo("https://aip.baidubce.com/rest/2.0/ocr/v1/multi_idcard",img,"front",accessToken)
      .compose(RxSchedulers.compose())
      .subscribe(object: Consumer<IdCardInfov2> {
        override fun accept(t: IdCardInfov2?) {
          mView?.let {
            // A reply with a null or empty words_result is treated the same as a thrown error.
            // Only a non-empty result reaches getIdCardInfoSuccess, together with req.
            if (t != null && t.words_result != null && !t.words_result.isEmpty()) {
              it.getIdCardInfoSuccess(t,req)
            }else{
              it.getIdCardInfoFail()
            }
          }
        }

      }, Consumer<Throwable> { mView?.getIdCardInfoFail() })
  }

  override fun relationReportOrderInfo(id: String) {
    RetrofitManagerV2
      .getInstance()
      .buildServices(PeopleInputServices::class.java)
      .relationReportOrderInfo(id)
      .compose(RxSchedulers.compose())
      .subscribe(object: BaseObserver<RelationReportOrderInfo>(this, mView) {
        override fun onSuccess(data: RelationReportOrderInfo) {
          mView?.apply {
            relationReportOrderInfoSuccess(data)
          }
        }
      })
  }

  override fun saveEmployeePreEntryInfo(inputPeoplePreInfo: InputPeoplePreInfo) {
    val mediaType = "application/json;charset=utf-8".toMediaType()
    val body = GsonUtils.toJson(inputPeoplePreInfo).toRequestBody(mediaType)
    RetrofitManagerV2
      .getInstance()
      .buildServices(PeopleInputServices::class.java)
      .saveEmployeePreEntryInfo(body)
      .compose(RxSchedulers.compose())
      .subscribe(object: BaseObserver<Any>(this, mView) {
        override fun onSuccess(data: Any?) {
          mView?.apply {
            saveEmployeePreEntryInfoSuccess("保存成功")
          }
        }
      })
  }


  /**
   * The token arrives as a raw JSON string and is parsed into BaiduAccessToken here, before it is
   * passed to the view with the same req value.
   */
  override fun getIdCardToken(req: Int) {
    RetrofitManagerV2.getInstance().buildServices(PeopleInputServices::class.java)
      .getIdCardToken()
      .compose(RxSchedulers.compose())
      .subscribe(object: BaseObserver<String?>(this, mView) {
        override fun onSuccess(t: String?) {
          mView?.apply {
            getIdCardTokenSuccess(GsonUtils.fromJson(t, BaiduAccessToken::class.java), req)
          }
        }
      })
  }

  /**
   * Uses the same single-page pattern as getPrePeopleList, page 1 with size Int.MAX_VALUE, and
   * sends a null list as empty.
   */
  override fun getTodayInputCount(id: String) {
    RetrofitManagerV2
      .getInstance()
      .buildServices(PeopleInputServices::class.java)
      .getTodayInputInfoList(id,1,Int.MAX_VALUE)
      .compose(RxSchedulers.compose())
      .subscribe(object: BaseObserver<BaseListResponse<InputCountInfo>>(this, mView) {
        override fun onSuccess(inputCountInfo: BaseListResponse<InputCountInfo>) {
          mView?.apply {
            getTodayInputCountSuccess(inputCountInfo.list ?: ArrayList())
          }
        }
      })
  }

  override fun submitInfoQRCode(qrScanInfo: QrScanInfo) {
    val mediaType = "application/json;charset=utf-8".toMediaType()
    val body = GsonUtils.toJson(qrScanInfo).toString().toRequestBody(mediaType)
    RetrofitManagerV2
      .getInstance()
      .buildServices(PeopleInputServices::class.java)
      .submitInfo(body)
      .compose(RxSchedulers.compose())
      .subscribe(object: BaseObserver<Any>(this, mView) {
        // This overload does nothing. The view is notified from the two-argument overload below,
        // which also has the server's message.
        override fun onSuccess(t: Any?) {

        }

        // The base class handling runs first. The view then gets the server's message, or a fixed
        // text when that message is null.
        override fun onSuccess(message: String?, t: Any?) {
          super.onSuccess(message, t)
          mView?.let {
            it.submitInfoSuccess(message?: "录入成功")
          }
        }

        // Gives the view both the status code and the message of the failed response.
        override fun onFailed(baseResponse: BaseResponse<*>?) {
          mView?.let {
            it.submitInfoFail(baseResponse!!.statusCode, baseResponse.message)
          }
        }
      })
  }
  /**
   * Builds the same JSON body as submitInfoQRCode but posts it to submitPreScInfo. On failure only
   * the message, which may be null, reaches the view.
   */
  override fun submitPreInfo(qrScanInfo: QrScanInfo) {
    val mediaType = "application/json;charset=utf-8".toMediaType()
    val body = GsonUtils.toJson(qrScanInfo).toString().toRequestBody(mediaType)
    RetrofitManagerV2
      .getInstance()
      .buildServices(PeopleInputServices::class.java)
      .submitPreScInfo(body)
      .compose(RxSchedulers.compose())
      .subscribe(object: BaseObserver<Any>(this, mView) {
        override fun onSuccess(t: Any?) {
          mView?.apply {
            submitPreInfoSuccess()
          }
        }

        override fun onFailed(baseResponse: BaseResponse<*>?) {
          mView?.apply {
            submitPreInfoFail(baseResponse?.message)
          }
        }
      })
  }

  /**
   * A null URL in the response is turned into an empty string before it reaches the view.
   */
  override fun getQRUrl(qrScanInfo: QrScanInfo) {
    val mediaType = "application/json;charset=utf-8".toMediaType()
    val body = GsonUtils.toJson(qrScanInfo).toString().toRequestBody(mediaType)
    RetrofitManagerV2
      .getInstance()
      .buildServices(PeopleInputServices::class.java)
      .getQrUrl(body)
      .compose(RxSchedulers.compose())
      .subscribe(object: BaseObserver<String?>(this, mView) {
        override fun onSuccess(t: String?) {
          mView?.apply {
            getQRUrlSuccess(t ?: "")
          }
        }

      })
  }

  /**
   * Posts all images in one request as a JSON object whose base64 key holds the list of encoded
   * strings. The loading dialog is only shown once every file has been encoded.
   */
  override fun uploadIdCardList(tag: Int, submitFileBean: MutableList<SubmitFileBean>) {
    var idCardList  = ArrayList<String>()
    // An empty list gives the empty range 0..-1, so the request is still sent, with an empty
    // array. If any file fails to encode, imageToBase64 returns null and nothing is sent.
    for(i in 0..submitFileBean.size-1){
      idCardList.add(imageToBase64(submitFileBean[i].file) ?: return)
    }
    mView.showLoadingDialog("正在验证")
    var body = GsonUtils.toJson(
      mapOf("base64" to idCardList)
    ).toRequestBody("application/json;charset=utf-8".toMediaType())
    RetrofitManagerV2
      .getInstance()
      .buildServices(PeopleInputServices::class.java)
      .orcIdCard(body)
      .compose(RxSchedulers.compose())
      .subscribe(object: BaseObserver<GwyIdCardInfo?>(this,mView){
      override fun onSuccess(t: GwyIdCardInfo?) {
        // The dialog is dismissed before the null check. So it closes even when t is null, and in
        // that case the view gets no success callback.
        mView.dismissLoadingDialog()
        if(mView != null  && t != null){
          mView.uploadIdCardListSuccess(t)
        }
      }
    })
  }


  /**
   * Sizes the byte array from available(), fills it with a single read, and encodes it with
   * NO_WRAP so the string has no line breaks. Any exception is printed and result stays null,
   * which makes uploadIdCardList return without sending. The stream is closed in finally whether
   * or not the read worked.
   */
  private fun imageToBase64(path: File): String? {
    var `is`: InputStream? = null
    var data: ByteArray? = null
    var result: String? = null
    try {
      `is` = FileInputStream(path)
      //create a byte array of file size
      data = ByteArray(`is`!!.available())
      //read file into bytes[]
      `is`!!.read(data)
      result = Base64.encodeToString(data, Base64.NO_WRAP)
    } catch (e: Exception) {
      e.printStackTrace()
    } finally {
      if (null != `is`) {
        try {
          `is`!!.close()
        } catch (e: IOException) {
          e.printStackTrace()
        }

      }
    }
    return result
  }


}
