// Stand-in for TUIKit's com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout (IM UI kit, not served
// here; no IM cloud, so the list starts empty): title bar (id conversation_title) over the conversation list.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.gb.meltetia.R;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public class ConversationLayout extends LinearLayout {
    private final ConversationListLayout conversationList;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TitleBarLayout title = new TitleBarLayout(context);
        title.setId(R.id.conversation_title);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        conversationList = new ConversationListLayout(context);
        addView(conversationList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void initDefault() {
        conversationList.refresh();
    }

    public ConversationListLayout getConversationList() {
        return conversationList;
    }

    public void setConversationTop(int position, ConversationInfo info) {
        info.setTop(!info.isTop());
        conversationList.refresh();
    }

    /**
     * Only the local list changes and position goes unused, since the row is found with
     * List.remove(Object); TUIKit also deletes the conversation through IM.
     */
    public void deleteConversation(int position, ConversationInfo info) {
        conversationList.getConversations().remove(info);
        conversationList.refresh();
    }
}
