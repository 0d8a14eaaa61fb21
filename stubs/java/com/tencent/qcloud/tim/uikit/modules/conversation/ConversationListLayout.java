// Stand-in for TUIKit's com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout (IM UI kit, not served
// here): one row per conversation, pinned ones first; tap and long press report the row.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationListLayout extends LinearLayout {
    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo messageInfo);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position, ConversationInfo messageInfo);
    }

    private final List<ConversationInfo> conversations = new ArrayList<>();
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;

    public ConversationListLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        longClickListener = listener;
    }

    public List<ConversationInfo> getConversations() {
        return conversations;
    }

    public void setDataSource(List<ConversationInfo> list) {
        conversations.clear();
        if (list != null) conversations.addAll(list);
        refresh();
    }

    /**
     * Pinned rows come first, and each group keeps its stored order; TUIKit also sorts
     * conversations by the time of their last message, which this stub does not.
     */
    void refresh() {
        List<ConversationInfo> ordered = new ArrayList<>();
        for (ConversationInfo c : conversations) if (c.isTop()) ordered.add(c);
        for (ConversationInfo c : conversations) if (!c.isTop()) ordered.add(c);
        conversations.clear();
        conversations.addAll(ordered);
        removeAllViews();
        for (int i = 0; i < conversations.size(); i++) {
            final int position = i;
            final ConversationInfo info = conversations.get(i);
            TextView row = new TextView(getContext());
            int pad = (int) (14 * getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.setText(info.getTitle());
            row.setOnClickListener(v -> {
                if (clickListener != null) clickListener.onItemClick(v, position, info);
            });
            row.setOnLongClickListener(v -> {
                if (longClickListener != null) longClickListener.OnItemLongClick(v, position, info);
                return true;
            });
            addView(row);
        }
    }
}
