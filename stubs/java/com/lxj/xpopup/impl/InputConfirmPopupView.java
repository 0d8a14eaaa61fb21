// Stand-in for XPopup's com.lxj.xpopup.impl.InputConfirmPopupView (library not served here): title, text, one input,
// cancel and confirm; confirm hands the typed text to the listener and closes.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class InputConfirmPopupView extends CenterPopupView {
    private final CharSequence title;
    private final CharSequence content;
    private final OnInputConfirmListener listener;
    private EditText input;

    public InputConfirmPopupView(Context context, CharSequence title, CharSequence content, OnInputConfirmListener listener) {
        super(context);
        this.title = title;
        this.content = content;
        this.listener = listener;
    }

    public EditText getEditText() {
        return input;
    }

    @Override
    protected View createImplView(ViewGroup parent) {
        Context c = getContext();
        LinearLayout box = new LinearLayout(c);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        TextView tvTitle = new TextView(c);
        tvTitle.setText(title);
        tvTitle.setTextSize(18);
        tvTitle.setTextColor(Color.BLACK);
        box.addView(tvTitle);
        TextView tvContent = new TextView(c);
        tvContent.setText(content);
        tvContent.setTextColor(Color.DKGRAY);
        box.addView(tvContent);
        input = new EditText(c);
        input.setId(com.gb.meltetia.R.id.et_input);
        box.addView(input);
        LinearLayout buttons = new LinearLayout(c);
        Button cancel = new Button(c);
        cancel.setText("取消");
        // Cancel only dismisses, and there is no cancel listener to call; XPopup's asInputConfirm
        // can take an OnCancelListener that its cancel button calls before closing.
        cancel.setOnClickListener(v -> dismiss());
        Button confirm = new Button(c);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            if (listener != null) listener.onConfirm(input.getText().toString().trim());
            if (popupInfo.autoDismiss) dismiss();
        });
        buttons.addView(cancel);
        buttons.addView(confirm);
        box.addView(buttons);
        return box;
    }
}
