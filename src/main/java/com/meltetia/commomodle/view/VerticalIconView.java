/*
 * Shows an icon above a text label, inflated from a fixed layout into this LinearLayout and
 * configured from VerticalIconView attributes. init applies those attributes through the same
 * public setters callers use later. Icon width and height are optional, and -1 keeps the sizes
 * declared in the layout.
 */
package com.meltetia.commomodle.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltetia.commomodle.R;

/**
 * 上下图标布局
 */
public class VerticalIconView extends LinearLayout {
    private ImageView ivIcon;
    private TextView tvName;

    public VerticalIconView(Context context) {
        super(context);
        init(context, null);
    }

    public VerticalIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    /**
     * The layout must be inflated and both children found before the setters run, since each
     * setter writes into a child.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.widget_vertical_icon_view, this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerticalIconView);
        tvName = findViewById(R.id.tv_name);
        ivIcon = findViewById(R.id.iv_icon);
        // A null drawable from an unset viv_icon keeps the layout's own image.
        setIcon(a.getDrawable(R.styleable.VerticalIconView_viv_icon));
        setName(a.getString(R.styleable.VerticalIconView_viv_name));
        setTextColor(a.getColor(R.styleable.VerticalIconView_viv_textColor, Color.parseColor("#333333")));
        // The size is passed in pixels, so the 14 dp default becomes 42 px at density 3.0.
        setTextSize(a.getDimensionPixelSize(R.styleable.VerticalIconView_viv_textSize
                , dp2px(getContext(), 14)));
        setIconWidth(a.getDimensionPixelSize(R.styleable.VerticalIconView_viv_icon_width, -1));
        setIconHeight(a.getDimensionPixelSize(R.styleable.VerticalIconView_viv_icon_height, -1));
        a.recycle();

    }

    /**
     * 设置图标
     */
    public void setIcon(Drawable icon) {
        if (icon != null) {
            ivIcon.setImageDrawable(icon);
        }
    }

    public void setName(String name) {
        // Null and empty names both become an empty string.
        tvName.setText(TextUtils.isEmpty(name) ? "" : name);
    }

    public void setIconWidth(int width) {
        // The layout params are updated and applied again here; -1 leaves the width as it is.
        if (width != -1) {
            ViewGroup.LayoutParams layoutParams = ivIcon.getLayoutParams();
            layoutParams.width = width;
            ivIcon.setLayoutParams(layoutParams);
        }
    }

    /**
     * Follows the same rule as the width: -1 keeps the height, and any other value is reapplied
     * through setLayoutParams so the view lays out again.
     */
    public void setIconHeight(int height) {
        if (height != -1) {
            ViewGroup.LayoutParams layoutParams = ivIcon.getLayoutParams();
            layoutParams.height = height;
            ivIcon.setLayoutParams(layoutParams);
        }
    }

    public void setTextColor(int color) {
        tvName.setTextColor(color);
    }

    public void setTextSize(int size) {
        // The int is taken as raw pixels, not sp.
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * dp转px
     */
    public static int dp2px(Context context, final float dpValue) {
        // Rounds positive values to the nearest pixel: 10 dp at density 1.5 gives 15 + 0.5 = 15.5,
        // which is cast to 15.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
