/*
 * Builds a settings-style row: it inflates a fixed child layout into itself, finds the container,
 * left icon, title, center text, right text, right arrow and bottom line, and then applies the
 * ItemLayout XML attributes through its own public setters. Because init replays attribute values
 * through the same setters callers use at runtime, a change to a setter changes both paths.
 * Several setters treat -1 as "leave unchanged", which matches the -1 defaults passed when an
 * attribute is absent. The right arrow has two paths: an explicit il_gone_right_arrow attribute
 * takes priority over il_show_arrow and also pins the right text to the parent's right edge.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltetia.commomodle.R;

/**
 * 带图标布局
 */
public class ItemLayout extends RelativeLayout {
    private ImageView ivIcon;
    private RelativeLayout rlContainer;
    private ImageView ivArrow;
    private TextView tvTitle;
    private TextView tvRight;
    private TextView tvCenter;
    private View vLine;


    public ItemLayout(Context context) {
        super(context);
        init(context, null);
    }

    public ItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Child views must be found before the TypedArray is read, because every setter below writes
     * straight into them. The TypedArray is recycled at the end and must not be used after that.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.widget_item_view, this, true);
        rlContainer = findViewById(R.id.rl_container);
        ivIcon = findViewById(R.id.iv_icon);
        tvTitle = findViewById(R.id.tv_title);
        ivArrow = findViewById(R.id.iv_arrow);
        tvRight = findViewById(R.id.tv_right);
        tvCenter = findViewById(R.id.tv_center);
        vLine = findViewById(R.id.v_line);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemLayout);
        boolean showLeftIcon = a.getBoolean(R.styleable.ItemLayout_il_show_left_icon, false);

        // The height defaults to 48 dp converted to pixels, so at density 2.0 that is 96 px.
        setLayoutHeight(a.getDimensionPixelSize(R.styleable.ItemLayout_il_layout_height, dp2px(getContext(), 48)));
        setBackground(a.getResourceId(R.styleable.ItemLayout_il_background, -1));
        showBottomLine(a.getBoolean(R.styleable.ItemLayout_il_show_bottom_line, true));
        // Icon visibility comes only from il_show_left_icon. setIcon below changes the drawable
        // but never the visibility, so an icon given without this flag stays hidden.
        ivIcon.setVisibility(showLeftIcon ? VISIBLE : GONE);
        setIcon(a.getDrawable(R.styleable.ItemLayout_il_left_icon));
        setTitle(a.getString(R.styleable.ItemLayout_il_title));
        setTitleBold(a.getBoolean(R.styleable.ItemLayout_il_title_bold, false));
        setTitleWidth(a.getDimensionPixelSize(R.styleable.ItemLayout_il_title_width, -1));
        setTitleTextColor(a.getColor(R.styleable.ItemLayout_il_title_color, Color.parseColor("#DE000000")));
        setTitleTextSize(a.getDimensionPixelSize(R.styleable.ItemLayout_il_title_textSize, dp2px(context, 14)));

        setCenterTextSize(a.getDimensionPixelSize(R.styleable.ItemLayout_il_center_textSize, dp2px(context, 14)));
        setCenterText(a.getString(R.styleable.ItemLayout_il_center_text));
        setCenterTextColor(a.getColor(R.styleable.ItemLayout_il_center_text_color, Color.parseColor("#DE000000")));

        setRightText(a.getString(R.styleable.ItemLayout_il_right_text));
        setRightTextColor(a.getColor(R.styleable.ItemLayout_il_right_text_color, Color.parseColor("#DE000000")));
        // hasValue tells an explicit il_gone_right_arrow apart from its absence. When it is
        // present, the arrow becomes GONE and no longer takes space, or VISIBLE, and the right
        // text is aligned to the parent's right edge so it does not rely on the arrow for its
        // position.
        if (a.hasValue(R.styleable.ItemLayout_il_gone_right_arrow)) {
            boolean goneArrow = a.getBoolean(R.styleable.ItemLayout_il_gone_right_arrow, false);

            ivArrow.setVisibility(goneArrow ? GONE : VISIBLE);

            LayoutParams layoutParams = (LayoutParams) tvRight.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            tvRight.setLayoutParams(layoutParams);
        } else {
            // Without il_gone_right_arrow, hiding uses INVISIBLE, so the arrow keeps its space and
            // the right text stays where it was.
            showArrowRight(a.getBoolean(R.styleable.ItemLayout_il_show_arrow, true));
        }
        a.recycle();
    }

    public void showBottomLine(boolean show) {
        vLine.setVisibility(show ? VISIBLE : GONE);
    }

    public void showArrowRight(boolean show) {
        ivArrow.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    /**
     * dp转px
     */
    public static int dp2px(Context context, final float dpValue) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 14 dp at
        // density 2.625 gives 36.75 + 0.5 = 37.25, which is cast to 37.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 设置图标
     */
    public void setIcon(Drawable icon) {
        // A null drawable, which is what getDrawable returns when il_left_icon is unset, leaves
        // the inflated layout's image in place.
        if (icon != null) {
            ivIcon.setImageDrawable(icon);
        }
    }

    /**
     * Overloads View.setBackground(Drawable) with a resource id and applies it to the inner
     * container, not to this view. The -1 value matches the default used when il_background is
     * absent.
     */
    public void setBackground(int resId) {
        if (resId != -1) {
            rlContainer.setBackgroundResource(resId);
        }
    }

    /**
     * 设置Layout高
     */
    public void setLayoutHeight(int height) {
        // The params object is changed in place without a layout request, so the height is picked
        // up at the next layout pass. During construction, that pass is the first measure.
        if (height != -1) {
            ViewGroup.LayoutParams layoutParams = rlContainer.getLayoutParams();
            layoutParams.height = height;
        }
    }

    public void setTitle(CharSequence title) {
        // Null and empty titles both end up as an empty string.
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    public void setTitleBold(boolean bold) {
        // The bold effect is drawn by the text paint instead of switching to a bold typeface.
        tvTitle.getPaint().setFakeBoldText(bold);
    }

    public void setTitleWidth(int width) {
        if (width != -1) {
            ViewGroup.LayoutParams layoutParams = tvTitle.getLayoutParams();
            layoutParams.width = width;
        }
    }

    /**
     * -1 is the "no change" marker. As an ARGB int it is also opaque white, so passing white here
     * leaves the color as it is.
     */
    public void setTitleTextColor(int color) {
        if (color == -1) return;
        tvTitle.setTextColor(color);
    }

    public void setTitleTextSize(float size) {
        // The size is taken in raw pixels because callers pass values already converted by
        // getDimensionPixelSize or dp2px.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setRightText(String text) {
        // Null keeps the current text, while an empty string clears it.
        if (text != null) {
            tvRight.setText(text);
        }
    }

    public void setRightTextColor(int color) {
        if (color == -1) return;
        tvRight.setTextColor(color);
    }

    /**
     * 获得最右文字控件，以便自行设置大小位置等
     */
    public TextView getRightTextView() {
        // Returns the live child, so changes made through it persist until a later setter call
        // overwrites them.
        return tvRight;
    }

    public void setCenterText(String text) {
        // Empty or null text hides the center view instead of clearing it, so the old text stays
        // in the view while it is hidden.
        if (!TextUtils.isEmpty(text)) {
            tvCenter.setText(text);
            tvCenter.setVisibility(VISIBLE);
        } else {
            tvCenter.setVisibility(GONE);
        }
    }

    public void setCenterTextColor(int color) {
        if (color == -1) return;
        tvCenter.setTextColor(color);
    }

    public void setCenterTextSize(float size) {
        tvCenter.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
