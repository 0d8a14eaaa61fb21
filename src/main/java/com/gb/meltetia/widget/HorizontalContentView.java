/*
 * Builds a row from an inflated layout that holds a title TextView and a content TextView. It then
 * applies the title, title width, content, content color and single-line flag from XML attributes
 * through the public setters. The same setters can be called later to change the row, but they
 * rely on init having found both TextViews first.
 */
package com.gb.meltetia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gb.meltetia.R;

/**
 * 左边固定宽的标题，右边是内容<br/>
 *     app:title（左边标题）<br/>
 *     app:titleWidth（左边固定标题宽度）<br/>
 *     app:content （右边内容）<br/>
 *     app:content_color（右边内容颜色）<br/>
 *     app:contentSingleLine（右边内容是否显示单行,默认单行）<br/>
 */
public class HorizontalContentView extends LinearLayout {

    private TextView tvTitle, tvContent;

    public HorizontalContentView(Context context) {
        super(context);
        init(context, null);
    }

    public HorizontalContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.widget_horizontal_content_view, this, true);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        // Attributes absent from XML fall back to the defaults given below: no title width change,
        // the textGrayDeep color and single line on.
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.HorizontalContentView);
        setTitle(typeArray.getString(R.styleable.HorizontalContentView_title));
        // A missing titleWidth comes back as -1, which setTitleWidth treats as not set.
        setTitleWidth(typeArray.getDimensionPixelSize(R.styleable.HorizontalContentView_titleWidth, -1));
        setContent(typeArray.getString(R.styleable.HorizontalContentView_content));
        setContentColor(typeArray.getColor(R.styleable.HorizontalContentView_content_color, getResources().getColor(R.color.textGrayDeep)));
        setContentSingleLine(typeArray.getBoolean(R.styleable.HorizontalContentView_contentSingleLine, true));
        typeArray.recycle();

    }

    public void setTitle(String title){
        this.tvTitle.setText(title);
    }
    /**
     * Writes the width into the title's existing LayoutParams in place, and -1 leaves the layout's
     * own width. Because -1 also equals MATCH_PARENT, that width cannot be applied through this
     * method.
     */
    public void setTitleWidth(int witdh){
        if (witdh != -1) {
            ViewGroup.LayoutParams tvTitleLayoutParams = this.tvTitle.getLayoutParams();
            tvTitleLayoutParams.width = witdh;
        }
    }
    /**
     * Null and empty strings both end up as empty text.
     */
    public void setContent(String content){
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        this.tvContent.setText(content);
    }
    public void setContentColor(int color){
        this.tvContent.setTextColor(color);
    }
    public void setContentSingleLine(boolean isSingleLine){
        this.tvContent.setSingleLine(isSingleLine);
    }

}
