/*
 * Builds a horizontal row in code with two text views: a bold title that takes all the free width,
 * and a smaller grey text at the end sized to its content. The title is read once from
 * android:text in the layout. The end text is set afterwards through setRightText and
 * setRightTextColor.
 */
package com.gb.meltetia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

/**
 * Section title row: the title (android:text) on the left in bold, and a status text on the right.
 */
public class ContentTitleView extends LinearLayout {

    private final TextView mTvTitle;
    private final TextView mTvRight;

    public ContentTitleView(Context context) {
        this(context, null);
    }

    public ContentTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The sides get 15dp of padding and the top and bottom get half that, halved as an
        // integer; density 3 gives 45 px and 22 px.
        int padding = Math.round(15 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);

        mTvTitle = new TextView(context);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTvTitle.setTextColor(Color.parseColor("#FF333333"));
        mTvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        // Width 0 with weight 1 lets the title fill whatever the end text leaves, which pushes
        // that text to the right edge.
        addView(mTvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mTvRight = new TextView(context);
        mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvRight.setTextColor(Color.parseColor("#FF666666"));
        addView(mTvRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        mTvTitle.setText(a.getText(0));
        // The TypedArray comes from a pool, so it is recycled once the title is read.
        a.recycle();
    }

    public void setRightText(String text) {
        mTvRight.setText(text);
    }

    public void setRightTextColor(@ColorInt int color) {
        mTvRight.setTextColor(color);
    }
}
