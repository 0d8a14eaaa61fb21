// Stand-in for TUIKit's com.tencent.qcloud.tim.uikit.component.action.PopMenuAction (IM UI kit, not served here): one menu entry.
package com.tencent.qcloud.tim.uikit.component.action;

public class PopMenuAction {
    public interface OnActionClickListener {
        void onActionClick(int position, Object data);
    }

    private String actionName;
    private OnActionClickListener actionClickListener;

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public OnActionClickListener getActionClickListener() {
        return actionClickListener;
    }

    public void setActionClickListener(OnActionClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
    }
}
