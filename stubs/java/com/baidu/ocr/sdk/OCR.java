// Stand-in for the Baidu OCR SDK's com.baidu.ocr.sdk.OCR (vendor AAR, not served here): the OCR cloud cannot be reached
// from here, so getting a token always ends in the listener's onError (on the main thread).
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;

public class OCR {
    private static OCR instance;

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) instance = new OCR();
        return instance;
    }

    public void initAccessToken(final OnResultListener<AccessToken> listener, Context context) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onError(new OCRError(OCRError.SERVICE_UNAVAILABLE, "OCR service not available")));
    }
}
