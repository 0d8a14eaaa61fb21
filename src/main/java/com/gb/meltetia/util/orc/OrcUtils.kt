/*
 * Requests an access token for the OCR SDK from a given context, reporting the outcome only
 * through debug log lines tagged "OrcUtils". The call returns nothing, and success or failure
 * arrives later through the listener, so callers cannot wait on the result here.
 */
package com.gb.meltetia.util.orc

import android.content.Context
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.AccessToken
import com.blankj.utilcode.util.LogUtils

class OrcUtils {
    companion object {
        fun initAccessToken(context: Context) {
            val tokenCallback: OnResultListener<AccessToken> =
                object : OnResultListener<AccessToken> {
                    override fun onResult(accessToken: AccessToken?) {
                        // the token itself is not written to the log
                        LogUtils.dTag("OrcUtils", if (accessToken == null) null else "access token received")
                    }

                    override fun onError(error: OCRError?) {
                        // On failure only the error code is logged, and a null error logs null.
                        LogUtils.dTag("OrcUtils", error?.errorCode)
                    }
                }
            OCR.getInstance(context).initAccessToken(tokenCallback, context)
        }
    }
}
