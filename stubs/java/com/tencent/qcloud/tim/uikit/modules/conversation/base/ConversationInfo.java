// Stand-in for TUIKit's com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo (IM UI kit, not served here).
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

public class ConversationInfo {
    private String id;
    private String title;
    private boolean top;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
