/*
 * Row with a title on the left and content on the right, both TextViews inside an inflated
 * container whose background, horizontal padding and height can be set. init reads XML attributes
 * in order: background (white when absent), padding, then title text, size, width and color, then
 * content text, color, size, bold, italic and max lines. Most of these are applied through the
 * public setters. Sizes are read as pixel dimensions and passed on in pixels. Setters that take an
 * int treat -1 as not set and leave the current value.
 */
package com.gb.meltetia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gb.meltetia.R;

/**
 * 左标题右内容的TextView
 */
public class LeftRightTextView extends LinearLayout {
    private LinearLayout ll_container;


    private TextView tvTitle;
    private TextView tvContent;

    public LeftRightTextView(Context context) {
        super(context);
        init(context, null);
    }

    public LeftRightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.widget_left_right_text_view, this, true);
        ll_container = findViewById(R.id.ll_container);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.LeftRightTextView);

        // getDrawable returns null when cbackground is absent, which selects the plain white fill.
        Drawable background = typeArray.getDrawable(R.styleable.LeftRightTextView_cbackground);
        if (background != null) {
            ll_container.setBackground(background);
        }else {
            ll_container.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        // A missing attribute gives -1, which the padding setters skip, keeping the layout's
        // padding.
        setPaddingStart(typeArray.getDimensionPixelSize(R.styleable.LeftRightTextView_paddingStart, -1));
        setPaddingEnd(typeArray.getDimensionPixelSize(R.styleable.LeftRightTextView_paddingEnd, -1));
        setTitle(typeArray.getString(R.styleable.LeftRightTextView_titleText));
        // getDimension already returns pixels, so the setters use COMPLEX_UNIT_PX rather than sp.
        // The default is the sp_14 dimension resource converted to pixels.
        setTitleTextSize(typeArray.getDimension(R.styleable.LeftRightTextView_titleTextSize, getResources().getDimension(R.dimen.sp_14)));
        setTitleWidth(typeArray.getDimensionPixelSize(R.styleable.LeftRightTextView_titleWidth, -1));
        // Colors are applied to the TextViews directly, since setTitleColor and setContentColor
        // skip -1, which as an int is opaque white (0xFFFFFFFF).
        tvTitle.setTextColor(typeArray.getColor(R.styleable.LeftRightTextView_titleColor, Color.parseColor("#666666")));
        setContent(typeArray.getString(R.styleable.LeftRightTextView_android_text));
        tvContent.setTextColor(typeArray.getColor(R.styleable.LeftRightTextView_android_textColor, Color.parseColor("#333333")));
        setContentSize(typeArray.getDimension(R.styleable.LeftRightTextView_android_textSize, getResources().getDimension(R.dimen.sp_14)));
        // Bold is done as fake bold on the content's Paint rather than through a bold typeface.
        if (typeArray.getBoolean(R.styleable.LeftRightTextView_bold, false)) {
            tvContent.getPaint().setFakeBoldText(true);
        }
        if (typeArray.getBoolean(R.styleable.LeftRightTextView_contentItalic, false)) {
            tvContent.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
        }
        // Content shows one line unless android:maxLines says otherwise.
        setMaxLines(typeArray.getInt(R.styleable.LeftRightTextView_android_maxLines, 1));
        typeArray.recycle();
    }

    public void setTitle(CharSequence title) {
        this.tvTitle.setText(title);
    }

    public CharSequence getTitle() {
        return this.tvTitle.getText();
    }

    public void setTitleTextSize(float textSize){
        this.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public void setTitleWidth(int width){
        if (width != -1) {
            ViewGroup.LayoutParams tvTitleLayoutParams = this.tvTitle.getLayoutParams();
            tvTitleLayoutParams.width = width;
        }
    }

    public void setTitleColor(int color) {
        if (color != -1) {
            this.tvTitle.setTextColor(color);
        }
    }

    public void setContent(CharSequence content){
        this.tvContent.setText(content);
    }

    public CharSequence getContent() {
        return this.tvContent.getText();
    }

    public void setContentSize(float textSize){
        this.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX , textSize);
    }

    public void setContentColor(int color){
        if (color != -1) {
            this.tvContent.setTextColor(color);
        }
    }

    /**
     * Exposes the content TextView for settings this class does not wrap.
     */
    public TextView getContentView(){
        return this.tvContent;
    }

    /**
     * Changes the container's LayoutParams height in place. -1 is skipped, so MATCH_PARENT cannot
     * be set this way.
     */
    public void setLayoutHeight(int height) {
        if (height != -1) {
            ViewGroup.LayoutParams layoutParams = ll_container.getLayoutParams();
            layoutParams.height = height;
        }
    }

    public void setMaxLines(int maxLine) {
        this.tvContent.setMaxLines(maxLine);
    }

    /**
     * Top and bottom padding are carried over from the container, and -1 leaves all padding as it
     * is.
     */
    public void setPaddingStart(int start) {
        if (start != -1) {
            ll_container.setPadding(start, ll_container.getPaddingTop(), 0, ll_container.getPaddingBottom());
        }
    }
    public void setPaddingEnd(int end) {
        if (end != -1) {
            ll_container.setPadding(0, ll_container.getPaddingTop(), end, ll_container.getPaddingBottom());
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 10dp at density 2.75 gives 27.5
     * + 0.5 = 28.
     */
    public static int dp2px(Context context, final float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
