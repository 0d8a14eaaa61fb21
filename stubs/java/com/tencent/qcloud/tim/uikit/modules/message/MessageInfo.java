// Stand-in for TUIKit's com.tencent.qcloud.tim.uikit.modules.message.MessageInfo (IM UI kit, not served here): one chat
// message around the IM SDK's V2TIMMessage.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public class MessageInfo {
    private V2TIMMessage timMessage;
    private Object extra;
    private boolean custom;

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    public void setTimMessage(V2TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    /** Text shown for the message when nothing draws it. */
    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public boolean isCustom() {
        return custom;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }
}
