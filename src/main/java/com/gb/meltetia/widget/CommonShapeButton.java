/*
 * Gives a text view a rounded-rectangle background from one GradientDrawable that it keeps and
 * recolours in place. The constructors chain down to the three-argument one. That one builds the
 * shape, sizes the stroke from screen density, and sets the default text colour and padding. Each
 * colour setter updates both the stored field and the drawable, so the getters report what is
 * drawn.
 */
package com.gb.meltetia.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text button drawn on a rounded shape whose fill and stroke colours the code sets at run time
 * (status tags, choice chips, action buttons). Starts as a blue button with white text.
 */
public class CommonShapeButton extends AppCompatTextView {

    private final GradientDrawable mShape = new GradientDrawable();
    @ColorInt
    private int mFillColor = Color.parseColor("#FF1890FF");
    @ColorInt
    private int mStrokeColor = Color.TRANSPARENT;
    private final int mStrokeWidth;

    public CommonShapeButton(Context context) {
        this(context, null);
    }

    public CommonShapeButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CommonShapeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // The stroke is one dp rounded to whole pixels, with a floor of 1: density 2.75 gives 3 px
        // and density 0.75 gives 1 px. The width is fixed here, and setStrokeColor reuses it.
        mStrokeWidth = Math.max(1, Math.round(density));
        mShape.setShape(GradientDrawable.RECTANGLE);
        mShape.setCornerRadius(4 * density);
        mShape.setColor(mFillColor);
        mShape.setStroke(mStrokeWidth, mStrokeColor);
        setBackground(mShape);
        setGravity(Gravity.CENTER);
        // White text applies only when the layout set no android:textColor, so a colour given in
        // XML wins.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textColor") == null) {
            setTextColor(Color.WHITE);
        }
        // The default padding of 12dp across and 6dp down applies only when left and top padding
        // are both zero.
        if (getPaddingLeft() == 0 && getPaddingTop() == 0) {
            int h = Math.round(12 * density);
            int v = Math.round(6 * density);
            setPadding(h, v, h, v);
        }
    }

    @ColorInt
    public int getFillColor() {
        return mFillColor;
    }

    public void setFillColor(@ColorInt int fillColor) {
        mFillColor = fillColor;
        mShape.setColor(fillColor);
        invalidate();
    }

    @ColorInt
    public int getStrokeColor() {
        return mStrokeColor;
    }

    public void setStrokeColor(@ColorInt int strokeColor) {
        mStrokeColor = strokeColor;
        mShape.setStroke(mStrokeWidth, strokeColor);
        invalidate();
    }
}
