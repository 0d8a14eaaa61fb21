/*
 * Centered popup that shows a loading message, falling back to the default loading text when the
 * given text is null or empty. The text can be set before or after the popup content is inflated:
 * `setContent` stores it and calls `setup`, and `initPopupContent` calls `setup` again once the
 * text view exists.
 */
package com.gb.meltetia.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dovar.dtoast.R;
import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopup extends CenterPopupView {
    private TextView tv_content;
    private String content = "加载中...";

    public LoadingPopup(@NonNull Context context) {
        super(context);
    }

    public LoadingPopup(@NonNull Context context, String content) {
        super(context);
        this.setContent(content);
    }

    public LoadingPopup setContent(String content) {
        if (TextUtils.isEmpty(content)) {
            this.content = "加载中...";
        } else {
            this.content = content;
        }
        this.setup();
        return this;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        tv_content = findViewById(R.id.tv_content);
        this.setup();
    }

    /**
     * Writes the stored text only once the text view has been found. A call made before inflation
     * does nothing, and the stored text is applied later from `initPopupContent`.
     */
    protected void setup() {
        if (content != null && tv_content != null) {
            tv_content.setVisibility(VISIBLE);
            tv_content.setText(content);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return com.gb.meltetia.R.layout.popup_loading;
    }

}
