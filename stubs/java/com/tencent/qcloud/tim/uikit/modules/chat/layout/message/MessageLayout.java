// Stand-in for TUIKit's com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout (IM UI kit, not served
// here): the list of a chat's messages; custom messages are drawn by the app's IOnCustomMessageDrawListener.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageLayout extends LinearLayout {
    private IOnCustomMessageDrawListener onCustomMessageDrawListener;

    public MessageLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public IOnCustomMessageDrawListener getOnCustomMessageDrawListener() {
        return onCustomMessageDrawListener;
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        onCustomMessageDrawListener = listener;
    }

    public void addMessage(MessageInfo info) {
        if (info.isCustom() && onCustomMessageDrawListener != null) {
            CustomRow row = new CustomRow(getContext());
            onCustomMessageDrawListener.onDraw(row, info);
            addView(row);
        } else {
            // Any message that is not drawn as custom shows only the text of its extra, whatever
            // its type; TUIKit draws each message type with its own view holder.
            TextView tv = new TextView(getContext());
            tv.setText(String.valueOf(info.getExtra()));
            addView(tv);
        }
    }

    static class CustomRow extends LinearLayout implements ICustomMessageViewGroup {
        CustomRow(Context context) {
            super(context);
        }

        @Override
        public void addMessageContentView(android.view.View view) {
            addView(view);
        }
    }
}
