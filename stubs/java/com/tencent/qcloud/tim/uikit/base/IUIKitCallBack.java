// Stand-in for TUIKit's com.tencent.qcloud.tim.uikit.base.IUIKitCallBack (IM UI kit, not served here).
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
