// Stand-in for the Baidu OCR SDK's com.baidu.ocr.sdk.model.AccessToken (vendor AAR, not served here).
package com.baidu.ocr.sdk.model;

public class AccessToken {
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
