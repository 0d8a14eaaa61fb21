// Stand-in for TUIKit's com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil (IM UI kit, not served here):
// builds messages locally. The served IM SDK's message objects need its native core, so a local V2TIMMessage carries
// the element itself.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMTextElem;

import java.nio.charset.StandardCharsets;

public class MessageInfoUtil {
    public static MessageInfo buildCustomMessage(String data) {
        V2TIMCustomElem elem = new V2TIMCustomElem();
        elem.setData(data.getBytes(StandardCharsets.UTF_8));
        MessageInfo info = new MessageInfo();
        info.setTimMessage(new LocalMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, elem, null));
        info.setExtra(data);
        info.setCustom(true);
        return info;
    }

    public static MessageInfo buildTextMessage(String text) {
        V2TIMTextElem elem = new V2TIMTextElem();
        elem.setText(text);
        MessageInfo info = new MessageInfo();
        info.setTimMessage(new LocalMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, null, elem));
        info.setExtra(text);
        return info;
    }

    static class LocalMessage extends V2TIMMessage {
        private final int elemType;
        private final V2TIMCustomElem customElem;
        private final V2TIMTextElem textElem;

        LocalMessage(int elemType, V2TIMCustomElem customElem, V2TIMTextElem textElem) {
            this.elemType = elemType;
            this.customElem = customElem;
            this.textElem = textElem;
        }

        @Override
        public int getElemType() {
            return elemType;
        }

        @Override
        public V2TIMCustomElem getCustomElem() {
            return customElem;
        }

        @Override
        public V2TIMTextElem getTextElem() {
            return textElem;
        }

        @Override
        public boolean isSelf() {
            return true;
        }
    }
}
